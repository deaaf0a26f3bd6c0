package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Paging fields shared by the paged responses.
 */
@Data
public class BaseList implements Serializable {
    /**
     * Serializable, so a paged response can travel as an Intent extra.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;
}
