package com.quabeNor.zhuxinIntelligence.entity;

/**
 * Accessors are written by hand: callers use setIsSelected, which Lombok would not generate.
 */
public class CarType {

    private String describe;
    private int type;
    private boolean isSelected;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The getter stays isSelected(); only the setter departs from Lombok's naming.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
