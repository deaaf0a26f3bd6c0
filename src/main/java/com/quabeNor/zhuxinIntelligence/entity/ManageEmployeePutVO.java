/*
 * Lombok bean with primitive int ids, so absent values default to zero.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ManageEmployeePutVO {

    private int id;
    private int itemId;
    private String name;
    private String phone;
}
