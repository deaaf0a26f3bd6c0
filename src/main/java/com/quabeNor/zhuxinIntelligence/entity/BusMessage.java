package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 消息队列的消息对象
 */
@Data
public class BusMessage implements Serializable {
    private String key;
    private String value;
    /**
     * Stays 0 unless set, since it is a primitive.
     */
    private int current;
}
