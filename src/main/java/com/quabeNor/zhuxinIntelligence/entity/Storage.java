/*
 * Serializable record of a store id and name with an area id and name, accessors from Lombok.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Storage implements Serializable {
    private int storeId;
    private String storeName;
    private int areaId;
    private String areaName;


}
