/*
 * Lombok data class extending BaseList; its generated equals and hashCode also compare the
 * inherited fields.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发货单列表
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class ShipmentBase extends BaseList implements Serializable {
    private List<Shipment> list;
}
