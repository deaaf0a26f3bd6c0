package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 工序下的人员信息Return vo
 */
@Data
public class FlowWorkflowEmployeeResponseVO implements Serializable{
    /**
     * Flow工序id
     */
    private int subItemId;

    private String subName;

    /**
     * 是否开启工序
     * true 开启
     * false 关闭
     * Lombok gives isOpen the accessors isOpen() and setOpen(), so bean-based mappers see the
     * property as open.
     */
    private boolean isOpen;

    private int itemId;

    private int subItemTypeId;

    private List<ManageEmployeeVO> employeeList;
}
