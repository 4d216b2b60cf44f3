/*
 * Single-method callback: LocationCallbackAdapter calls it once for each fix and passes the
 * platform Location on unchanged.
 */
package com.sankuai.meituan.canting.support;

import android.location.Location;

/**
 * A listener that LocationTracker hands each new fix to.
 */
public interface LocationCallback {
	void onLocationChanged(Location location);
}
