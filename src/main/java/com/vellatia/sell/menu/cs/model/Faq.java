/*
 * Holds one FAQ entry as plain strings plus a flag, with getters and setters that store and return
 * values unchanged. Every field starts as "" or false, so an unset entry reads as empty rather
 * than null.
 */
package com.vellatia.sell.menu.cs.model;

import java.io.Serializable;

/**
 * One FAQ entry from faqList. content is HTML. checked means the answer is expanded.
 */
public class Faq implements Serializable {
    private String f_no = "";                       //FAQ 번호
    private String title = "";
    private String content = "";

    /**
     * Not a server field. Being part of the object, it travels with any serialized copy.
     */
    private boolean checked = false;

    public String getF_no() {
        return f_no;
    }

    public void setF_no(String f_no) {
        this.f_no = f_no;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
