/*
 * A month node holding a label and its TimeDay children in list order.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class TimeMonth {

    private String label;

    private List<TimeDay> dayList;
}
