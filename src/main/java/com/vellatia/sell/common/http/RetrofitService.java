/*
 * Declares the server endpoints for Retrofit: each method POSTs to a path relative to the base
 * URL, sends its map as query-string parameters and returns the raw response body for callers such
 * as RetrofitJSONObject to parse. The string constants hold the base address, image folders under
 * it and the endpoint paths used in the annotations. When the system property vellatia.server is
 * set, it replaces the base address; otherwise ObserverManager.isTestServer() picks between two
 * servers, read once when these constants are first initialized.
 */
package com.vellatia.sell.common.http;

import com.vellatia.sell.common.ObserverManager;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface RetrofitService {
    // 서버 주소
    String BASE_APP = System.getProperty("vellatia.server", ObserverManager.isTestServer() ? "https://api.test-server.example/api2/test2/vellatia/": "https://app-server.example/");

    // 이미지 경로
    String IMAGE_AUCTION = BASE_APP + "data/auction/";
    /**
     * The image folder constants are full addresses built from BASE_APP, so they follow the
     * selected server; none of them is used in the annotations.
     */
    String IMAGE_DEALER = BASE_APP + "data/member/";
    String IMAGE_OPTION = BASE_APP + "Mgn_dealer/images/icon/";
    /**
     * Model images follow the base address only when vellatia.server is set; otherwise they come
     * from a fixed separate host, whichever server isTestServer picks.
     */
    String IMAGE_MODEL = System.getProperty("vellatia.server") != null ? BASE_APP + "data/_NewCarDB/FrontImage/" : "https://car-images.example/data/_NewCarDB/FrontImage/";

    // 공통
    String NOTICE_LIST = "api/noticeList.php";
    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's path instead
     * of at the host root.
     */
    String FAQ_LIST = "api/faqList.php";
    String AFTERNOTE_LIST = "api/afternoteList.php";
    String AFTERNOTE_VIEW = "api/afternoteView.php";
    String WEB_CERT = "api/realname.php";
    String ALARM_LIST = "api/alarmList.php";
    String ALARM_DELETE = "api/alarmDelete.php";
    String MY_AUCTION_LIST = "api/myAuctionList.php";
    /**
     * Unlike the others, this path has no api/ folder and resolves directly under the base URL.
     */
    String TEST_API = "test.php";
    String GET_VERSION = "api/get_version.php";

    // 기본 검색관련
    String AUCTION_BS_LIST = "api/basicSeriesList.php";
    String AUCTION_BM_LIST = "api/basicMakerList.php";
    String AUCTION_BO_LIST = "api/basicModelList.php";
    String AUCTION_BD_LIST = "api/basicSdetailList.php";
    String AUCTION_BC_LIST = "api/basicColorList.php";
    String AUCTION_CAR_INFO = "api/basicCarInfo.php";
    String AUCTION_OPTION_LIST = "api/basicOptionList.php";
    String AUCTION_LOCAL_LIST = "api/basicAreaList.php";

    // 경매 등록관련
    String AUCTION_IMAGE_UPLOAD = "api/imageUpload.php";
    String AUCTION_UPLOAD = "api/input_auction.php";
    String AUCTION_SMS_REQUEST = "api/input_auction_confirm.php";

    String AUCTION_TEMP = "api/imsi_auction.php";

    // 경매차량 등록
    @POST(AUCTION_UPLOAD)
    Call<ResponseBody> auctionUpdate(@QueryMap Map<String, Object> params);

    /**
     * Posts to the AUCTION_TEMP path with the same map shape as auctionUpdate.
     */
    @POST(AUCTION_TEMP)
    Call<ResponseBody> auctionTemp(@QueryMap Map<String, Object> params);

    @POST(AUCTION_SMS_REQUEST)
    Call<ResponseBody> auctionSmsRequest(@QueryMap Map<String, Object> params);

    /**
     * Even in this multipart call the map is sent as query parameters; only the file parts go in
     * the body, and RetrofitParams.getFileParams supplies at least one.
     */
    @Multipart
    @POST(AUCTION_IMAGE_UPLOAD)
    Call<ResponseBody> auctionImageUpload(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> file);

    // 기본 검색관련
    @POST(AUCTION_BS_LIST)
    Call<ResponseBody> basicSeriesList(@QueryMap Map<String, Object> params);

    @POST(AUCTION_BM_LIST)
    Call<ResponseBody> basicMakerList(@QueryMap Map<String, Object> params);

    @POST(AUCTION_BO_LIST)
    Call<ResponseBody> basicModelList(@QueryMap Map<String, Object> params);

    @POST(AUCTION_BD_LIST)
    Call<ResponseBody> basicSdetailList(@QueryMap Map<String, Object> params);

    @POST(AUCTION_BC_LIST)
    Call<ResponseBody> basicColorList(@QueryMap Map<String, Object> params);

    @POST(AUCTION_CAR_INFO)
    Call<ResponseBody> basicCarInfo(@QueryMap Map<String, Object> params);

    @POST(AUCTION_OPTION_LIST)
    Call<ResponseBody> basicOptionList(@QueryMap Map<String, Object> params);

    /**
     * Posts to the area list path held in AUCTION_LOCAL_LIST, though the method name differs from
     * the constant.
     */
    @POST(AUCTION_LOCAL_LIST)
    Call<ResponseBody> baseSearchList(@QueryMap Map<String, Object> params);

    // 공통
    @POST(NOTICE_LIST)
    Call<ResponseBody> noticeList(@QueryMap Map<String, Object> params);

    @POST(FAQ_LIST)
    Call<ResponseBody> faqList(@QueryMap Map<String, Object> params);

    @POST(AFTERNOTE_LIST)
    Call<ResponseBody> afternoteList(@QueryMap Map<String, Object> params);

    @POST(AFTERNOTE_VIEW)
    Call<ResponseBody> afternoteView(@QueryMap Map<String, Object> params);

    @POST(ALARM_LIST)
    Call<ResponseBody> alarmList(@QueryMap Map<String, Object> params);

    @POST(ALARM_DELETE)
    Call<ResponseBody> alarmDelete(@QueryMap Map<String, Object> params);

    @POST(MY_AUCTION_LIST)
    Call<ResponseBody> myAuctionList(@QueryMap Map<String, Object> params);

    @POST(TEST_API)
    Call<ResponseBody> test(@QueryMap Map<String, Object> params);

    /**
     * get_version posts to GET_VERSION like the others; no method in this interface sends a GET
     * request.
     */
    @POST(GET_VERSION)
    Call<ResponseBody> get_version(@QueryMap Map<String, Object> params);

    // 내 차량 진행 상태
    @POST("api/mycar_info.php")
    Call<ResponseBody> mycar_info(@QueryMap Map<String, Object> params);
    /**
     * This endpoint and the ones below use literal paths instead of constants, and all take the
     * same kind of query map.
     */
    @POST("api/mycar_status1.php")
    Call<ResponseBody> mycar_status1(@QueryMap Map<String, Object> params);
    @POST("api/mycar_dealer_visit.php")
    Call<ResponseBody> mycar_dealer_visit(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status2.php")
    Call<ResponseBody> mycar_status2(@QueryMap Map<String, Object> params);
    @POST("api/mycar_dealer_select.php")
    Call<ResponseBody> mycar_dealer_select(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status3.php")
    Call<ResponseBody> mycar_status3(@QueryMap Map<String, Object> params);
    @POST("api/mycar_reauction.php")
    Call<ResponseBody> mycar_reauction(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status4.php")
    Call<ResponseBody> mycar_status4(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status5.php")
    Call<ResponseBody> mycar_status5(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status6.php")
    Call<ResponseBody> mycar_status6(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status7.php")
    Call<ResponseBody> mycar_status7(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status8.php")
    Call<ResponseBody> mycar_status8(@QueryMap Map<String, Object> params);
    @POST("api/mycar_status9.php")
    Call<ResponseBody> mycar_status9(@QueryMap Map<String, Object> params);
    @POST("api/mycar_end.php")
    Call<ResponseBody> mycar_end(@QueryMap Map<String, Object> params);
    @POST("api/mycar_afternote.php")
    Call<ResponseBody> mycar_afternote(@QueryMap Map<String, Object> params);
    @POST("api/mycar_delete.php")
    Call<ResponseBody> mycar_delete(@QueryMap Map<String, Object> params);
}
