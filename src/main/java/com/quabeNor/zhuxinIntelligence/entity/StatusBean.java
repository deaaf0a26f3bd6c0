/*
 * Holds a status code, a message and a boolean data value; Lombok names the accessors
 * getStatus_code and setStatus_code.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class StatusBean {

    private int status_code;
    private String message;
    private boolean data;
}
