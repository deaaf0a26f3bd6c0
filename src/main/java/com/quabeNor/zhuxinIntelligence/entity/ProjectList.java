/*
 * Carries one project's summary, its start and end dates and its product code files, with
 * Lombok-generated accessors and value-based equality.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Serializable, like ProjectBase, which holds a list of these.
 */
@Data
public class ProjectList implements Serializable {

    private String            projectName;
    private int               count;
    private int               status;
    private long              startDate;
    private long              endDate;
    private List<CodeFile> productFileList;
    private int               id;
}
