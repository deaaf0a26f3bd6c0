package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class QrCode implements Serializable {
    private String productName;//产品名称
    private String projectName;//项目名称
    private String projectNo;//项目编号
    private String qrCode;//二维码连接
    private List<TaskItem> tasks;//任务列表
    private int emptyPage;//剩余页数
    private CodeFile file;//视频封面
    private int productId;//对应成品id
    private int productItemId;//成品项id
    /**
     * Nothing here keeps this text in step with emptyPage.
     */
    private String emptyPageStr;//剩余页数
    private Shipment shipment;//物流信息
    private boolean visitor;//游客模式
    private int projectType;//项目类型
    private int projectId;
}
