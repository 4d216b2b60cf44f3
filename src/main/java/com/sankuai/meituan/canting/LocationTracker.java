/*
 * Holds what location tracking needs: a Context, one LocationCallbackAdapter used as the
 * LocationListener, and a list of LocationCallback objects. The start methods register that same
 * listener with the system LocationManager for GPS or network fixes, with a minimum interval of 60
 * s and a minimum distance of 100 m between updates. The adapter is given this tracker, and
 * getListeners hands out the callback list, which is created on the first add.
 */
package com.sankuai.meituan.canting;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.sankuai.meituan.canting.support.LocationCallback;
import com.sankuai.meituan.canting.support.LocationCallbackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地理位置帮助类
 * 
 */
public class LocationTracker {

	/**
	 * 60 * 1000 = 60000 ms, the minimum time between location updates.
	 */
	private static final long MIN_TIME_MS = 60L * 1000L;

	/**
	 * Minimum distance in metres between location updates.
	 */
	private static final float MIN_DISTANCE_M = 100.0F;

	/**
	 * Same value as Context.LOCATION_SERVICE.
	 */
	private static final String LOCATION_SERVICE = "location";

	public static final int order_management_menu_array = R.array.order_management_menu_array;

	public List listeners;

	public LocationListener locationListener;

	public Context context;

	/**
	 * 单例实例化
	 */
	public static LocationTracker instance;

	/**
	 * 构造方法
	 */
	public LocationTracker() {
	}
	
	/**
	 * Creates the shared instance on the first call; later calls ignore ctx and return that first
	 * instance.
	 */
	private static LocationTracker getInstance(Context ctx) {
		if (instance == null) {
			instance = new LocationTracker(ctx);
		}

		return instance;
	}

	/**
	 * 构造方法
	 */
	public LocationTracker(final Context context) {
		this.locationListener = new LocationCallbackAdapter(this);
		this.context = context;
	}

	/**
	 * Returns null until addListener has been called once.
	 */
	public static List getListeners(LocationTracker tracker) {
		return tracker.listeners;
	}

	/**
	 * 开始GPS定位
	 */
	public void startGpsUpdates() {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(LOCATION_SERVICE);
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, MIN_TIME_MS,
				MIN_DISTANCE_M, locationListener);
	}

	/**
	 * 开始网络定位
	 */
	public void startNetworkUpdates() {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(LOCATION_SERVICE);
		locationManager
				.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
						MIN_TIME_MS, MIN_DISTANCE_M, locationListener);
	}

	/**
	 * 添加定位监听器
	 * 
	 * @param locationCallback 定位监听器
	 */
	public void addListener(
			final LocationCallback locationCallback) {
		// Created lazily, so the list is null before the first add; removeListener checks for
		// that.
		if (listeners == null) {
			listeners = new ArrayList();
		}

		// No duplicate check: adding the same callback twice stores it twice.
		listeners.add(locationCallback);
	}

	/**
	 * 移除监听器
	 * 
	 * @param locationCallback 监听器
	 */
	public void removeListener(
			final LocationCallback locationCallback) {
		if (listeners != null) {
			// ArrayList.remove drops only the first matching entry.
			listeners.remove(locationCallback);
		}
	}
}
