/*
 * Lombok @Data generates getters, setters, equals and toString for this request body; boxed
 * Integer fields stay null when unset, and fileList holds integer ids.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class HiddenTroubleRequestVO {

    private String date;
    private Integer employeeId;
    private Integer id;
    private Integer level;
    private String measures;
    private String place;
    private String remark;
    private Integer type;
    private List<Integer> fileList;
}
