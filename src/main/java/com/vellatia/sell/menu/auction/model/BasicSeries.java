/*
 * Plain holder for one series' id and name; both start as empty strings, and the setters store
 * whatever they receive, null included, with no checking.
 */
package com.vellatia.sell.menu.auction.model;

/**
 * One series entry, kept as the raw strings it was set with.
 */
public class BasicSeries {

    /* Variables */
    private String bs_no = "";   // 시리즈 아이디
    private String bs_name = "";   // 시리즈 이름

    /* Setter & Getter */
    public String getBs_no() {
        return bs_no;
    }

    public void setBs_no(String bs_no) {
        this.bs_no = bs_no;
    }

    public String getBs_name() {
        return bs_name;
    }

    public void setBs_name(String bs_name) {
        this.bs_name = bs_name;
    }
}
