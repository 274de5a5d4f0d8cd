/*
 * Plain holder for one reminder entry, used through a getter and setter per field with no
 * validation or conversion. It carries these fields: the creator's name and avatar, add and end
 * times, address, brief, schedule id, type fields and a confirmation value. addTime is stored as
 * an int while endTime stays a String, so any time comparison or formatting is left to callers.
 */
package net.peltevan.app.bean;

/**
 * 提醒实体类
 */

public class RemindData {
    //创建者头像
    private String createUserAvatar;
    //创建者用户名
    private String createUserName;
    //创建时间
    private int addTime;
    //截止时间
    private String endTime;
    //地址
    private String address;
    //日程简介
    private String brief;
    //日程ID
    private int scheduleId;
    /**
     * Kept as a plain int; this class gives its values no meaning.
     */
    private int parentDel;
    //日程类型
    private String icoName;
    //日程类型ID
    private String typeId;
    /**
     * Held as a String rather than a boolean, so callers compare its text.
     */
    private String isConfirmed;

    public int getParentDel() {
        return parentDel;
    }

    public void setParentDel(int parentDel) {
        this.parentDel = parentDel;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Returns the int exactly as set; no unit or conversion is applied here.
     */
    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserAvatar() {
        return createUserAvatar;
    }

    public void setCreateUserAvatar(String createUserAvatar) {
        this.createUserAvatar = createUserAvatar;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(String isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getIcoName() {
        return icoName;
    }

    public void setIcoName(String icoName) {
        this.icoName = icoName;
    }
}
