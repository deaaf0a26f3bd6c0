/*
 * Pairs a Base64 image string with a factory name; Lombok generates the accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class StartBean {

    private String imgBase64;
    private String factoryName;


}
