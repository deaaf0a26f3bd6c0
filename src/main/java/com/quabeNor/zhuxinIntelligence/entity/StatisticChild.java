/*
 * Element of StatisticParent's item list, holding a product item name and a project name.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class StatisticChild {

    private String productItemName;
    private String projectName;

}
