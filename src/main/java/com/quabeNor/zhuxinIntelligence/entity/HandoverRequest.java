/*
 * Carries handover input for one employee and product with attachments and items; only shipmentId
 * is boxed, so only it may be null.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class HandoverRequest{
    private int employeeId;
    private int productId;
    private String remark;
    private List<Integer> fileIds;
    private List<Integer> imageIds;
    private List<WorkItemEmployee.ProductItemListBean> productItemIds;
    private int category;
    private Integer shipmentId;
}
