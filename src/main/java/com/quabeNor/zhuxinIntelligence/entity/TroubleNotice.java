/*
 * Holds one trouble notice as a Lombok @Data bean, with both an id and an oid field.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class TroubleNotice {

    private long createTime;
    private int readType;
    private String remark;
    private String title;
    private int oid;
    private int id;

}
