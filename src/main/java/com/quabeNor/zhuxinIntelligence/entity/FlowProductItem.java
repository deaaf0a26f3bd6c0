package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class FlowProductItem implements Serializable {
    private int id;//事项id
    private String name;//事项名称
    private int productId;//产品id
    private String qrCode;//事项对应的二维码
    private String taskName;//步骤名称
    private boolean rollbackTask;//步骤是否需要退单
    private boolean enableQA;//步骤是否需要质检
    private String taskid;//事项任务节点
    /**
     * Lombok exposes this and isShow as isSelect()/setSelect() and isShow()/setShow(), dropping
     * the "is" in property names.
     */
    private boolean isSelect;//事项是否被选中
    private boolean isShow;
    /**
     * An int state that defaults to 0 when never set.
     */
    private int complete;//完成状态
}
