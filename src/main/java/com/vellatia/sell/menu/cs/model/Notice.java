/*
 * Plain holder of four strings, filled one setter at a time by NoticeActivity from a noticeList
 * row. The getters return exactly what was set, including null if a setter was given null.
 */
package com.vellatia.sell.menu.cs.model;

import java.io.Serializable;

/**
 * One notice or guide from noticeList. Serializable because it travels as the "notice" Intent
 * extra to NoticeDetailActivity. The date is filled from the JSON key "datetime". Every field
 * starts as "", so an n_no of "" means nothing has been loaded.
 */
public class Notice implements Serializable {
    /**
     * Sent back as last_id when NoticeActivity asks for the next page, and as the code extra for a
     * notice.
     */
    private String n_no = "";                       //공지번호
    private String title = "";
    /**
     * Passed as is to Html.fromHtml by NoticeDetailActivity.
     */
    private String content = "";                    //HTML
    private String date = "";

    public String getN_no() {
        return n_no;
    }

    public void setN_no(String n_no) {
        this.n_no = n_no;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
