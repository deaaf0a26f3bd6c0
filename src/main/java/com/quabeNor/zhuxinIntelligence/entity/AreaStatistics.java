/*
 * Serializable tree of counts. An item with its count holds sub-items, each with its own count, an
 * rfidStatus and product rows naming category, product, project and employee. Lombok @Data
 * supplies the accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AreaStatistics implements Serializable {

    private String itemName;
    private int count;
    private List<SubListBean> subList;

    /**
     * The class is static, so each nested bean serializes without an outer instance.
     */
    @Data
    public static class SubListBean implements Serializable{

        private String subItemName;
        private int count;
        private int rfidStatus;
        private List<FacProductItemResponseVO> productItemList;

        @Data
        public static class FacProductItemResponseVO implements Serializable{

            private int category;
            private int count;
            private int productId;
            private String productItemName;
            private String projectName;
            private String employeeName;
        }
    }
}
