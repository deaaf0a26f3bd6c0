/*
 * Serializable holder for one employee row; Lombok @Data generates the accessors, equals, hashCode
 * and toString.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ManageEmployeeVO implements Serializable {
    private int id;
    private int creatorId;
    private int itemId;
    private String name;
    private String phone;
    private int factoryId;
    private int disabled;
    /**
     * With Lombok, a boolean named isSelect gets the accessors isSelect() and setSelect().
     */
    private boolean isSelect;
    private String itemName;
    private int sublineWorkItemId;
    private List<EmployeeItem> itemList;
    private boolean myEmployee;//是否是当前用户自己添加的员工。
}
