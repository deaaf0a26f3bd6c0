package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * Not Serializable, unlike ProjectBase, which holds a list of these and is itself Serializable.
 */
@Data
public class ProjectList {

    private String            projectName;
    private int               count;
    private int               status;
    private long              startDate;
    private long              endDate;
    private List<CodeFile> productFileList;
    private int               id;
}
