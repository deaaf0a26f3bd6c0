package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class FacPurchaseOrderMaterialsResponseVO {
    /**
     * This is null until assigned, like others.
     */
    private List<FacProductionMaterial> draw;//生产材料领取单列表
    private List<ProductDataOther> others;//其他单据
}
