/*
 * Classifies the active network into the integer states below and names them. Separately, it walks
 * every network to collect one IPv4 address per transport. getNetworkState reads the legacy
 * NetworkInfo type and, for cellular, maps the radio subtype to a generation; getNetworkName turns
 * a state into a label; getDtTypeInfo uses NetworkCapabilities and LinkProperties instead.
 */
package com.renlara.sdk.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Network type and addresses. States: 0 none, 1 2G, 2 3G, 3 4G, 4 Wi-Fi, 5 ethernet, 6 unknown,
 * 7 5G.
 */
public class NetworkUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_4G = 3;
    public static final int NETWORK_WIFI = 4;
    public static final int NETWORK_ETHERNET = 5;
    public static final int NETWORK_UNKNOWN = 6;
    public static final int NETWORK_5G = 7;

    /**
     * IPv4 addresses of the Wi-Fi and cellular networks, "" where there is none.
     */
    public static class DtTypeInfo {
        public String wifiIp = "";
        public String mobileIp = "";
    }

    /**
     * State of the active network (see the class comment).
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none, as does having no active
        // network at all.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                // Only mobile needs the subtype. A mobile network with NETWORK_TYPE_LTE becomes 3
                // (4G), and one with HSPA becomes 2 (3G).
                return getMobileState(info.getSubtype());
            default:
                // Other legacy types, such as Bluetooth or VPN, report 6.
                return NETWORK_UNKNOWN;
        }
    }

    private static int getMobileState(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE here, so it reports 4G rather than Wi-Fi.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            // Unlisted subtypes, including NETWORK_TYPE_UNKNOWN and any newer radio, fall to 6
            // rather than a guessed generation.
            default:
                return NETWORK_UNKNOWN;
        }
    }

    public static String getNetworkName(Context context) {
        return getNetworkName(getNetworkState(context));
    }

    public static String getNetworkName(int state) {
        switch (state) {
            case NETWORK_NONE:
                return "NONE";
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_ETHERNET:
                return "ETHERNET";
            case NETWORK_5G:
                return "5G";
            // State 6 and any out-of-range number both give "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }

    public static DtTypeInfo getDtTypeInfo(Context context) {
        DtTypeInfo info = new DtTypeInfo();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is visited, not just the active one, so Wi-Fi and cellular can both be
        // filled at once. When two networks share a transport, the later one in the array wins.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            LinkProperties link = cm.getLinkProperties(network);
            // The system returns null for a network that disconnected after getAllNetworks listed
            // it; such a network is skipped.
            if (capabilities == null || link == null) {
                continue;
            }
            // A network carrying both transports counts as Wi-Fi only, because of the else.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                info.wifiIp = getIpv4(link);
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                info.mobileIp = getIpv4(link);
            }
        }
        return info;
    }

    private static String getIpv4(LinkProperties link) {
        for (LinkAddress linkAddress : link.getLinkAddresses()) {
            InetAddress address = linkAddress.getAddress();
            // The first IPv4 address wins and IPv6 addresses are passed over, so a link with only
            // IPv6 addresses yields an empty string.
            if (address instanceof Inet4Address) {
                return address.getHostAddress();
            }
        }
        return "";
    }
}
