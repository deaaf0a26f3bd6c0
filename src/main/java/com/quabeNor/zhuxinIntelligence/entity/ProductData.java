/*
 * Lombok data beans describe a product: three file references, a source code, grouped extra items
 * and a nested material bean with a cover file. @Data generates accessors, equals, hashCode and
 * toString at each level. Each nested class also implements Serializable, because default Java
 * serialization fails on any non-serializable object it reaches.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductData implements Serializable {

    /**
     * Declaring three CodeFile fields on one line still gives each one its own getter and setter.
     */
    private CodeFile materialFile,drawingFile,productionDrawingFile;
    private int source;
    private List<OthersBean> others;
    private FacProductOpenMaterialResponseVOBean materialData;

    @Data
    public static class FacProductOpenMaterialResponseVOBean implements Serializable {

        private CodeFile coverFile;
    }

    @Data
    public static class OthersBean implements Serializable {

        private int type;
        private String desc;
        /**
         * Each group in others has its own type and desc, and holds the ListBean entries under it.
         */
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {

            private int id;
            private int type;
            private String code;
            private String name;
            private String usePosition;
            private int disabled;
            private int materialId;
            private CodeFile materialFile;
            private String remark;
            private int productId;

        }
    }
}
