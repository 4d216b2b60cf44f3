/*
 * Saves a non-empty uuid from a successful result into AppEnvironment.uuid and into SharedPrefs
 * under "uuid". Empty results and errors change nothing.
 */
package com.sankuai.meituan.canting.support;

import android.text.TextUtils;

import com.sankuai.meituan.canting.response.ResultCallback;

public final class UuidCallback implements ResultCallback {

    @Override
    public void onSuccess(Object result) {
        // A result that is not a String throws ClassCastException here.
        String uuid = (String) result;
        if(!TextUtils.isEmpty(uuid)){
            AppEnvironment.uuid = uuid;
            SharedPrefs.putString(AppEnvironment.appContext, "uuid", uuid);
        }
    }

    @Override
    public void onError(String reason) {
    }

}
