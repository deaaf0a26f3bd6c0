/*
 * A named count with its StatisticChild list; countNum is a separate field, not computed from the
 * list.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class StatisticParent {

    private String countItemName;
    private int countNum;
    private List<StatisticChild> countItemList;

}
