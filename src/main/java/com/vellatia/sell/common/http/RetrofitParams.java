/*
 * Collects the query parameters and multipart file parts for one RetrofitService request; callers
 * fill it with put and putFile, then read getParams and getFileParams.
 */
package com.vellatia.sell.common.http;

import com.vellatia.sell.common.util.LogManager;
import com.vellatia.sell.gallery.util.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetrofitParams {
    private Map<String, Object> params = new HashMap<>();
    private List<MultipartBody.Part> fileParams = new ArrayList<>();

    public Map<String, Object> getParams() {
        return params;
    }

    public List<MultipartBody.Part> getFileParams() {
        if(fileParams.size() == 0){
            // 파일이 하나도 없으면 빈 파트를 하나 추가
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), "");
            // An unnamed empty text part keeps the list from being empty; after this the size is
            // 1, so later calls add no more.
            fileParams.add(MultipartBody.Part.createFormData("", "", requestBody));
        }

        return fileParams;
    }

    public void put(String key, Object val) {
        // A null value is sent as an empty string rather than dropped.
        if(val == null)
            params.put(key, "");
        else
            params.put(key, val);
    }

    public void putFile(String key, String originFile){
        // The path goes through ImageManager first, and the part carries the returned file's name,
        // not the original path.
        File file = ImageManager.getImageFile(originFile, 0);

        LogManager.e(file.length());

        RequestBody photoBody = RequestBody.create(MediaType.parse("image/*"), file);
        fileParams.add(MultipartBody.Part.createFormData(key, file.getName(), photoBody));
    }

    public void putFile(String key, File file){
        RequestBody photoBody = RequestBody.create(MediaType.parse("image/*"), file);
        fileParams.add(MultipartBody.Part.createFormData(key, file.getName(), photoBody));
    }
}
