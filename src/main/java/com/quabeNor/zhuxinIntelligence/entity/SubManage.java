/*
 * A sub item's id and name with a count and a list of ManageEmployeeVO entries; count is stored
 * apart from the list's size.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SubManage implements Serializable {

    private String subItemName;
    private int count;
    private List<ManageEmployeeVO> employeeList;
    private int subItemId;
}
