/*
 * Serializable notice entry with title, content, read and status codes, and creation time.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class NoticeList implements Serializable {
    private String content;
    private long createTime;
    private int id;
    private int readType;
    private int status;
    private String title;
}
