package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 运输单
 *
 */
@Data
public class Shipment implements Serializable {
    private int id;
    /*工厂Id*/
    private int factoryId;
    /*制单人Id*/
    private int creatorId;
    /*状态*/
    private int status;
    /*计划到货时间*/
    private long arriveTime;
    /*实际到货时间*/
    private long realTime;
    /*创建时间*/
    private long createTime;
    /*修改时间*/
    private long updateTime;
    /*发货方式 0自提 1物流配送*/
    private int logisticsType;
    /*发货人Id*/
    private int senderId;
    /*收货人Id*/
    private int acceptorId;
    /*是否删除   0否；1是*/
    private int disabled;
    /*流程定义的KEY值*/
    private String proDefId;
    /*备注*/
    private String remark;
    /**
     * Unlike most fields here this one has no Chinese note; its meaning comes only from the name
     * sequenceNo.
     */
    private String sequenceNo;
    /*收货人*/
    private Address acceptor;
    /*发货人*/
    private Address sender;
    /*分享链接*/
    private String shareUrl;
    /*总件数*/
    private int productCount;
    /*产品总数*/
    private int count;
    /*发货具体信息，商品下面可能有组件商品*/
    private List<ShipmentProduct> productResponses;
    /*计划收货文件*/
    private List<CodeFile> files;
    /*产品存放区域名称*/
    private List<String> storeAreaList;
}
