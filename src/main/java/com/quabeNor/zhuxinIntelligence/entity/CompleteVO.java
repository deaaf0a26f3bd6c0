package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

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
}
