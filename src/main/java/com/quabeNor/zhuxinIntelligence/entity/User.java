/*
 * Serializable login result holding the access token, its type and expiry, and the user, factory
 * and company identity.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {

    /**
     * token_type : Bearer
     * expires : 1566957560483
     * userId : 11
     * factoryId : 58
     * company : 测试公司Test
     */

    private String accessToken;
    private String tokenType;
    private long expires;
    private int userId;
    private String phone;
    /**
     * Boxed Integer, so it can be null, unlike userId which defaults to 0.
     */
    private Integer factoryId;
    private String company;

}
