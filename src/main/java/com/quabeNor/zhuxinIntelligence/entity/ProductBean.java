/*
 * Serializable product record; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductBean implements Serializable {
    private String productName;
    private String qrCode;
    private String projectNo;
    /**
     * Java serialization of this bean throws if a non-null CodeFile is not Serializable.
     */
    private CodeFile file;
    private String taskId;
}
