/*
 * Serializable request pairing a manager id with the task info entries to claim together.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 批量领取任务
 */
@Data
public class BatchTaskVO implements Serializable {
    //管理者id
    private int manageEmployeeId;
    private List<TaskInfoBean> taskInfo;
}
