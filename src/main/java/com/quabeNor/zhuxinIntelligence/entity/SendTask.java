/*
 * Describes a shipping task: schedule, status, progress counters, products, vehicle needs and
 * sender and acceptor addresses. Lombok generates only getters and setters.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SendTask implements Serializable {

    private  int id;

    private String sequenceNo;

    private String workItemName;

    private String workPositionName;

    private long planStartTime;

    private long planEndTime;

    private int status;

    private TaskType shiping;

    private TaskType delivered;

    /**
     * totalTask and currentTask are independent ints; nothing here keeps currentTask within
     * totalTask.
     */
    private int totalTask;

    private int currentTask;

    private List<ProductInfo> productInfos;

    private String remark;

    private int logisticsType;

    private String carTypeName;

    private int carCount;

    private Address sender;

    private Address acceptor;

    /**
     * These date fields are separate from planStartTime and planEndTime, and each pair is set on
     * its own.
     */
    private long planEndDate;

    private long planStartDate;

    private int shipmentType;

    private Addresses addresses;
}
