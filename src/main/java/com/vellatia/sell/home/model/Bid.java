/*
 * Holds one bid on a car as plain strings, covering the bid itself, the car it is for and the
 * dealer who made it. It is Serializable, so a whole Bid can be put into an Intent or Bundle.
 * Every field starts non-null, and each getter or setter only reads or writes its own field with
 * no parsing or checks. A setter given null therefore makes its getter return null.
 */
package com.vellatia.sell.home.model;

import java.io.Serializable;

public class Bid implements Serializable {
    private String bid_no = "";                     //bid number
    /**
     * The price is kept as text; DealerSelectDialog and HomeTopCallView pass it to
     * StrManager.getManWon for display and do no arithmetic on it.
     */
    private String bid_price = "";                  //bid price

    private String bid_price_diff = "";             //bid price difference

    private String bid_comment = "";                //Bid comment

    private String carnumber = "";                  //car number

    private String car_name = "";                   //car name

    private String d_no = "";                       //dealer number
    private String d_name = "";                     //dealer name
    /**
     * HomeTopCallView hands this value to MyUtil.startTel when its call button is tapped.
     */
    private String d_hp = "";                       //dealer phone number
    /**
     * This field and the two below start at "0" rather than empty, so a Bid whose setters were
     * never called reads "0" for them.
     */
    private String d_best = "0";                    //best dealer flag
    private String d_rating = "0";                  //dealer rating
    private String d_review_cnt = "0";              //dealer review count
    private String d_comment = "";                  //dealer comment
    /**
     * HomeTopCallView adds this value to the end of RetrofitService.IMAGE_DEALER to build the
     * photo address it loads.
     */
    private String d_image = "";                    //dealer image

    public String getBid_no() {
        return bid_no;
    }

    public void setBid_no(String bid_no) {
        this.bid_no = bid_no;
    }

    public String getBid_price() {
        return bid_price;
    }

    public void setBid_price(String bid_price) {
        this.bid_price = bid_price;
    }

    public String getBid_price_diff() {
        return bid_price_diff;
    }

    public void setBid_price_diff(String bid_price_diff) {
        this.bid_price_diff = bid_price_diff;
    }

    public String getBid_comment() {
        return bid_comment;
    }

    public void setBid_comment(String bid_comment) {
        this.bid_comment = bid_comment;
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

    public String getD_no() {
        return d_no;
    }

    public void setD_no(String d_no) {
        this.d_no = d_no;
    }

    public String getD_name() {
        return d_name;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public String getD_hp() {
        return d_hp;
    }

    public void setD_hp(String d_hp) {
        this.d_hp = d_hp;
    }

    public String getD_best() {
        return d_best;
    }

    public void setD_best(String d_best) {
        this.d_best = d_best;
    }

    public String getD_rating() {
        return d_rating;
    }

    public void setD_rating(String d_rating) {
        this.d_rating = d_rating;
    }

    public String getD_review_cnt() {
        return d_review_cnt;
    }

    public void setD_review_cnt(String d_review_cnt) {
        this.d_review_cnt = d_review_cnt;
    }

    public String getD_comment() {
        return d_comment;
    }

    public void setD_comment(String d_comment) {
        this.d_comment = d_comment;
    }

    public String getD_image() {
        return d_image;
    }

    public void setD_image(String d_image) {
        this.d_image = d_image;
    }
}
