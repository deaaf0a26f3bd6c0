/*
 * Holds one experience summary: grade, experience values and logo, plus a list of monthly grade
 * records and a list of scoring rules, each kept in a nested bean.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, nested beans
 * included.
 */
@Data
public class ExpInfo {

    private String name;
    private String companyName;
    private CodeFile logoFile;
    private String nickName;
    private int factoryId;
    private String lastMonthGradeName;
    private int experienceValue;
    // 当前等级经验基数
    private int currExperienceValue;
    // 下一等级经验基数
    private int nextExperienceValue;
    // 当前经验值占比升级经验
    private int currExperiencePercentage;
    private List<MonthListBean> monthList;
    private List<RuleListBean> ruleList;

    @Data
    public static class MonthListBean {
        private int id;
        private String month;
        private String gradeName;
        private int experienceValue;
    }

    @Data
    public static class RuleListBean {
        private String title;
        private String desc;
        private int value;
        private int type;
    }
}
