/*
 * Pairs a label that has no setter, so it is fixed by the constructor, with a checked flag that
 * starts false and is the only part that can change.
 */
package com.vellatia.sell.menu.auction.model;

/**
 * One choice in a fixed list (gear, fuel): its label and whether it is checked.
 */
public class KeyText {

    /* Variables */
    private String text = "";
    private boolean checked = false;

    public KeyText(String text) {
        this.text = text;
    }

    /* Setter & Getter */
    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
