/*
 * Serializable Lombok bean that gathers one product's names and identifiers, a single CodeFile, a
 * long createTime, its Record list and a share URL.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductDetailVO implements Serializable {

    private String productName;
    private String productItemName;
    private String projectName;//项目
    private String sequenceNo;//批次
    private String orderCode;//订单

    private CodeFile files;
    private long createTime;
    private List<Record> logs;
    private String shareUrl;
}
