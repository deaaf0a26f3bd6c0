/*
 * Serializable holder for three message counts; unset int fields read as zero.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessageUnread implements Serializable {
    private int projectMsgCount; //@项目信息消息
    private int productionMsgCount;
    private int publishMsgCount;
}
