/*
 * A name and task key with a select flag, used for choice lists.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class ReworkProcess {
    private String name;
    private String taskDefKey;
    private boolean select;
}
