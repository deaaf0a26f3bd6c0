package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 任务分类
 */
@Data
public class Category implements Serializable {
    /**
     * 任务分类中文名
     */
    private String categoryName;
    /**
     * 子分类
     */
    private String category;
    /**
     * 是否已选
     */
    private boolean isSelect;
}
