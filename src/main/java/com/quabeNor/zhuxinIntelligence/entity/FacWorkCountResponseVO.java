package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class FacWorkCountResponseVO {
    private List<StatisticParent> countItemList;//工单统计信息
}
