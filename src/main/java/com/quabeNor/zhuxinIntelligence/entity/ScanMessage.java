/*
 * Gathers what a QR-code scan returns for a task: project and product details, task status,
 * permission flags, related tasks and logs. Only getters and setters are generated, so equals and
 * hashCode stay identity-based.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ScanMessage implements Serializable {

    private int projectId;

    private int taskId;

    private int nextType;//是否可以进行下一步

    private int status;//任务状态

    private CodeFile coverFile;

    private String qrcodeNo;

    private String projectSequenceNo;

    private int currentTaskId;//当前任务Id

    private String headName;

    private long startDate;

    private long endDate;

    private int productId;

    private String productCode;

    private String productName;

    /**
     * The log list and the logs list below are separate fields; neither is filled from the other.
     */
    private List<Diary> log;

    private boolean canEdit;//是否可编辑任务

    private boolean canOption;//是否可以操作二维码，上传资料

    private List<WorkTask> relationTasks;

    private boolean mine;//是否是自己的待办

    private String storageName;

    private ProjectInfo projectInfo;

    private int taskType;

    private String shipmentCode;

    private int logisticsType;

    private String trusteeshipCode;

    private List<Diary> logs;

    private int emptyPage;

    private String orderNo;
}
