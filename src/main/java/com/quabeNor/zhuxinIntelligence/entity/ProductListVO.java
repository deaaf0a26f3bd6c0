/*
 * Holds one row of a product list in a plain bean whose accessors, equals, hashCode and toString
 * Lombok generates.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ProductListVO {

    private int           count;
    private long          createTime;
    private long          endDate;
    /** 产品ID */
    private int           productId;
    /** 产品名称 */
    private String        productName;
    /** 项目名称 */
    private String        projectName;
    private long          startDate;
    private CodeFile      file;
    private int           id;
    private boolean       rollbackTask;
    /**
     * Lombok drops the is prefix for this boolean, so its accessors are isDelay() and setDelay().
     */
    private boolean       isDelay;
    private int           projectId;
    private int           status;
    private String        projectStatusName;

}
