/*
 * Holds a project and subline request with nested employee assignments and task entries; Lombok
 * generates accessors, equals, hashCode and toString for all three classes.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class SublineRequestVo {
    private int projectId;
    private int sublineId;
    private List<EmployeeIdsBean> employeeInfo;
    private List<TaskVoBean> taskVo;

    @Data
    public static class EmployeeIdsBean {
        private List<Integer> employeeIds;
        private int subWorkItemId;
    }

    @Data
    public static class TaskVoBean {
        private int productItemId;
        private String qrCode;
        private String taskId;
    }
}
