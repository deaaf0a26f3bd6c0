/*
 * Holds unstarted and completed counts with a position, key and category; Lombok supplies
 * accessors, equality and toString.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskCountBus implements Serializable {
    private int unStartCount;
    private int completeCount;
    private int position;
    private String key;
    private String category;
}
