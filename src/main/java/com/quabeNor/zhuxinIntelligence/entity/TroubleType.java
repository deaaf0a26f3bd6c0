/*
 * Pairs a trouble type's int value with its desc text as a Lombok @Data bean.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class TroubleType {

    private String desc;
    private int value;

}
