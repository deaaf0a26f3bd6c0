/*
 * Pairs an integer type code with its count, with Lombok-generated accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class TroubleCount {

    private int type;

    private int count;
}
