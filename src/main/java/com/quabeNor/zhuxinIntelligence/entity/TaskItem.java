/*
 * A serializable task record with Lombok-generated accessors, equals, hashCode and toString. It
 * carries processing, subline and rollback flags, the subline assignments, and a nested rollback
 * subline that holds its operable employees.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TaskItem implements Serializable {

    /**
     * 是否为同事正在处理生产
     */
    private boolean processing;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 任务所属模块
     */
    private int category;

    /**
     * 名称
     */
    private String name;

    /**
     * 最后处理人员id
     */
    private int lastManageEmployeeId;

    /**
     * 子订单待办所属子流程信息
     */
    private List<StageEmployee> sublineEmployees;

    /**
     * 是否设置了子流程
     */
    private boolean setSubline;

    /**
     * 是否可回退
     */
    private boolean rollbackTask;

    /**
     * 回退子流程对象
     */
    private FlowSublineRollbackResponseVO rollbackSublineData;

    private int itemId;

    private List<Integer> subItemIdList;

    /**
     * This class is also Serializable because TaskItem stores it in a field, so serializing a
     * TaskItem with a non-null rollbackSublineData depends on this type being serializable.
     */
    @Data
    public static class FlowSublineRollbackResponseVO implements Serializable {
        /** 子流程id*/
        private int lineId;
        /** 子流程名称*/
        private String lineName;
        /** 可操作人员集合*/
        private List<ManageEmployeeVO> employeeInfo;


    }
}
