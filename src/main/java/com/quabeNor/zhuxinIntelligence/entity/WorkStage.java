/*
 * Describes one production line with its image name, its image as Base64 text, an availability
 * code and a list of sub-line items. Lombok @Data generates the accessors, and both classes
 * implement Serializable.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WorkStage implements Serializable {
    /**
     * id : 14
     * lineName : 组装线
     * lineType : 5
     * imgName : zhuangpeiyunshugu
     * disabled : 0 0 为可选1 为已占用 2为未建立此新建项目中无建立
     * imgBase64 : 底图
     * sublineRps : [{"id":49,"sublineId":14,"subItemId":6,"subName":"侧上","displayOrder":2,"disabled":0},{"id":54,"sublineId":14,"subItemId":15,"subName":"磨光","displayOrder":7,"disabled":0},{"id":57,"sublineId":14,"subItemId":18,"subName":"增材线","displayOrder":10,"disabled":0},{"id":59,"sublineId":14,"subItemId":19,"subName":"摇臂","displayOrder":12,"disabled":0},{"id":61,"sublineId":14,"subItemId":21,"subName":"总成测试","displayOrder":14,"disabled":0}]
     */

    private int id;
    private String lineName;
    private int lineType;
    private String imgName;
    private int disabled;
    private String imgBase64;
    /**
     * The list keeps whatever order it is given and is not sorted here; the sample's displayOrder
     * values 2, 7, 10, 12 and 14 show that gaps are allowed.
     */
    private List<SublineRpsBean> sublineRps;
    /**
     * This field is absent from the sample payload; Lombok generates isSelect() and
     * setSelect(boolean) for it.
     */
    private boolean isSelect;

    @Data
    public static class SublineRpsBean implements Serializable {
        /**
         * id : 49
         * sublineId : 14
         * subItemId : 6
         * subName : 侧上
         * displayOrder : 2
         * disabled : 0
         */

        private int id;
        private int sublineId;
        private int subItemId;
        private String subName;
        private int displayOrder;
        private int disabled;
    }
}
