/*
 * Lombok data holder for one shipped product and its component items.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * 发货具体信息，一个商品可能有多个组建
 *
 */
@Data
public class ShipmentProduct {
    private String productName;
    private CodeFile file;
    private List<ShipmentProductItem> items;
    private int productId;
    private int jumpDetailStatus;
    private List<Integer> jumpDetailCategorys;
    /**
     * Lombok names this boolean's accessors isOpen() and setOpen(), dropping the is prefix.
     */
    private boolean isOpen;
}
