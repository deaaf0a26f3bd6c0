/*
 * Serializable Lombok bean holding text content, a publish time as a long, attached CodeFile
 * entries with a separate fileCount, and a readType.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ImpNotice implements Serializable {
    private int id;
    private String content;
    private long publishTime;
    private int fileCount;
    private List<CodeFile> files;
    private int readType;

}
