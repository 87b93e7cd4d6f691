/*
 * Turns an integer bot message id into display text through MyUtil.getString. The named constants
 * are the ids accepted. Most ids map to the resource with the same number, with a few exceptions
 * listed below. An id with no case, including bot_complete, gives an empty string.
 */
package com.vellatia.sell.menu.auction.model;

import com.vellatia.sell.R;
import com.vellatia.sell.common.util.MyUtil;

public class AuctionBot {
    
    // 봇 메시지
    public static final int bot_start  = 0;
    /**
     * Each constant is used as a case label in getMsg, so it must stay a compile-time constant and
     * be unique.
     */
    public static final int bot_1000 = 1000;
    public static final int bot_1001 = 1001;
    public static final int bot_1002 = 1002;
    public static final int bot_1003 = 1003;
    public static final int bot_1004 = 1004;
    public static final int bot_1005 = 1005;
    public static final int bot_1006 = 1006;
    public static final int bot_1007 = 1007;
    public static final int bot_1008 = 1008;
    public static final int bot_1009 = 1009;
    public static final int bot_1010 = 1010;
    public static final int bot_1012 = 1012;
    public static final int bot_1013 = 1013;
    public static final int bot_1020 = 1020;
    /**
     * bot_complete has no case in getMsg, so asking for its text returns "".
     */
    public static final int bot_complete = 2000;

    /* 메시지 가져오기 */
    public static String getMsg(int id) {
        switch (id) {
            // bot_start (0) reads the auction_bot_1000 resource.
            case bot_start : return MyUtil.getString(R.string.auction_bot_1000);
            // bot_1000 reads auction_bot_1011, not auction_bot_1000.
            case bot_1000 : return MyUtil.getString(R.string.auction_bot_1011);
            case bot_1001 : return MyUtil.getString(R.string.auction_bot_1001);
            // Two resources are joined by a newline, so this message shows as two lines.
            case bot_1002 : return MyUtil.getString(R.string.auction_bot_1002_01) + "\n" + MyUtil.getString(R.string.auction_bot_1002_02);
            case bot_1003 : return MyUtil.getString(R.string.auction_bot_1003);
            case bot_1004 : return MyUtil.getString(R.string.auction_bot_1004);
            case bot_1005 : return MyUtil.getString(R.string.auction_bot_1005);
            case bot_1006 : return MyUtil.getString(R.string.auction_bot_1006);
            case bot_1007 : return MyUtil.getString(R.string.auction_bot_1007);
            case bot_1008 : return MyUtil.getString(R.string.auction_bot_1008);
            case bot_1009 : return MyUtil.getString(R.string.auction_bot_1009);
            case bot_1010 : return MyUtil.getString(R.string.auction_bot_1010);
            case bot_1012 : return MyUtil.getString(R.string.auction_bot_1012);
            case bot_1013 : return MyUtil.getString(R.string.auction_bot_1013);
            case bot_1020 : return MyUtil.getString(R.string.auction_bot_1020);
        }

        // Reached for any id without a case, so callers get "" and never null.
        return "";
    }
}
