/*
 * A car model entry. It holds an id, a name, start and end dates and a front image path, all as
 * plain strings.
 */
package com.vellatia.sell.menu.auction.model;

public class BasicModel {

    /* Variables */
    private String bo_no = "";              // 모델 아이디
    private String bo_name = "";            // 모델 이름
    /**
     * The dates are stored as strings and never parsed, so any format the source sends is kept as
     * is.
     */
    private String bo_startDate = "";       // 시작일자
    private String bo_endDate = "";         // 마지막 생산일자
    /**
     * This holds only the image path string. Building a full image URL from it is left to the
     * caller.
     */
    private String bo_frontImage = "";      // 사진

    /* Setter & Getter */
    public String getBo_no() {
        return bo_no;
    }

    public void setBo_no(String bo_no) {
        this.bo_no = bo_no;
    }

    public String getBo_name() {
        return bo_name;
    }

    public void setBo_name(String bo_name) {
        this.bo_name = bo_name;
    }

    public String getBo_startDate() {
        return bo_startDate;
    }

    public void setBo_startDate(String bo_startDate) {
        this.bo_startDate = bo_startDate;
    }

    public String getBo_endDate() {
        return bo_endDate;
    }

    public void setBo_endDate(String bo_endDate) {
        this.bo_endDate = bo_endDate;
    }

    public String getBo_frontImage() {
        return bo_frontImage;
    }

    public void setBo_frontImage(String bo_frontImage) {
        this.bo_frontImage = bo_frontImage;
    }
}
