/*
 * The leaf of the year-month-day tree, holding only a label string.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class TimeDay {

    private String label;

}
