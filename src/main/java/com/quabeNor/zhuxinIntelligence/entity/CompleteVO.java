package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * The Integer areaId can be null. The int fields always carry a number, 0 when nothing was set.
 */
@Data
public class CompleteVO {
    private boolean checkPass;
    private int taskCategory;
    private String remark;
    private List<Integer> fileId;
    private List<String> batchShipTaskIds;
    private int manageEmployeeId;
    private LogisticsInfo logisticsInfo;
    private String qrCode;
    private String taskId;
    /**
     * A rejected check sends the item back to this task, as BatchCheckRequestVO does.
     */
    private String rollbackTargetTaskDefKey;
    /**
     * The storage area of a finished storage step.
     */
    private Integer areaId;
}
