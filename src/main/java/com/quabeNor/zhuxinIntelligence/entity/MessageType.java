/*
 * Holder for one message type with its description, latest time and unread flag.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class MessageType {
    private int type;
    private String desc;
    private long latestTime;
    private boolean hasUnread;//是否有未读
}
