/*
 * Serializable order data with handwritten accessors, so each new field needs its getter and
 * setter written by hand. Serializers that read fields see qrcodeNos and qrCodeNos as two separate
 * keys, while bean-based tools see them through getQrcodeNos and getQrCodeNos.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    private String orderNo; //订单编号
    private String purchaseOrderCode; //购货单编号
    private String productCode;//产品型号
    /**
     * Holds QrCodeNo objects and differs from qrCodeNos below only by letter case.
     */
    private List<QrCodeNo> qrcodeNos;//产品二维码编号
    private String productName;
    /**
     * Plain string codes, kept apart from the QrCodeNo list above.
     */
    private List<String> qrCodeNos;

    public List<String> getQrCodeNos() {
        return qrCodeNos;
    }

    public void setQrCodeNos(List<String> qrCodeNos) {
        this.qrCodeNos = qrCodeNos;
    }

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int logisticsType;

    public int getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }

    private LogisticsInfo logisticsInfo;

    public LogisticsInfo getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(LogisticsInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPurchaseOrderCode() {
        return purchaseOrderCode;
    }

    public void setPurchaseOrderCode(String purchaseOrderCode) {
        this.purchaseOrderCode = purchaseOrderCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public List<QrCodeNo> getQrcodeNos() {
        return qrcodeNos;
    }

    public void setQrcodeNos(List<QrCodeNo> qrcodeNos) {
        this.qrcodeNos = qrcodeNos;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * QR code files, using the same CodeFile type as message images.
     */
    private List<CodeFile> qrCodeFile;

    public List<CodeFile> getQrCodeFile() {
        return qrCodeFile;
    }

    public void setQrCodeFile(List<CodeFile> qrCodeFile) {
        this.qrCodeFile = qrCodeFile;
    }

}
