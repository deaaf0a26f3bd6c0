/*
 * Serializable message record with Lombok-generated accessors, equality and toString; attached
 * images reuse the CodeFile type.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyMessage implements Serializable {
   private String title;
   private String secondTitle;
   private int category;
   private String content;
   private long createTime;
   private int type;
   private int status;
   private int oid;
   private int id;
   private int taskType;
   private int myAppType;
   private List<CodeFile> images;
   private int shipmentId;
   /**
    * Lombok names this boolean's accessors isBefore() and setBefore().
    */
   private boolean isBefore;
}
