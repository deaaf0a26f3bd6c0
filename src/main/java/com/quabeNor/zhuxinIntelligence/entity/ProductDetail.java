package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

/**
 * Unlike the other entities here, this class is not Serializable.
 */
@Data
public class ProductDetail {

    private String qrcodeNo;
    private Record flowLog;
    private String productItemName;
}
