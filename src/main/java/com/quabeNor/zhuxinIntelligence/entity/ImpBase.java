/*
 * Adds an ImpNotice list to the fields inherited from BaseList; Lombok's equals and hashCode also
 * compare those inherited fields.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ImpBase extends BaseList implements Serializable {
    List<ImpNotice> list;
}
