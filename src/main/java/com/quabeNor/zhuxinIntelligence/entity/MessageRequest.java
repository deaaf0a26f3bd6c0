/*
 * Request holder whose id and type are boxed Integers, so either may be null.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class MessageRequest {
    private Integer id;
    private Integer type;
}
