/*
 * Integer codes for cooperative production, quality check and storage stages; each completion code
 * is its start code plus one, such as 3 then 4.
 */
package com.quabeNor.zhuxinIntelligence.entity;

public class TypeCode {
    //合作生产
    public static final int PRODUCE_CODE = 1;
    //合作生产完成
    public static final int PRODUCE_OVER_CODE = 2;
    //合作质检
    public static final int CHECK_CODE = 3;
    //合作质检完成
    public static final int CHECK_OVER_CODE = 4;
    //代管入库
    public static final int IN_STORAGE_CODE = 5;
    //代管入库完成
    public static final int IN_STORAGE_OVER_CODE = 6;

}
