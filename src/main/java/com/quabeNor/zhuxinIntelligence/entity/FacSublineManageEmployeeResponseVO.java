package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FacSublineManageEmployeeResponseVO implements Serializable {
    private String subItemName;//子步骤名称
    private int itemId;//子步骤对应的主步骤
    private int subItemId;//子步骤id
    private List<ManageEmployeeVO> employeeList;//步骤人员列表
    /**
     * Lombok names this accessor isOpen() and setOpen(), so bean-based mappers see the property as
     * "open", not "isOpen".
     */
    private boolean isOpen;//是否有权限查看
}
