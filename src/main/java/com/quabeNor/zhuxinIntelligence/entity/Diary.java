/*
 * One log entry: status, a long createTime, remark, attached files, logistics and storage name.
 * Lombok generates its accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Diary implements Serializable {
    private int status;
    private long createTime;
    private String remark;
    private List<CodeFile> files;
    private LogisticsInfo logistics;
    private String storageName;
}
