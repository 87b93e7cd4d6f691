/*
 * A Serializable color choice. It holds a number, a full and a short name, two RGB strings and a
 * checked flag used to mark selection.
 */
package com.vellatia.sell.menu.auction.model;

import java.io.Serializable;

public class BasicColor implements Serializable {

    /* Variables */
    private String bc_no = "";
    /**
     * Every string field starts as "", so a getter returns null only if a setter was given null.
     */
    private String bc_name = "";
    private String bc_nameShort = "";
    /**
     * Both RGB values are kept as raw strings. No format is checked here.
     */
    private String bc_rgb1 = "";
    private String bc_rgb2 = "";
    /**
     * checked is not transient, so the selection state is serialized along with the color.
     */
    private boolean checked = false;

    /* Setter & Getter */
    public String getBc_no() {
        return bc_no;
    }

    public void setBc_no(String bc_no) {
        this.bc_no = bc_no;
    }

    public String getBc_name() {
        return bc_name;
    }

    public void setBc_name(String bc_name) {
        this.bc_name = bc_name;
    }

    public String getBc_nameShort() {
        return bc_nameShort;
    }

    public void setBc_nameShort(String bc_nameShort) {
        this.bc_nameShort = bc_nameShort;
    }

    public String getBc_rgb1() {
        return bc_rgb1;
    }

    public void setBc_rgb1(String bc_rgb1) {
        this.bc_rgb1 = bc_rgb1;
    }

    public String getBc_rgb2() {
        return bc_rgb2;
    }

    public void setBc_rgb2(String bc_rgb2) {
        this.bc_rgb2 = bc_rgb2;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
