/*
 * Serializable request bean nesting a list of ItemIdsBean, each pairing one itemId with its list
 * of subItemIds; boxed Integer fields allow null when unset.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ManageEmployeeRequestVO implements Serializable {

    private Integer id;
    private String name;
    private String phone;
    private List<ItemIdsBean> itemIds;

    @Data
    public static class ItemIdsBean implements Serializable {
        private Integer itemId;
        private List<Integer> subItemIds;
    }
}
