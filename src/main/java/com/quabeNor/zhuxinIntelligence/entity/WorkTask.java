/*
 * Carries one production task as a mutable Serializable bean with hand-written accessors. It
 * bundles creation and planned times, integer status and type codes, display names and sequence
 * numbers, progress counters, seven TaskType slots and next/last references that chain tasks
 * together. Java serialization of one task also writes the linked Project, every non-null TaskType
 * and each task reachable through next and last, so those classes must be Serializable whenever
 * they are set.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import java.io.Serializable;

public class WorkTask implements Serializable {

    /**
     * This is a plain long with no unit fixed here; like planStartTime and planEndTime, it stays 0
     * until its setter is called.
     */
    private long createTime;
    //进入排产页面为False
    private boolean hasRework;
    /**
     * The Project is held by reference, so changes made through getProjectInfo() also show in this
     * task.
     */
    private Project projectInfo;
    private String headName;
    //true，延期，false，未延期
    private boolean isDelay;
    //领料时间,取料时间
    private long planStartTime;
    //通田时间，拿回时间
    private long planEndTime;


    private int id;
    /**
     * This is an integer code with no constants defined in this class; status and taskType are
     * stored and returned without any check.
     */
    private int status;
    private String workPositionName;
    private String workItemName;
    private int taskType;
    /**
     * sequenceNo, projectSequenceNo and taskSequenceNo are three separate strings, each set on its
     * own; none is derived from another here.
     */
    private String sequenceNo;
    private String positionName;
    private String projectSequenceNo;
    private String taskSequenceNo;

    /**
     * These are seven independent TaskType slots, one per stage name; each is null until its
     * setter runs, and nothing ties them to status.
     */
    private TaskType storaging;
    private TaskType storaged;
    private TaskType pass;
    private TaskType check;
    private TaskType processing;
    private TaskType complete;
    private TaskType rework;
    /**
     * next and last are forward and backward links to neighbouring tasks, both null by default;
     * this class never walks them or checks that they form a consistent chain.
     */
    private WorkTask next;

    private WorkTask last;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getWorkPositionName() {
        return workPositionName;
    }

    public void setWorkPositionName(String workPositionName) {
        this.workPositionName = workPositionName;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public Project getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(Project projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDelay() {
        return isDelay;
    }

    /**
     * The value is read back through isDelay(), not getIsDelay(), so tools that pair accessors by
     * name see a read-only delay property and a write-only isDelay property.
     */
    public void setIsDelay(boolean delay) {
        isDelay = delay;
    }

    public long getPlanEndTime() {
        return planEndTime;
    }

    /**
     * The value is stored as given; nothing here compares it with planStartTime, so an end earlier
     * than the start is kept unchanged.
     */
    public void setPlanEndTime(long planEndTime) {
        this.planEndTime = planEndTime;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public boolean isHasRework() {
        return hasRework;
    }

    public void setHasRework(boolean hasRework) {
        this.hasRework = hasRework;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getProjectSequenceNo() {
        return projectSequenceNo;
    }

    public void setProjectSequenceNo(String projectSequenceNo) {
        this.projectSequenceNo = projectSequenceNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskSequenceNo() {
        return taskSequenceNo;
    }

    public void setTaskSequenceNo(String taskSequenceNo) {
        this.taskSequenceNo = taskSequenceNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(int currentTask) {
        this.currentTask = currentTask;
    }

    public int getCurrentWorkItem() {
        return currentWorkItem;
    }

    public void setCurrentWorkItem(int currentWorkItem) {
        this.currentWorkItem = currentWorkItem;
    }

    public int getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(int totalTask) {
        this.totalTask = totalTask;
    }

    public int getTotalWorkItems() {
        return totalWorkItems;
    }

    public void setTotalWorkItems(int totalWorkItems) {
        this.totalWorkItems = totalWorkItems;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public String getWorkItemName() {
        return workItemName;
    }

    public void setWorkItemName(String workItemName) {
        this.workItemName = workItemName;
    }

    /**
     * These progress counters are all 0 on a new instance; their setters accept any int, including
     * negatives, and nothing keeps completeCount within totalCount.
     */
    private int totalCount;
    private int currentTask;
    private int currentWorkItem;
    private int totalTask;
    private int totalWorkItems;
    private int completeCount;

    public TaskType getRework() {
        return rework;
    }

    public void setRework(TaskType rework) {
        this.rework = rework;
    }

    public TaskType getComplete() {
        return complete;
    }

    public void setComplete(TaskType complete) {
        this.complete = complete;
    }

    public TaskType getProcessing() {
        return processing;
    }

    public void setProcessing(TaskType processing) {
        this.processing = processing;
    }

    public TaskType getCheck() {
        return check;
    }

    public void setCheck(TaskType check) {
        this.check = check;
    }

    public TaskType getPass() {
        return pass;
    }

    public void setPass(TaskType pass) {
        this.pass = pass;
    }

    public TaskType getStoraged() {
        return storaged;
    }

    public void setStoraged(TaskType storaged) {
        this.storaged = storaged;
    }

    public TaskType getStoraging() {
        return storaging;
    }

    public void setStoraging(TaskType storaging) {
        this.storaging = storaging;
    }

    public WorkTask getNext() {
        return next;
    }

    /**
     * This sets only this task's forward link and leaves next.last alone, so a two-way chain also
     * needs next.setLast(this).
     */
    public void setNext(WorkTask next) {
        this.next = next;
    }

    public WorkTask getLast() {
        return last;
    }

    /**
     * Like setNext, this changes only this task's backward link and leaves last.next as it was.
     */
    public void setLast(WorkTask last) {
        this.last = last;
    }

}
