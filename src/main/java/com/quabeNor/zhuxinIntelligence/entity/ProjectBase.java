/*
 * Extends BaseList with a list of project entries.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality also compares the fields inherited from BaseList.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProjectBase extends BaseList implements Serializable {

    private List<ProjectList> list;
}
