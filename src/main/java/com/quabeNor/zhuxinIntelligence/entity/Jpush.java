/*
 * Gson target for the push extra JSON; only message_type is read, and it is kept as a String.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Jpush implements Serializable {
    private String message_type;
}
