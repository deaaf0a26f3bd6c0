/*
 * Serializable profile of the signed-in user, with Lombok-generated accessors, equals and hashCode
 * for the instance fields.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserInfo implements Serializable {

    public static boolean isMover = false;
    public static boolean isVisitor = false;

    /**
     * title : ["董事长","金工部经理"]
     * roleIds : [1]
     * logoFile : {"id":83,"fileName":"A220BEA3-47CF-4784-85D2-1F9FD5D382E9.jpg","rotation":0,"width":768,"height":1024}
     * workItem : 焊工
     * factoryId : 1
     * departments : ["金工组","组装组","钣金组"]
     * experienceValue : 0
     * lastMonthGradeName : 黄金
     **/

    private String name;
    private String companyName;
    private List<Title> title;
    private List<Integer> roleIds;
    private CodeFile logoFile;
    private String workItem;
    private int factoryId;
    private List<String> departments;
    private String phone;
    private int experienceValue;
    private String lastMonthGradeName;

}
