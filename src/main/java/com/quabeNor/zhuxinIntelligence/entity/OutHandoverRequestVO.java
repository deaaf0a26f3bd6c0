/*
 * Request body for an outbound handover. The boxed Integer fields stay null when unset, unlike
 * primitive ints.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class OutHandoverRequestVO {
    /**
     * 员工id
     */
    private Integer employeeId;
    /**
     * 厂家id
     */
    private Integer factoryId;
    /**
     * 备注
     */
    private String remark;
    /**
     * 图片id列表
     */
    private List<Integer> imageIds;
}
