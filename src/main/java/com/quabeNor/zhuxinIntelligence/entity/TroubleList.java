/*
 * Holds one row of a trouble list as a Lombok @Data bean.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class TroubleList {

    private String employeeName;
    private int id;
    private String levelDisplay;
    private long createTime;
    private String remark;
    private String statusDisplay;
    private String typeDisplay;
    
    /**
     * These are boxed, unlike id, so they can be null when unset.
     */
    private Integer status;
    private Integer level;

}
