/*
 * The same id and name shape as Project, but a separate type.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProjectInfo implements Serializable {
    private int id;
    private String name;
}
