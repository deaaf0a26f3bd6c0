/*
 * A numeric record of ids, task counts and a rate, with a month label. Unlike its neighbours it is
 * not Serializable.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ExpDay {
    private int id;
    private int type;
    private int value;
    private int taskNum;
    private String monthName;
    private int lastTaskNum;
    private double lastTaskNumRate;
}
