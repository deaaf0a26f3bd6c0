/*
 * A place given as province, city and name, with Lombok-generated accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class DimLocation implements Serializable {
    private String provinceName;
    private String cityName;
    private String name;
}
