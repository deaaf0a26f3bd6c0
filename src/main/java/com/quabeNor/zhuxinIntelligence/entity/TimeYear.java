/*
 * The root node of the date tree, holding a label and its TimeMonth children.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class TimeYear {

    private String label;

    private List<TimeMonth> monthList;
}
