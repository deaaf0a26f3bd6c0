/*
 * Serializable photo entry holding an id, name and key.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyPhoto implements Serializable {
    private int id;
    private String name;
    private String key;

}
