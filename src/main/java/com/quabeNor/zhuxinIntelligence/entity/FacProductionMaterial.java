/*
 * Serializable record of a production material, linking it to a purchase order and item and
 * carrying its file, type and use position.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class FacProductionMaterial implements Serializable {
    private String code;
    private int disabled;
    private int id;
    private CodeFile materialFile;
    private int materialId;
    private String name;
    private int purchaseItemId;
    private int purchaseOrderId;
    private int type;
    private String usePosition;
    private String remark;
}
