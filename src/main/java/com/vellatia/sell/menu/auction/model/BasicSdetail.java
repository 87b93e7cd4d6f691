/*
 * Plain holder for one grade's id and name; both start as empty strings, and the setters store
 * whatever they receive, null included, with no checking.
 */
package com.vellatia.sell.menu.auction.model;

/**
 * One grade (detail) entry, kept as the raw strings it was set with.
 */
public class BasicSdetail {

    /* Variables */
    private String bd_no = "";   // 등급 아이디
    private String bd_name = "";   // 등급 이름

    /* Setter & Getter */
    public String getBd_no() {
        return bd_no;
    }

    public void setBd_no(String bd_no) {
        this.bd_no = bd_no;
    }

    public String getBd_name() {
        return bd_name;
    }

    public void setBd_name(String bd_name) {
        this.bd_name = bd_name;
    }
}
