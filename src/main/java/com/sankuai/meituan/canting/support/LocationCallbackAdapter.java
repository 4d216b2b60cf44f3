/*
 * Receives fixes from the platform location service and forwards each one to every
 * LocationCallback that a LocationTracker holds. The status and provider callbacks are left empty.
 */
package com.sankuai.meituan.canting.support;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.sankuai.meituan.canting.LocationTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each fix the location service reports to the tracker's listeners.
 */
public final class LocationCallbackAdapter implements LocationListener {
	private LocationTracker tracker;

	public LocationCallbackAdapter(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The list is fetched again for each fix, so listeners added after construction are
		// reached too; a null list means the fix goes nowhere.
		List listeners = LocationTracker.getListeners(tracker);
		if (listeners != null) {
			// The loop runs over a copy, so a listener that adds or removes listeners during its
			// call cannot disturb it.
			for (Object listener : new ArrayList(listeners)) {
				((LocationCallback) listener).onLocationChanged(location);
			}
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
