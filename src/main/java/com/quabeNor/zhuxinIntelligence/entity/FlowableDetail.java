/*
 * Bundles a product name, code file and flow image string with a list of entries, each naming its
 * assignees.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class FlowableDetail{
    private String productName;
    private CodeFile file;
    private String flowableImage;
    private List<AssigneeResponseVO> assigneeForDefList;

    @Data
    public static class AssigneeResponseVO{
        private String name;
        private List<String> assigneeListName;
    }
}
