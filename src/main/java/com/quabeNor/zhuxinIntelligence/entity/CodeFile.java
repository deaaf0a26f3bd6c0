/*
 * Serializable data holder with a name and two key strings.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CodeFile implements Serializable {
    private String name;
    private String key;
    private String keyTwo;
}
