/*
 * Notice page that adds a notice list to BaseList; equality includes the inherited fields.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeBase extends BaseList {
    private List<NoticeList> list;
}
