package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WorkItemEmployee implements Serializable {

    /**
     * workItemList : work items, each with workItemId, workItemName and employeeList
     * productItemList : [{"name":"钻石型","id":17,"taskId":"dad18a93-1584-4e69-b5c1-54938959665e","isSelect":true},{"name":"主流型","id":16,"taskId":"9b5628e7-9de8-4081-9535-1a6c730403d6","isSelect":true},{"name":"门簧","id":15,"taskId":"8dbedee7-4977-4f1a-b330-37ae578cb4c5","isSelect":true}]
     * productName : 产品2
     */

    private List<WorkItemListBean> workItemList;
    private List<ProductItemListBean> productItemList;
    private String productName;

    /**
     * Nested beans are static so they can be built on their own without an outer instance.
     */
    @Data
    public static class WorkItemListBean implements Serializable {
        /**
         * workItemId : 98
         * workItemName : 切割7
         * employeeList : employees, each with id, name and isSelect
         */

        private int workItemId;
        private String workItemName;
        private List<EmployeeListBean> employeeList;

        @Data
        public static class EmployeeListBean implements Serializable {
            /**
             * id : 1076
             * name : employee name
             * isSelect : true
             */

            private int id;
            private String name;
            /**
             * For a boolean named isSelect, Lombok generates isSelect() and setSelect(), not
             * isIsSelect(), so the accessor names differ from the field name.
             */
            private boolean isSelect;
        }
    }

    @Data
    public static class ProductItemListBean implements Serializable {
        /**
         * name : 钻石型
         * id : 17
         * taskId : dad18a93-1584-4e69-b5c1-54938959665e
         * isSelect : true
         */

        private String name;
        private int id;
        private String taskId;
        /**
         * Same Lombok boolean naming applies here: the accessors are isSelect() and setSelect().
         */
        private boolean isSelect;

    }
}
