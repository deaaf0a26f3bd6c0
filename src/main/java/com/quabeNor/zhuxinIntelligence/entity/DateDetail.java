/*
 * A two-level grouping. Each outer entry names a count item and lists inner entries, and each
 * inner entry pairs a project name with a product item name. Every level is Serializable, as Java
 * serialization needs of nested members.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DateDetail implements Serializable {
    private List<CountItemListBeanX> countItemList;

    @Data
    public static class CountItemListBeanX implements Serializable {
        private String countItemName;
        private List<CountItemListBean> countItemList;

        @Data
        public static class CountItemListBean implements Serializable {
            private String projectName;
            private String productItemName;
        }
    }
}
