/*
 * Extends BaseList with a list of ProductListVO entries.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TaskBase extends BaseList implements Serializable {
    private List<ProductListVO> list;
}
