/*
 * Serializable work item and its sub-items, each level carrying its own isSelect flag.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WorkItem implements Serializable {

    /**
     * id : 1
     * name : 焊工
     * subItemList : [{"id":1,"subName":"领粱"}]
     */

    private int id;
    private String name;
    private List<SubItemListVO> subItemList;
    /**
     * For a boolean named isSelect, Lombok generates isSelect() and setSelect().
     */
    private boolean isSelect;

    @Data
    public static class SubItemListVO implements Serializable {

        private int id;
        private String subName;
        private boolean isSelect;

    }
}
