/*
 * A product name with a count; Lombok generates the accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductInfo implements Serializable {
    private String productName;
    private int productNum;
}
