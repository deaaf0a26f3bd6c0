/*
 * A name, a long time and an int status, with Lombok-generated accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskType implements Serializable {
    private String name;
    private long time;
    private int status;
}
