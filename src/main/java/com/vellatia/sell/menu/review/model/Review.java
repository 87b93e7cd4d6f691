/*
 * Holds one entry of a review list, with every displayed value kept as a string and view_type
 * choosing among the TYPE_ row kinds. Being Serializable lets the whole object travel in an Intent
 * extra, as ReviewView does when it opens the detail screen.
 */
package com.vellatia.sell.menu.review.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Review implements Serializable {

    /**
     * These are the values view_type is meant to hold, and new objects start as TYPE_REVIEW
     * (1003).
     */
    public static final int TYPE_DEALER = 1001;
    public static final int TYPE_TOP = 1002;
    public static final int TYPE_REVIEW = 1003;

    private String rv_no = "";                      //후기번호
    private String car_name = "";
    /**
     * Number-like fields default to "0" so an unset field still shows a number. d_rating is the
     * exception: it starts empty, although its setter maps an empty string to "0".
     */
    private String car_rating = "0";
    /**
     * Starts as an empty list so that size checks work before any setter runs, but setCar_images
     * can replace it with null.
     */
    private ArrayList<String> car_images = new ArrayList<>();
    private String rv_text = "";
    private String price_top = "0";
    private String price_ave = "0";
    private String d_cnt = "0";
    private String d_no = "";
    private String d_name = "";
    private String d_image = "";
    private String d_best = "0";
    private String d_rating = "";
    private String d_review_cnt = "0";
    private String d_message = "";

    private int view_type = TYPE_REVIEW;

    public String getRv_no() {
        return rv_no;
    }

    public void setRv_no(String rv_no) {
        this.rv_no = rv_no;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_rating() {
        return car_rating;
    }

    public void setCar_rating(String car_rating) {
        this.car_rating = car_rating;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this review.
     */
    public ArrayList<String> getCar_images() {
        return car_images;
    }

    public void setCar_images(ArrayList<String> car_images) {
        this.car_images = car_images;
    }

    public String getRv_text() {
        return rv_text;
    }

    public void setRv_text(String rv_text) {
        this.rv_text = rv_text;
    }

    public String getPrice_top() {
        return price_top;
    }

    public void setPrice_top(String price_top) {
        this.price_top = price_top;
    }

    public String getPrice_ave() {
        return price_ave;
    }

    public void setPrice_ave(String price_ave) {
        this.price_ave = price_ave;
    }

    public String getD_cnt() {
        return d_cnt;
    }

    public void setD_cnt(String d_cnt) {
        this.d_cnt = d_cnt;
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

    public String getD_image() {
        return d_image;
    }

    public void setD_image(String d_image) {
        this.d_image = d_image;
    }

    public String getD_best() {
        return d_best;
    }

    /**
     * Maps both an empty string and the literal text "null" to "0". The argument must be non-null,
     * because equals is called on it.
     */
    public void setD_best(String d_best) {
        if(d_best.equals("") || d_best.equals("null"))
            this.d_best = "0";
        else
            this.d_best = d_best;
    }

    public String getD_rating() {
        return d_rating;
    }

    /**
     * Uses the same normalization as setD_best: "" or "null" become "0", and a null argument
     * throws NullPointerException.
     */
    public void setD_rating(String d_rating) {
        if(d_rating.equals("") || d_rating.equals("null"))
            this.d_rating = "0";
        else
            this.d_rating = d_rating;
    }

    public String getD_review_cnt() {
        return d_review_cnt;
    }

    public void setD_review_cnt(String d_review_cnt) {
        this.d_review_cnt = d_review_cnt;
    }

    public String getD_message() {
        return d_message;
    }

    public void setD_message(String d_message) {
        this.d_message = d_message;
    }

    public int getView_type() {
        return view_type;
    }

    /**
     * Any int is accepted here and nothing checks it against the TYPE_ constants.
     */
    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
