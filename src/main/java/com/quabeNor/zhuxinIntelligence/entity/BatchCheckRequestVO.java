package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * @Description: 批量通过入参
 */
@Data
public class BatchCheckRequestVO {

    /**
     * true：通过  false：驳回
     */
    private boolean checkPass;

    /**
     * 驳回时的理由
     */
    private String desc;

    /**
     * 管理人员id
     */
    private int manageEmployeeId;

    /**
     * 任务类型
     */
    private int taskCategory;

    /**
     * 关联文件id
     */
    private List<Integer> fileId;

    /**
     * 任务详情
     */
    private List<TaskInfoBean> taskInfos;

    /**
     * 驳回至指定任务
     */
    private String rollbackTargetTaskDefKey;

    /**
     * 特殊情况：多区域排产单独操作
     */
    private Integer areaId;
}
