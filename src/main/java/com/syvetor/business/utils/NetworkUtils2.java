/*
 * Finds the device's IPv4 address as text, choosing the source by the active network type. Mobile
 * connections scan the network interfaces through getLocalIpv4Address, while Wi-Fi connections
 * read the Wi-Fi service's packed integer and unpack it with formatIpAddress. Both paths take
 * system services from the application that AppHelper returns, and null means no connected network
 * of either type or no matching address.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {
    /**
     * 获取设备的IP地址
     *
     * @return 设备的IP地址
     */

    public static String getIpAddress2() {
        // Stays null for a disconnected network and for connection types other than mobile and
        // Wi-Fi.
        String ipAddress = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                //移动数据连接
                ipAddress = getLocalIpv4Address();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // WifiInfo reports the address as an int with the first octet in the lowest byte,
                // which is the order formatIpAddress unpacks.
                WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                ipAddress = formatIpAddress(wifiInfo.getIpAddress());
            }
        }

        return ipAddress;
    }

    /**
     * Re-checks that the active network is a connected mobile one, then returns the first
     * non-loopback IPv4 address in interface enumeration order, which may belong to any interface.
     * Returns null if none matches or enumeration throws SocketException.
     */
    public static String getLocalIpv4Address() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface ni = en.nextElement();
                    Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // 格式化IP地址
    public static String formatIpAddress(int ipAddress) {
        // Takes bytes from lowest to highest, each masked to 0..255 so the sign bits that >>
        // copies cannot leak in; e.g. 0x0100A8C0 yields 192, 168, 0 and 1 joined by decoded
        // separators.
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ipAddress >> 24) & 0xFF);
    }
}
