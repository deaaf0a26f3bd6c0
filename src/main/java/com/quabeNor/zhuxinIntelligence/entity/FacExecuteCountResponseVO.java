/*
 * Response data pairing a sub-item name and count with the list of employees counted under it.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class FacExecuteCountResponseVO {
    private int count;
    private String subItemName;
    private List<FacExecuteCountEmployeeResponseVO> employeeList;
    /**
     * Lombok names this boolean's accessors isSelect and setSelect.
     */
    private boolean isSelect;

    @Data
    public static class FacExecuteCountEmployeeResponseVO {
        private int count;
        private int disabled;
        private String name;
        private String phone;
    }
}
