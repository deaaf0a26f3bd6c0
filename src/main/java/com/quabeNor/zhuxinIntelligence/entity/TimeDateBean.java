/*
 * Holds TimeYear objects plus string lists nested one level deeper for each of y, m and d.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class TimeDateBean {

    private List<TimeYear> timeYearList;

    private List<String> yList;

    private List<List<String>> mList;

    private List<List<List<String>>> dList;
}
