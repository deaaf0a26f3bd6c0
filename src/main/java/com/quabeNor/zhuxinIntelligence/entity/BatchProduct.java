/*
 * Serializable data holder grouping a project's id, number, code file, names, logistics type and
 * flow product items.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BatchProduct implements Serializable {
    private int projectId;
    private CodeFile codeFile;
    private String name;
    private String taskName;
    private List<FlowProductItem> flowProductItems;
    private int logisticsType;
    private String projectNo;
}
