package com.vellatia.sell.common.http;

import com.vellatia.sell.R;
import com.vellatia.sell.common.util.LogManager;
import com.vellatia.sell.common.util.MyUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The call is enqueued as soon as this object is constructed. The handler receives the parsed JSON
 * on HTTP 200, and onFailed for any other status, a body that isn't such JSON, or a network
 * failure.
 */
public class RetrofitJSONObject {
    private static final String TAG = "RetrofitHandler";

    private Handler mHandler;

    public RetrofitJSONObject(Call<ResponseBody> call, Handler handler) {
        LogManager.e(TAG, call.request().url().toString());

        mHandler = handler;
        // 응답을 받을 콜백 등록
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // 응답 상태 코드를 가져온다.
                    int statusCode = response.code();
                    LogManager.e(TAG, String.format("statusCode : %d", statusCode));

                    if (statusCode == 200) {
                        // 데이터를 추출
                        String result = response.body().string();
                        LogManager.e(TAG, String.format("JSONObject : %s", result));

                        // 객체를 생성.
                        JSONObject jsonObj = new JSONObject(result);

                        // A non-empty rst_msg is shown as a toast. Otherwise, rst_code 9 shows the
                        // generic loading-failure toast. onSuccess still runs after either toast.
                        if (jsonObj.has("rst_msg") && jsonObj.getString("rst_msg").length() > 0)
                            MyUtil.showToast(jsonObj.getString("rst_msg"));
                        else if(jsonObj.getInt("rst_code") == 9)
                            MyUtil.showToast(MyUtil.getString(R.string.toast_loading_fail));

                        mHandler.onSuccess(jsonObj);
                    } else {
                        mHandler.onFailed();
                    }
                } catch (IOException | JSONException e) {
                    // A body that can't be read, or isn't the expected JSON, is a failed call.
                    e.printStackTrace();
                    mHandler.onFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogManager.e(TAG, "onFailure");
                mHandler.onFailed();
            }
        });
    }

    public interface Handler {
        void onSuccess(JSONObject jsonObj);
        void onFailed();
    }
}
