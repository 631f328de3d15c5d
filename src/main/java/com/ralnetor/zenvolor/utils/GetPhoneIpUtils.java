/*
 * Returns the device's first non-loopback IPv4 address found across its network interfaces. The
 * address is kept in a static field, so later calls skip the scan.
 */
package com.ralnetor.zenvolor.utils;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class GetPhoneIpUtils {

	/**
	 * Holds the address once one is found. A failed lookup returns "" without storing it, so the
	 * next call scans again.
	 */
	private static String ipAddress;
	
	/**
	 * 获取本地Ip
	 * @return
	 */
	public static String getPhoneIp() {
		if (!TextUtils.isEmpty(ipAddress)) {
			return ipAddress;
		}
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						ipAddress = inetAddress.getHostAddress().toString();
						return ipAddress;
					}
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return "";
	}
}
