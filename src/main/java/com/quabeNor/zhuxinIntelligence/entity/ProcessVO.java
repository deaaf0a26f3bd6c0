/*
 * Pairs a process step name with its icon held as Base64 text; Lombok generates accessors.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ProcessVO {
    private String subName;//工序名称
    private String imgBase64;//图标
}
