/*
 * Request body assigning employees to sub work items of one product item, with Lombok-generated
 * accessors, equals and hashCode.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class UpdateSubLineVO {

    private int productItemId;
    private String taskId;
    private List<EmployeeInfoBean> employeeInfo;

    @Data
    public static class EmployeeInfoBean {

        private int subWorkItemId;
        private List<Integer> employeeIds;
    }
}
