/*
 * Holds a name, parent and child positions, and a child flag.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskChild implements Serializable {
    private String name;
    private int parentPosition;
    private int childPosition;
    /**
     * For this boolean, Lombok names the accessors isChild() and setChild().
     */
    private boolean isChild;
}
