/*
 * A delivery contact made of customer name, phone and address. It is Serializable so it can go
 * into an Intent extra.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Addresses implements Serializable {
    private String customerName;
    private String customerPhone;
    private String deliveryAddress;
}
