/*
 * One entry in the auction chat. It holds a bot message id, its text, a change flag and whether it
 * is a bot or a user entry. By default it is an empty bot message.
 */
package com.vellatia.sell.menu.auction.model;

public class AuctionMsg {
    
    // 메시지의 종류
    public static final int TYPE_BOT = 1000;    // 챗봇 메시지
    /**
     * The two values used for view_type. They do not overlap with the AuctionBot ids only by
     * convention.
     */
    public static final int TYPE_USER = 2000;   // 사용자 메시지

    /* Variables */
    private int bot_id = 0;       // 챗봇 아이디
    private String text = "";           // 챗봇 메시지
    private boolean updated = false;    // 텍스트 변경 여부
    /**
     * This is TYPE_BOT unless it is set otherwise, so a user entry must call
     * setView_type(TYPE_USER).
     */
    private int view_type = TYPE_BOT;

    /* Setter & Getter */
    public int getBot_id() {
        return bot_id;
    }

    public void setBot_id(int bot_id) {
        this.bot_id = bot_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
