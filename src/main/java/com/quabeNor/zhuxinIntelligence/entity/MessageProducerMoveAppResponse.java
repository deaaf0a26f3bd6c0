/*
 * Response holder: an item name with a list of nested entries, each giving a product's name,
 * project, destination area, image and move description.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.util.List;

import lombok.Data;

@Data
public class MessageProducerMoveAppResponse {
    private String itemName;
    private List<MessageProducerMoveProductAppResponse> list;

    @Data
    public static class MessageProducerMoveProductAppResponse {
        private String destArea;
        private String image;
        private String moveDesc;
        private String productName;
        private String projectName;
    }
}
