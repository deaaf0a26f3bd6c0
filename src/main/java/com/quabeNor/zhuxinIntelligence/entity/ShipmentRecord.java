/*
 * Serializable Lombok holder that pairs a shipment's sequence number and share link with product
 * and component names, file and Record logs.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 溯源--物流信息
 *
 */
@Data
public class ShipmentRecord implements Serializable {
    private String sequenceNo;
    private String shareUrl;
    private String productName;
    private String productItemName;
    private CodeFile file;
    private List<Record> logs;
}
