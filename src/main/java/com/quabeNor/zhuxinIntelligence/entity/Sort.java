package com.quabeNor.zhuxinIntelligence.entity;

/**
 * Accessors are written by hand: callers use setIsSelect, which Lombok would not generate.
 */
public class Sort {

    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Lombok would have named this setSelect(); callers use setIsSelect.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
