/*
 * Serializable holder of seven text values, with a getter and setter for each, that other code
 * reads and writes. Every field starts as an empty string, so a getter returns "" until its setter
 * runs. Each setter stores the value it gets unchanged, null included.
 */
package com.vellatia.sell.menu.car.model;

import java.io.Serializable;

public class Insurance implements Serializable {
    private String ins_url = "";
    private String ins_cnt_01 = "";
    private String ins_cnt_02 = "";
    private String ins_cnt_03 = "";
    private String ins_cnt_04 = "";
    /**
     * The two price fields are kept as String like the rest, so no number parsing or formatting
     * happens in this class.
     */
    private String ins_price_01 = "";
    private String ins_price_02 = "";

    public String getIns_url() {
        return ins_url;
    }

    public void setIns_url(String ins_url) {
        this.ins_url = ins_url;
    }

    public String getIns_cnt_01() {
        return ins_cnt_01;
    }

    public void setIns_cnt_01(String ins_cnt_01) {
        this.ins_cnt_01 = ins_cnt_01;
    }

    public String getIns_cnt_02() {
        return ins_cnt_02;
    }

    public void setIns_cnt_02(String ins_cnt_02) {
        this.ins_cnt_02 = ins_cnt_02;
    }

    public String getIns_cnt_03() {
        return ins_cnt_03;
    }

    public void setIns_cnt_03(String ins_cnt_03) {
        this.ins_cnt_03 = ins_cnt_03;
    }

    public String getIns_cnt_04() {
        return ins_cnt_04;
    }

    public void setIns_cnt_04(String ins_cnt_04) {
        this.ins_cnt_04 = ins_cnt_04;
    }

    public String getIns_price_01() {
        return ins_price_01;
    }

    public void setIns_price_01(String ins_price_01) {
        this.ins_price_01 = ins_price_01;
    }

    public String getIns_price_02() {
        return ins_price_02;
    }

    public void setIns_price_02(String ins_price_02) {
        this.ins_price_02 = ins_price_02;
    }
}
