/*
 * Data holder that groups one project record with its code files, plans, products and storage
 * areas, plus a share link and two counters; Lombok @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class FlowProject{
    private ProjectBean project;
    private List<CodeFile> files;
    private List<FlowPlan> plans;
    private List<ProjectProduct> products;
    private List<Storage> facStoreAreas;
    private String shareUrl;
    /**
     * Kept apart from project.count; as a primitive int it reads 0 when never set, so zero cannot
     * be told apart from absent.
     */
    private int count;
    private int daysCount;

    @Data
    public static class ProjectBean{
        private int id;
        /**
         * 工厂ID
         */
        private int factoryId;
        /**
         * 项目编号
         */
        private String sequenceNo;
        /**
         * 负责人ID
         */
        private int headId;
        /**
         * 开始时间
         */
        private long startDate;
        /**
         * 结束时间
         */
        private long endDate;
        /**
         * 创建者ID
         */
        private int creator;
        private long createTime;
        /**
         * 状态
         */
        private int status;
        /**
         * 数量
         */
        private int count;
        /**
         * 项目描述
         */
        private String description;
        /**
         * 更新时间
         */
        private long updateTime;
        /**
         * 项目名称
         */
        private String projectName;
    }
}
