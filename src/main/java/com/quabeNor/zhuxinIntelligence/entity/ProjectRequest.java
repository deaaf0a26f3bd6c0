/*
 * Carries paging, status-filter, name and sort criteria for a project query; Lombok generates
 * accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class ProjectRequest {
    private int pageNum;//页码
    private int pageSize;//每页条数
    private List<Integer> status;//状态集合
    private String name;//项目名称
    /**
     * Boxed, so may be null when unset, unlike page fields which default to 0.
     */
    private Integer sortType;//排序类型


}
