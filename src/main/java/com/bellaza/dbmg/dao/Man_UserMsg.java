/*
 * Holds one user message record as plain mutable fields with getters and setters and no logic of
 * its own. MsgId, Type and Level are primitives, so they can never be null and are 0 after the
 * no-argument or id-only constructor. The remaining fields are wrappers or references that start
 * as null. The full constructor takes every field in declaration order.
 */
package com.bellaza.dbmg.dao;

import java.util.Date;

public class Man_UserMsg {
    private Long id;
    /**
     * Because this is a primitive, unlike id, a missing value cannot be told apart from 0.
     */
    private long MsgId;
    private int Type;
    private int Level;
    private Date StartTime;
    private Date EndTime;
    private String Content;
    private Date AddTime;
    /**
     * Boolean wrapper with three states: true, false, and null for not yet set.
     */
    private Boolean Readed;
    private Date LastNotifyTime;
    /**
     * Wrapper type, so an unset count stays null rather than reading as 0.
     */
    private Integer NotifyCount;
    private Integer ContentType;
    private Integer PresentationType;
    private String Title;

    public Man_UserMsg() {
    }

    /**
     * Sets only id; MsgId, Type and Level become 0 and every other field null.
     */
    public Man_UserMsg(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field declaration order. MsgId, Type and Level take primitives, so passing
     * a null wrapper to any of them throws a NullPointerException on unboxing before the
     * constructor runs.
     */
    public Man_UserMsg(Long id, long MsgId, int Type, int Level, Date StartTime, Date EndTime, String Content, Date AddTime, Boolean Readed, Date LastNotifyTime, Integer NotifyCount, Integer ContentType, Integer PresentationType, String Title) {
        this.id = id;
        this.MsgId = MsgId;
        this.Type = Type;
        this.Level = Level;
        this.StartTime = StartTime;
        this.EndTime = EndTime;
        this.Content = Content;
        this.AddTime = AddTime;
        this.Readed = Readed;
        this.LastNotifyTime = LastNotifyTime;
        this.NotifyCount = NotifyCount;
        this.ContentType = ContentType;
        this.PresentationType = PresentationType;
        this.Title = Title;
    }

    public Date getAddTime() {
        return AddTime;
    }

    public String getContent() {
        return Content;
    }

    public Integer getContentType() {
        return ContentType;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public Long getId() {
        return id;
    }

    public Date getLastNotifyTime() {
        return LastNotifyTime;
    }

    public int getLevel() {
        return Level;
    }

    public long getMsgId() {
        return MsgId;
    }

    public Integer getNotifyCount() {
        return NotifyCount;
    }

    public Integer getPresentationType() {
        return PresentationType;
    }

    public Boolean getReaded() {
        return Readed;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setAddTime(Date AddTime) {
        this.AddTime = AddTime;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setContentType(Integer ContentType) {
        this.ContentType = ContentType;
    }

    public void setEndTime(Date EndTime) {
        this.EndTime = EndTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastNotifyTime(Date LastNotifyTime) {
        this.LastNotifyTime = LastNotifyTime;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public void setMsgId(long MsgId) {
        this.MsgId = MsgId;
    }

    public void setNotifyCount(Integer NotifyCount) {
        this.NotifyCount = NotifyCount;
    }

    public void setPresentationType(Integer PresentationType) {
        this.PresentationType = PresentationType;
    }

    public void setReaded(Boolean Readed) {
        this.Readed = Readed;
    }

    public void setStartTime(Date StartTime) {
        this.StartTime = StartTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

}
