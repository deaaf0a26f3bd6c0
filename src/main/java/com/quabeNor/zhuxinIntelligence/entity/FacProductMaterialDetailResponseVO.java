/*
 * Serializable response row for one material in a product's material detail, with quantity, size,
 * unit and remarks.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class FacProductMaterialDetailResponseVO implements Serializable {
    private int id;
    private int materialManageId;
    private String materialName;
    private int num;
    private String remarks;
    private String size;
    private String unit;
}
