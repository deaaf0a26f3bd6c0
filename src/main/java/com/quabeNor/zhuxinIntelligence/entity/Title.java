/*
 * Holds one name; Lombok's @Data generates its accessors, equals and toString.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Title implements Serializable {
    private String name;
}
