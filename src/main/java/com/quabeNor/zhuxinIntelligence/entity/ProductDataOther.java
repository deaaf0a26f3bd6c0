/*
 * Serializable Lombok bean that groups FacProductionMaterial entries with content, a type code and
 * a desc.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductDataOther implements Serializable {
    private String content;
    private int type;
    private String desc;
    private List<FacProductionMaterial> list;
}
