/*
 * Result callback for a getPoiInfo request that carries a bitmap held back while the request ran.
 * On success it overwrites the parsed PoiDetail's id and image with the constructor's values and
 * saves it through PoiDao.
 */
package com.sankuai.meituan.canting;

import android.graphics.Bitmap;

import com.sankuai.meituan.canting.db.dao.PoiDao;
import com.sankuai.meituan.canting.model.PoiDetail;
import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.support.AppEnvironment;

/**
 * Keeps the restaurant that getPoiInfo returns, together with its image, in the poi table.
 */
public final class BitmapCacheTask implements ResultCallback {
    private Bitmap image;
    private long poiId;

    public BitmapCacheTask(Bitmap image, long poiId) {
        this.image = image;
        this.poiId = poiId;
    }

    @Override
    public void onSuccess(Object obj) {
        PoiDetail detail = (PoiDetail) obj;
        // A null result and an error both store nothing.
        if (detail != null) {
            // The requested id wins over any id the response holds.
            detail.id = poiId;
            detail.image = image;
            PoiDao.getInstance(AppEnvironment.appContext).savePoi(detail);
        }
    }

    @Override
    public void onError(String message) {
    }
}
