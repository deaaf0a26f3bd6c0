/*
 * Holds one key, value and category string triple; Lombok @Data adds accessors, equals and
 * hashCode.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchProjectBus implements Serializable {

    private String key;//名称

    private String value;//值

    private String category;//种类
}
