/*
 * A material entry: name, code, use position, and a CodeFile for its colour or material.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class MaterialFile implements Serializable {
    private String name;
    private String code;
    private String usePosition;
    private CodeFile colorOrMaterial;
}
