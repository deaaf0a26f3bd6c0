package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ProductKind {
    //产品名称 产品数量 计划开始时间 计划结束时间 是否延误 状态
    private String productName;
    private int count;
    private long planStartDate;
    private long planEndDate;
    /**
     * For a boolean named isDelay, Lombok generates isDelay() and setDelay().
     */
    private boolean isDelay;
    private int status;
}
