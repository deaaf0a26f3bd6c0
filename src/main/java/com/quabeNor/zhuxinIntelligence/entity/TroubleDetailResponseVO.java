/*
 * Holds the detail of one trouble record as a serializable Lombok @Data bean, whose generated
 * getters, setters, equals, hashCode and toString cover every field; the bean itself has no logic.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TroubleDetailResponseVO implements Serializable {

    private long createTime;
    private String creator;
    private int creatorId;
    private int employeeId;
    private String employeeName;
    private int factoryId;
    private int id;
    /**
     * Lombok drops the "is" prefix for primitive boolean fields, so the accessors here are
     * isShowComplete() and setShowComplete().
     */
    private boolean isShowComplete;
    private boolean isShowUpdate;
    private int level;
    private String levelDisplay;
    private String measures;
    private String place;
    private long planTime;
    private long realTime;
    private String remark;
    private int status;
    private String statusDisplay;
    private int type;
    private String typeDisplay;

    private List<CodeFile> rectifyFile;
    private List<CodeFile> sceneFile;

}
