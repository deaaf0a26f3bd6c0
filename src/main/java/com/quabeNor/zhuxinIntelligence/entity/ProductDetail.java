/*
 * Lombok bean that pairs qrcodeNo and productItemName with a single Record flowLog.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ProductDetail {

    private String qrcodeNo;
    private Record flowLog;
    private String productItemName;
}
