/*
 * Carries one operation entry on a project item: who acted and when, the send-back reason and
 * person, attached files and logistics data. Lombok @Data generates accessors, equals, hashCode
 * and toString over every field.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Record implements Serializable {

    private int id;

    private int projectId;//整个项目的Id

    private String qrCode;

    private String taskId;

    private int itemId;

    private String itemName;

    private int itemType;

    private int employeeId;//操作人Id

    private String employeeName;//操作人姓名

    private int operation;

    private long createTime;//操作时间

    private int reWorkStatus;

    private String message;//打回理由

    /**
     * Employee id of the person sent back; reWorkerName holds the matching name.
     */
    private int reWorker;//被打回人

    private String reWorkerName;//被打回人姓名

    private List<CodeFile> files;

    private String messageParam;

    private String taskTurnMsg;//转派消息

    private LogisticsInfo logisticsInfo;

    private String manageEmployeeName;

    private String subItemName;

    private String content;
}
