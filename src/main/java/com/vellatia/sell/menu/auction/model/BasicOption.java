/*
 * Holds one option's id, name and icon file name with a checked flag; every field has a default,
 * so a fresh instance reads as an unchecked option with empty strings.
 */
package com.vellatia.sell.menu.auction.model;

import java.io.Serializable;

/**
 * One basic option. Serializable because Auction keeps the chosen ones; the checked state is the
 * selection in the option grid.
 */
public class BasicOption implements Serializable {

    /* Variables */
    private String op_no = "";   // 옵션 아이디
    private String op_name = "";   // 옵션 이름
    private String op_image = "";   // 아이콘 파일명
    /**
     * Starts false, so an option is unselected until setChecked(true) is called on it.
     */
    private boolean checked = false;

    /* Setter & Getter */
    public String getOp_no() {
        return op_no;
    }

    public void setOp_no(String op_no) {
        this.op_no = op_no;
    }

    public String getOp_name() {
        return op_name;
    }

    public void setOp_name(String op_name) {
        this.op_name = op_name;
    }

    public String getOp_image() {
        return op_image;
    }

    public void setOp_image(String op_image) {
        this.op_image = op_image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
