/*
 * Carries employee ids, product item, status, sub-work-item id and task id for one request; Lombok
 * supplies accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TaskChildRequestVO implements Serializable {

    private List<Integer> employeeIds;
    private int productItemId;
    private int status;
    private int subWorkItemId;
    private String taskId;
}
