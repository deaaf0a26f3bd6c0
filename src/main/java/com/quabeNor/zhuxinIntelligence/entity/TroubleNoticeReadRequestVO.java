/*
 * Request body with a single boxed id, which stays null when not supplied.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class TroubleNoticeReadRequestVO {

    private Integer id;

}
