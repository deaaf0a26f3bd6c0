package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class FacWorkStatistic {
    private int proOrComCount;//制单、退单数量
    /**
     * This is kept as text, so callers get it preformatted rather than as a number.
     */
    private String ratio;//成品率
    private int todayProOrComCount;//今日制单+退单数量
    private int todayReCount;//今日已完成
    private int todayUnCount;//今日未完成
    private int totalComOrReCount;//累计制单、退单数量
    private int unStartCount;//未开工数量
}
