/*
 * Holds one product's material details as plain data: project and product identifiers, two file
 * references, and three lists of nested static beans for main materials, outsourced items and
 * product parts. Lombok's @Data generates getters, setters, equals, hashCode and toString for each
 * class here, and nothing in this file validates or links values. Int fields read as 0 and object
 * fields as null until set.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * 材料详情。
 */
@Data
public class MaterialDetail {
    private CodeFile coverFile;

    private CodeFile openMaterialFile;

    /**
     * Kept separately from openMaterialFile, and each generated setter updates only its own field,
     * so the id and the file object can disagree.
     */
    private int openMaterialFileId;

    /**
     * A plain int with no range check, reading 0 when never set.
     */
    private int openMaterialStatus;

    private int productId;

    private String productName;

    private String projectCode;

    /**
     * 项目ID。
     */
    private int projectId;

    private String projectName;

    /**
     * 主材。
     */
    private List<MainMaterialsBean> mainMaterials;

    /**
     * 外采。
     */
    private List<OutMaterialsBean> outMaterials;

    /**
     * 产品部件。
     */
    private List<ProductPartsBean> productParts;

    /**
     * 产品部件。
     */
    @Data
    public static class ProductPartsBean {

        /**
         * ID。
         */
        private int id;

        /**
         * 材料类型。
         */
        private MaterialTypeBeanX materialType;

        /**
         * 数量。
         */
        private int num;

        /**
         * 备注。
         */
        private String remarks;

        /**
         * 尺寸。
         */
        private String size;

        /**
         * 库房ID。
         */
        private int storeBaseId;

        /**
         * Has the same four fields as the three type beans in MainMaterialsBean but is a separate
         * class, so values do not convert between them and the generated equals treats them as
         * unequal.
         */
        @Data
        public static class MaterialTypeBeanX {
            private int childrenId;

            private String childrenMaterialType;

            private int parentId;

            private String parentMaterialType;
        }

        /**
         * Declared after the nested class but still a field of ProductPartsBean, with its own
         * generated accessors.
         */
        private String storeBaseName;
    }

    /**
     * 外采。
     */
    @Data
    public static class OutMaterialsBean {
        private CodeFile buyImage;

        /**
         * Stored independently of buyImage, as drawingId is of drawingFile.
         */
        private int buyImageId;

        private String buyUrl;

        /**
         * Kept as a String, and no date parsing or format check happens here.
         */
        private String deliverTime;

        private CodeFile drawingFile;

        private int drawingId;

        /**
         * ID。
         */
        private int id;

        /**
         * 名称。
         */
        private String name;

        /**
         * 数量。
         */
        private int num;

        /**
         * 备注。
         */
        private String remarks;

        private int type;
    }

    /**
     * 主材。
     */
    @Data
    public static class MainMaterialsBean {
        /**
         * Front, back and plain material types use three distinct classes with identical fields,
         * so a FrontMaterialTypeBean cannot be assigned where a BackMaterialTypeBean is expected.
         */
        private BackMaterialTypeBean backMaterialType;

        /**
         * 库房ID
         */
        private int backStoreBaseId;

        /**
         * 库房名称
         */
        private String backStoreBaseName;

        private int backStoreBaseOtherId;

        private FrontMaterialTypeBean frontMaterialType;

        private int frontStoreBaseId;

        private String frontStoreBaseName;

        private int frontStoreBaseOtherId;

        private int id;

        private MaterialTypeBean materialType;

        /**
         * 名称。
         */
        private String name;

        private int num;

        /**
         * 备注。
         */
        private String remarks;

        /**
         * 高。
         */
        private String sizeHigh;

        /**
         * 长。
         */
        private String sizeLength;

        /**
         * 宽。
         */
        private String sizeWide;

        private int storeBaseId;

        private String storeBaseName;

        private int storeBaseOtherId;

        /**
         * A plain int, and nothing here ties its value to which of storeBaseId or storeBaseOtherId
         * is filled.
         */
        private int storeBaseType;

        /**
         * 前面板材料类型。
         */
        @Data
        public static class FrontMaterialTypeBean {
            private int childrenId;

            private String childrenMaterialType;

            private int parentId;

            private String parentMaterialType;
        }

        /**
         * 后面板材料类型。
         */
        @Data
        public static class BackMaterialTypeBean {
            private int childrenId;

            private String childrenMaterialType;

            private int parentId;

            private String parentMaterialType;
        }

        /**
         * 材料类型。
         */
        @Data
        public static class MaterialTypeBean {
            private int childrenId;

            private String childrenMaterialType;

            private int parentId;

            private String parentMaterialType;
        }
    }
}
