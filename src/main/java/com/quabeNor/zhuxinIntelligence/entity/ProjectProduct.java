package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class ProjectProduct {//成品
    private int qtr;// 季度
    private CodeFile coverFile;//封面视频
    private int id;//杂志id
    private String name;//杂志名称
    private List<ProductDetail> products;//杂志列表
    /**
     * Integer, unlike the int fields, stays null when no status is set.
     */
    private Integer status;//状态
    private int jumpDetailStatus;//跳转详情状态
    private List<Integer> jumpDetailCategorys;//跳转详情的分类
    /**
     * Lombok names this boolean's accessors isOpen() and setOpen(), so bean-based mapping sees the
     * property as "open".
     */
    private boolean isOpen;//是否显示
}
