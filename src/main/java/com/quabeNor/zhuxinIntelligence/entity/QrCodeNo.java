/*
 * Wraps a single qrCode string and is Serializable, so it fits in Intent extras.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class QrCodeNo implements Serializable {
    private String qrCode;
}
