/*
 * Serializable pair of a QR code string and task id, with generated accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskInfoBean implements Serializable {
    private String qrCode;
    private String taskId;
}
