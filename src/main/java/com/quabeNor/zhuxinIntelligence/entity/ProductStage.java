/*
 * Serializable bean with Lombok-generated accessors that pairs a base64 image with a list of stage
 * employees.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductStage implements Serializable {

    /** 图片base64 */
    private String           imgBase64;
    private List<StageEmployee> list;
}
