/*
 * Serializable address record holding contact name, phone, detail text, a DimLocation and location
 * address text.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Address implements Serializable {

	private String name;
	private String phone;
	private String detailAddress;
	private DimLocation dimLocation;
	private String locationAddress;

}
