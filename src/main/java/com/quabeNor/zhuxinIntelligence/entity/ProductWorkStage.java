/*
 * Serializable Lombok bean for one employee's assignment to a sub work item, with a status code
 * and its display name.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * For the boolean isSelect, Lombok names the accessors isSelect() and setSelect().
 */
@Data
public class ProductWorkStage implements Serializable {
    private int     employeeId;
    private String  employeeName;
    private String  employeePhone;

    /** 关联的二级工序id */
    private int     subWorkItemId;
    /** 二级工序名称 */
    private String  subWorkItemName;
    private int     status;
    /** 状态名称 */
    private String  statusName;
    private int     sublineId;
    /** 选中状态 */
    private boolean isSelect;

}
