/*
 * Adds a list of TroubleList rows to BaseList; callSuper makes equals and hashCode compare the
 * inherited fields as well.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TroubleListBase extends BaseList {

    private List<TroubleList> list;

}
