/*
 * Serializable Lombok bean for a vehicle and contact, with numeric carType and type codes and a
 * separate text carTypeName.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class LogisticsInfo implements Serializable {
    private String carNo;
    private int carType;
    private String company;
    private String logisticsCode;
    private String name;
    private String phone;
    private int type;
    private String carTypeName;
}
