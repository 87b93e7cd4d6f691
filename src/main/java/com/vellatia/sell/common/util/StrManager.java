/*
 * Formats numeric and date strings for display. Numeric input must parse as an int, otherwise a
 * NumberFormatException propagates to the caller.
 */
package com.vellatia.sell.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StrManager {

    // 123,456 형식으로 변형
    public static String getComma(String msg){
        String result = msg;
        if(result.equals("")){
            return result;
        }
        // Groups digits according to the default locale, so "1234567" becomes "1,234,567" where
        // the separator is a comma.
        result = String.format("%,d", Integer.parseInt(result));
        return result;
    }

    // yyyyMMdd -> yyyy-MM-dd
    public static String getDate(String msg){
        String result = msg;
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // If parsing fails, the following lines are skipped and the input is returned
            // unchanged.
            Date date = format.parse(result);
            format = new SimpleDateFormat("yyyy-MM-dd");
            result = format.format(date);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return result;
    }
    // yyyy-MM-dd 형식으로 현재 날짜 반환
    public static String getCurrentDate(){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    public static String getDisableLineChange(String msg){
        String originText = msg;
        return originText.replaceAll(".(?!$)","$0\u200B");
    }
    public static String getMan(String msg){
        if(msg.equals("")){
            return "-";
        }
        // Multiplies by 0.0001 and truncates, so "1234567" gives 123.4567 and then "123"; any
        // value under 10000 shows as "0".
        return String.format("%,d", (int)(Integer.parseInt(msg)*0.0001));
    }
    public static String getWon(String msg){
        if(msg.equals("")){
            return "-";
        }
        return String.format("%,d",Integer.parseInt(msg))+"원";
    }
    public static String getManWon(String msg){
        if(msg.equals("")){
            return "-";
        }
        return String.format("%,d", (int)(Integer.parseInt(msg)*0.0001))+"만원";
    }
    public static String getPeopleCnt(String msg){
        if(msg.equals("")){
            // Unlike the other formatters, empty input stays empty here instead of becoming "-".
            return msg;
        }
        return String.format("%,d",Integer.parseInt(msg))+"명";
    }

    public static String getKm(String msg){
        if(msg.equals("")){
            return "-";
        }
        return String.format("%,d",Integer.parseInt(msg))+"km";
    }
}
