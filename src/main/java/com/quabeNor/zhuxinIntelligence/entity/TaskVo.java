/*
 * A serializable pairing of a manager employee id with its task info list.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TaskVo implements Serializable {

    private int manageEmployeeId;

    private List<TaskInfoBean> taskInfo;
}
