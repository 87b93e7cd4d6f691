/*
 * Plain holder for one maker's id and name; both start as empty strings, and the setters store
 * whatever they receive, null included, with no checking.
 */
package com.vellatia.sell.menu.auction.model;

/**
 * One maker entry, kept as the raw strings it was set with.
 */
public class BasicMaker {

    /* Variables */
    private String bm_no = "";   // 제조사 아이디
    private String bm_name = "";   // 제조사 이름

    /* Setter & Getter */
    public String getBm_no() {
        return bm_no;
    }

    public void setBm_no(String bm_no) {
        this.bm_no = bm_no;
    }

    public String getBm_name() {
        return bm_name;
    }

    public void setBm_name(String bm_name) {
        this.bm_name = bm_name;
    }
}
