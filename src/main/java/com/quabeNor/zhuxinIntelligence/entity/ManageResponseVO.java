/*
 * Serializable holder pairing an item name and id with a list of SubManage entries and a count.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ManageResponseVO implements Serializable {
    private String itemName;
    private List<SubManage> subList;
    private int count;
    private int itemId;
}
