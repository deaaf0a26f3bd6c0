/*
 * Holds one task's detail view as plain data, with Lombok's @Data generating accessors, equals,
 * hashCode and toString. Top-level fields carry progress counts, status and the hand-over flag.
 * Nested static classes group production materials into content sections of item lists, and
 * describe a flow by id, name and description. No logic or shared state exists, so fields can be
 * set and read in any order.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class TaskDetailResponseVO {
    private int id;
    private CodeFile file;
    private String sequenceNo;
    private long createTime;
    private int count;
    private String projectName;
    private ProductKind productKind;
    private int unStart;//待开卷
    private int processing;//处理中
    private int finish;//已返料
    private String productName;
    private long startDate;//最早入料时间
    private long endDate;//最早返料时间
    private Boolean isCanHandOver;//可否转交
    private int status;//1已投产 2异常 3完成 4终止
    private int daysCount;//进展天数
    private String tipMsg;//状态提示信息

    //1.已领用，2.待领用，3.未领用(该任务已无可领用的料卡),4.无料卡要求
    private int logisticsType;

    private FacProductionMaterialsResponseVO productionMaterials;
    private FlowableVO flowable;

    @Data
    public static class FacProductionMaterialsResponseVO {
        //任务材料集合卷材、切板等

        private CodeFile drawingFile;


        /**
         * Each entry is one content section with its own type, holding a list of item beans.
         */
        private List<FacProductionMaterialContentListResponseVO> others;

        private CodeFile productionDrawingFile; //任务材料项目加工图(纸)

        private boolean hasMaterial;


        @Data
        public static class FacProductionMaterialContentListResponseVO {
            private String content;
            private String desc;
            private int type;
            private List<ListBean> list;

            @Data
            public static class ListBean {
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

    /**
     * Static nested, so it can be built without a task instance.
     */
    @Data
    public static class FlowableVO {
        private String id;
        private String name;
        private String desc;
    }
}
