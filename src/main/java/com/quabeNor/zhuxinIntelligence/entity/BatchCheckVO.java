/*
 * Holds a batch review's result as a list of CompleteVO entries.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

/**
 * @Description: 批量审核出参
 */
@Data
public class BatchCheckVO {
    private List<CompleteVO> completeList;

}
