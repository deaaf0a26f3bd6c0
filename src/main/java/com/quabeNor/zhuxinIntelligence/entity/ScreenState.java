/*
 * A label with a select flag; Lombok generates isSelect and setSelect.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ScreenState {
    private String str;
    private boolean select;
}
