package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class FlowPlan {
    private String itemName;//事项名称
    /**
     * These times are raw longs, defaulting to 0 when unset.
     */
    private long planEndDate;//计划结束时间
    private long planStartDate;//计划开始时间
}
