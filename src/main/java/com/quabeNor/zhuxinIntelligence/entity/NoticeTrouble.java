/*
 * Flags whether a new notice exists and holds the newest notice time.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

@Data
public class NoticeTrouble {
    private boolean hasNewNotice;
    private long newestDate;
}
