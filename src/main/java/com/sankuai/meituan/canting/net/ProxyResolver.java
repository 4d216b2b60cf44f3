/*
 * Derives an HTTP proxy host from the platform's default proxy settings when the active network is
 * not Wi-Fi. It returns null when there is no context, no active network, the network is Wi-Fi, or
 * no default host is set.
 */
package com.sankuai.meituan.canting.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;

final class ProxyResolver {
	private static HttpHost getProxyHost(Context ctx) {
		HttpHost proxyHost = null;
		if (ctx != null) {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService("connectivity");
			NetworkInfo info = cm.getActiveNetworkInfo();
			int port = 0;
			String host = null;
			// type 1 is Wi-Fi, where no proxy is used
			if (info != null && info.getType() != 1) {
				host = Proxy.getDefaultHost();
				port = Proxy.getDefaultPort();
				if (host != null) {
					proxyHost = new HttpHost(host, port);
				}
			}
		}

		return proxyHost;
	}
}
