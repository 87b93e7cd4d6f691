/*
 * Plain data holder: each field has a getter and a setter, and nothing in the class derives
 * anything from them.
 */
package com.vellatia.sell.menu.alarm.model;

import java.io.Serializable;

/**
 * One alarm row from alarmList. Fields start as "", and checked (the row is expanded) as false.
 */
public class Alarm implements Serializable {
    /**
     * The class defines no equals, so two Alarm objects built from the same row are distinct
     * objects.
     */
    private String a_no = "";                       //알림번호
    private String title = "";
    private String content = "";
    private String datetime = "";

    private boolean checked = false;

    public String getA_no() {
        return a_no;
    }

    public void setA_no(String a_no) {
        this.a_no = a_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked lives only on this object; rows rebuilt as new objects start again at false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
