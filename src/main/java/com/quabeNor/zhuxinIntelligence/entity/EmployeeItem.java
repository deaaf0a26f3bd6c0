/*
 * Pairs one item id with a list of sub-item ids; Lombok generates the accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EmployeeItem implements Serializable {
    private int itemId;
    private List<Integer> subItemIdList;
}
