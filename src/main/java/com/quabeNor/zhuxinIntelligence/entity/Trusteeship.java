/*
 * Holds one trusteeship job as a mutable, serializable record: planned start and end, sender and
 * acceptor addresses, vehicle count and type, logistics entries, products, status and task
 * progress. Lombok generates a getter and setter for every field. There is no other logic, so
 * nothing checks values against each other.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Trusteeship implements Serializable {

    /**
     * id : 1
     * sequenceNo : JR-123456
     * workItemName : 喷火
     * workPositionName : 金工组
     * productInfo : {"productName":"龙","productNum":1}
     * status : 0
     * processing : {"name":"到货","time":1565080103093,"status":0}
     * storaged : {"name":"到货","time":1565080103093,"status":0}
     */

    private long planStartDate;
    private long planEndDate;
    private Address acceptor;
    private Address sender;
    private int carCount;
    private String carTypeName;
    private List<LogisticsInfo> logisticsInfo;
    private String confirmRemark;
    private int id;
    private String sequenceNo;
    private String workItemName;
    private String workPositionName;
    private int status;

    /**
     * currentTask and totalTask are plain ints with no bound check, and both stay 0 until set.
     */
    private int currentTask;
    private int totalTask;

    /**
     * productName : 龙
     * productNum : 1
     */

    private List<ProductInfo> productInfos;

    /**
     * Both stages use the same TaskType shape and stay null until set, because no field is
     * initialized.
     */
    private TaskType processing;
    private TaskType storaged;



}
