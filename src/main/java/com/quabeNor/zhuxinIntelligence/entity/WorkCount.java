/*
 * Serializable pair of a count and an int type, both defaulting to 0.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkCount implements Serializable {

    /**
     * count : 0
     * type : 0
     */

    private int count;
    private int type;

}
