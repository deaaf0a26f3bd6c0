/*
 * Groups production content into four categories, each pairing a text description with a list of
 * material files that share its prefix, such as plus or draw. Lombok generates accessors, equals
 * and hashCode over all eight fields.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductionData implements Serializable {
    /**
     * 增加描述
     */
    private String plusContent;

    /**
     * 鼎记描述
     */
    private String diskContent;

    /**
     * 制图描述
     */
    private String drawContent;

    /**
     * 增加制图描述
     */
    private String addDrawContent;

    /**
     * 增加素材
     */
    private List<MaterialFile> plusMaterial;

    /**
     * 鼎记素材
     */
    private List<MaterialFile> diskMaterial;

    /**
     * 制图素材
     */
    private List<MaterialFile> drawMaterial;

    /**
     * 增加制图素材
     */
    private List<MaterialFile> addDrawMaterial;

}
