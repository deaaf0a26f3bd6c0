/*
 * Describes one selectable work-item statistics entry: its id, owning factory id, name and type.
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

/**
 * workItemList : [{"id":1,"name":"CD钻切组装工序","factoryId":9,"type":0},{"id":2,"name":"机构件手清","factoryId":3,"type":0},{"id":3,"name":"汽缸","factoryId":3,"type":0},{"id":4,"name":"气动按钮","factoryId":3,"type":0},{"id":5,"name":"手动按钮","factoryId":3,"type":0},{"id":6,"name":"侧上","factoryId":3,"type":0}]
 */

@Data
public class WorkItemStatistics {


    /**
     * id : 1
     * name : CD钻切组装工序
     * factoryId : 9
     * type : 0
     */

    private int id;
    private int factoryId;
    private String name;
    private int type;//0场地内工序统计  1独立工序统计

    /**
     * Lombok names this field's accessors isSelect() and setSelect(boolean).
     */
    private boolean isSelect;

}
