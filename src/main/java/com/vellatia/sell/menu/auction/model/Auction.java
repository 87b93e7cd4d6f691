/*
 * Carries one auction between screens and the server. Setters fill the fields as answers arrive or
 * as saved data is read back. getParams(bot_id) builds the request for one step, always adding
 * uniqid, auc_no and type and then only the fields that step owns. The photo slots are two fixed
 * arrays indexed alike and filled through the live arrays that getImages and getDevice_images
 * return.
 */
package com.vellatia.sell.menu.auction.model;

import com.vellatia.sell.R;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.AuctionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One car auction: the wizard's answers, the saved state read back from the server, and the photo
 * slots. Serializable so it can travel as an Intent extra ("auction").
 */
public class Auction implements Serializable {

    /* Variables */
    private String auc_no = "-1";   // 경매 번호 (-1 = 아직 서버에 없음)
    /**
     * Only stored here: the "type" key that getParams sends carries bot_id, not this field.
     */
    private String type = "";   // 서버 상태
    private String carnumber = "";   // 차량번호
    private String carnumber_sell = "0";   // 사업자 차량 판매 여부 (0 미판매, 1 판매)
    private String car_name = "";   // 차명
    private String car_image = "";   // 차량 사진 파일명
    private String year = "";   // 연식
    /**
     * getParams does not send first_year.
     */
    private String first_year = "";   // 최초등록일
    private String bm_no = "";   // 제조사
    private String bm_name = "";
    private String bo_no = "";   // 모델
    private String bo_name = "";
    private String bs_no = "";   // 시리즈
    private String bs_name = "";
    private String bd_no = "";   // 등급
    private String bd_name = "";
    /**
     * km_info goes out with bot_1001, and km with bot_1003.
     */
    private String km_info = "";   // 조회된 주행거리
    private String km = "";   // 주행거리
    private String gear = "";   // 변속기
    private String fuel = "";   // 연료
    private String bc_no = "";   // 외장색상
    private String bc_name = "";
    private String option_name = "";   // 옵션 이름 (쉼표 구분)
    private String buy_type = "";   // 낙찰후 인수방법
    private String buy_name = "";   // 본인인증 이름
    private String sido = "";   // 차량 위치
    private String gugun = "";
    private String memo = "";   // 별도 옵션 설명
    private String hp = "";   // 핸드폰번호
    private String dealer_cnt = "";   // 참여 매장 수
    /**
     * Sent at bot_1007 as op_no, the items' getOp_no values joined by commas.
     */
    private ArrayList<BasicOption> option = new ArrayList<>();   // 기본옵션
    /**
     * Both arrays are sized from IMAGE_MAX_COUNT when the object is built. images slots start as
     * "" through the constructor, while device_images slots start null and getParams never sends
     * them.
     */
    private String[] images = new String[AuctionActivity.IMAGE_MAX_COUNT];          // 서버 사진 파일명 (슬롯 순서)
    private String[] device_images = new String[AuctionActivity.IMAGE_MAX_COUNT];   // 기기 사진 경로 (슬롯 순서)
    /**
     * getParams does not use last_type.
     */
    private int last_type = 0;   // 저장된 마지막 단계

    public Auction() {
        // Fills every server-image slot with "", so callers of getImages read an empty string
        // rather than null.
        Arrays.fill(images, "");
    }

    /**
     * input_auction 요청 값: uniqid, auc_no, type = bot_id 와 그 단계의 항목 (imsi_auction 이 돌려주는 키 이름).
     */
    public RetrofitParams getParams(int bot_id) {
        // A new params object is built on every call; nothing carries over between steps.
        RetrofitParams params = new RetrofitParams();
        // These three keys go with every step. auc_no is whatever setAuc_no last stored, "-1" on a
        // fresh object.
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("auc_no", auc_no);
        params.put("type", bot_id);

        // A bot_id with no case below sends only those three keys.
        switch (bot_id) {
            case AuctionBot.bot_1000 :
                params.put("hp", hp);
                params.put("buy_name", buy_name);
                break;
            case AuctionBot.bot_1001 :
                // No break ends this case, so after these six keys it falls into the bot_1002 case
                // and also sends the eight bm, bo, bs and bd keys.
                params.put("carnumber", carnumber);
                params.put("carnumber_sell", carnumber_sell);
                params.put("car_name", car_name);
                params.put("car_image", car_image);
                params.put("year", year);
                params.put("km_info", km_info);
                // 차종은 조회 결과로 채워진다
            case AuctionBot.bot_1002 :
                params.put("bm_no", bm_no);
                params.put("bm_name", bm_name);
                params.put("bo_no", bo_no);
                params.put("bo_name", bo_name);
                params.put("bs_no", bs_no);
                params.put("bs_name", bs_name);
                params.put("bd_no", bd_no);
                params.put("bd_name", bd_name);
                break;
            case AuctionBot.bot_1003 :
                params.put("km", km);
                break;
            case AuctionBot.bot_1004 :
                params.put("gear", gear);
                break;
            case AuctionBot.bot_1005 :
                params.put("fuel", fuel);
                break;
            case AuctionBot.bot_1006 :
                params.put("bc_no", bc_no);
                params.put("bc_name", bc_name);
                break;
            case AuctionBot.bot_1007 :
                // Example: options with op_no 3 and 7 give "3,7"; an empty list sends "".
                StringBuilder op_no = new StringBuilder();
                for (BasicOption item : option) {
                    if (op_no.length() > 0) op_no.append(",");
                    op_no.append(item.getOp_no());
                }
                params.put("op_no", op_no.toString());
                params.put("option_name", option_name);
                break;
            case AuctionBot.bot_1008 :
                params.put("buy_type", buy_type);
                break;
            case AuctionBot.bot_1009 :
                params.put("sido", sido);
                params.put("gugun", gugun);
                break;
            case AuctionBot.bot_1010 :
                params.put("memo", memo);
                break;
            case AuctionBot.bot_1012 :
                params.put("dealer_cnt", dealer_cnt);
                break;
            case AuctionBot.bot_1013 :
                // 슬롯 순서대로 쉼표로 잇는다, 빈 슬롯은 ""
                StringBuilder names = new StringBuilder();
                // Example: three slots holding a.jpg, nothing and c.jpg give "a.jpg,,c.jpg". Every
                // slot keeps its position, so there is always one comma fewer than the array
                // length.
                for (int i = 0; i < images.length; i++) {
                    if (i > 0) names.append(",");
                    // A null slot, which can only come from writes through getImages, adds
                    // nothing, the same as "".
                    if (images[i] != null) names.append(images[i]);
                }
                params.put("images", names.toString());
                break;
        }
        return params;
    }

