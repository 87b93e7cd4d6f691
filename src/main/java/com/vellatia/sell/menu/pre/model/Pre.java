/*
 * Plain holder of one past auction's fields. Each field is a string kept exactly as set, with no
 * checks or conversion. Every field starts as "", and being Serializable, the object can be put
 * into an Intent or Bundle as a whole.
 */
package com.vellatia.sell.menu.pre.model;

import java.io.Serializable;

/**
 * One past auction from myAuctionList. price is whole won as a string; type "0" allows a
 * re-request.
 */
public class Pre implements Serializable {
    private String auc_no = "";                     //경매번호
    private String datetime = "";
    private String carnumber = "";
    private String car_name = "";
    /**
     * Kept as text, so any arithmetic or number formatting must parse it first.
     */
    private String price = "";
    private String minus = "";
    private String type = "";

    public String getAuc_no() {
        return auc_no;
    }

    public void setAuc_no(String auc_no) {
        this.auc_no = auc_no;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMinus() {
        return minus;
    }

    public void setMinus(String minus) {
        this.minus = minus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
