/*
 * Holds one component's name, QR code string and Record logs, with Lombok accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * 组件
 *
 */
@Data
public class ShipmentProductItem {
    private String itemName;
    private String qrCode;
    private List<Record> logs;
}
