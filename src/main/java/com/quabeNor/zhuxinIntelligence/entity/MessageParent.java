/*
 * Serializable holder that groups MyMessage entries into week and weekBefore lists, with a
 * description and an unread flag.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MessageParent implements Serializable {
    private List<MyMessage> week;
    private List<MyMessage> weekBefore;
    private String desc;
    private boolean hasUnread;//是否有未读消息
}
