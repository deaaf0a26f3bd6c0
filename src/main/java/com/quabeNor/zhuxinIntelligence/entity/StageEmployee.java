/*
 * Holds one sub work item's ids, name, status code and status name, display order and single wage,
 * plus a list of nested employee beans; Lombok's @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StageEmployee implements Serializable {

    private int rpId;
    private int sublineId;
    private int subWorkItemId;
    private String subWorkItemName;
    private int status;
    private String statusName;
    private List<EmployeeInfoBean> employeeInfo;
    private int displayOrder;
    private double singleWages;

    @Data
    public static class EmployeeInfoBean implements Serializable{

        private int id;
        private int creatorId;
        private int itemId;
        private String name;
        private String phone;
        private int factoryId;
        private int disabled;
        private int currentStatus;

    }
}
