package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Factory implements Serializable {
    private int id;//工厂id
    private String company;//公司名称
    /**
     * Lombok exposes this as isSelect()/setSelect(); the mapped property name is "select".
     */
    private boolean isSelect;//工厂是否被选中
    private CodeFile logo;//工厂logo
}