    /* Setter & Getter */
    public String getAuc_no() {
        return auc_no;
    }

    public void setAuc_no(String auc_no) {
        // Every later getParams call sends this value as auc_no.
        this.auc_no = auc_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCarnumber_sell() {
        return carnumber_sell;
    }

    public void setCarnumber_sell(String carnumber_sell) {
        this.carnumber_sell = carnumber_sell;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_image() {
        return car_image;
    }

    public void setCar_image(String car_image) {
        // car_image is sent only with bot_1001.
        this.car_image = car_image;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFirst_year() {
        return first_year;
    }

    public void setFirst_year(String first_year) {
        this.first_year = first_year;
    }

    public String getBm_no() {
        return bm_no;
    }

    public void setBm_no(String bm_no) {
        // The bm, bo, bs and bd fields are sent with both bot_1001 and bot_1002.
        this.bm_no = bm_no;
    }

    public String getBm_name() {
        return bm_name;
    }

    public void setBm_name(String bm_name) {
        this.bm_name = bm_name;
    }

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

    public String getBs_no() {
        return bs_no;
    }

    public void setBs_no(String bs_no) {
        this.bs_no = bs_no;
    }

    public String getBs_name() {
        return bs_name;
    }

    public void setBs_name(String bs_name) {
        this.bs_name = bs_name;
    }

    public String getBd_no() {
        return bd_no;
    }

    public void setBd_no(String bd_no) {
        this.bd_no = bd_no;
    }

    public String getBd_name() {
        return bd_name;
    }

    public void setBd_name(String bd_name) {
        this.bd_name = bd_name;
    }

    public String getKm_info() {
        return km_info;
    }

    public void setKm_info(String km_info) {
        this.km_info = km_info;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        // gear goes out with bot_1004, fuel with bot_1005, and bc_no and bc_name with bot_1006.
        this.gear = gear;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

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

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    /**
     * 화면에 보이는 인수방법 이름 (코드 1, 3, 2 는 AuctionBuyView 의 줄 순서). 서버에는 getParams 가 코드를 보낸다.
     */
    public String getBuy_type() {
        // Any other code, including the default "", comes back unchanged.
        switch (buy_type) {
            case "1" : return MyUtil.getString(R.string.auction_buy_text_02);
            case "3" : return MyUtil.getString(R.string.auction_buy_text_03);
            case "2" : return MyUtil.getString(R.string.auction_buy_text_04);
        }
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        // Takes the raw code, not the shown name; the mapping happens only when getBuy_type reads
        // it.
        this.buy_type = buy_type;
    }

    public String getBuy_name() {
        return buy_name;
    }

    public void setBuy_name(String buy_name) {
        // buy_name and hp are sent only with bot_1000.
        this.buy_name = buy_name;
    }

    public String getSido() {
        return sido;
    }

    public void setSido(String sido) {
        // sido and gugun go together at bot_1009, memo goes at bot_1010, and dealer_cnt at
        // bot_1012.
        this.sido = sido;
    }

    public String getGugun() {
        return gugun;
    }

    public void setGugun(String gugun) {
        this.gugun = gugun;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getDealer_cnt() {
        return dealer_cnt;
    }

    public void setDealer_cnt(String dealer_cnt) {
        this.dealer_cnt = dealer_cnt;
    }

    public ArrayList<BasicOption> getOption() {
        // Returns the live list, so items added to it change what bot_1007 sends.
        return option;
    }

    public void setOption(ArrayList<BasicOption> option) {
        // Replaces the list reference; the passed list is not copied.
        this.option = option;
    }

    public String[] getImages() {
        // Returns the live array, so writing a slot through it changes what bot_1013 sends.
        return images;
    }

    public String[] getDevice_images() {
        // Also the live array; slot i here and slot i in getImages share a position.
        return device_images;
    }

    public int getLast_type() {
        return last_type;
    }

    public void setLast_type(int last_type) {
        this.last_type = last_type;
    }
}
