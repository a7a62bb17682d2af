/*
 * Answers connectivity questions from the active NetworkInfo and builds TLS managers from
 * certificate streams. getNetType reduces the active network to a short label, and
 * mobileGeneration maps cellular subtypes to a generation. The two prepare methods return null for
 * missing input or any failure, and no method keeps state between calls.
 */
package app.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Network helpers for ApiManager: connectivity and network type for the request headers, and the
 * TLS key/trust managers built from optional bundled certificates.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the active network is connected; false without a ConnectivityManager. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting or is disconnected counts as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * The active network as a short name: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (unknown cellular
     * type), "ETHERNET", "OTHER", or "NONE" when offline.
     */
    @SuppressWarnings("deprecation")
    public static String getNetType(Context context) {
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any type other than Wi-Fi, Ethernet and mobile, such as TYPE_BLUETOOTH, gives OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                return mobileGeneration(info.getSubtype());
            default:
                return "OTHER";
        }
    }

    /**
     * Maps a TelephonyManager subtype code to a generation label, e.g. NR gives 5G and HSPAP gives
     * 3G. Unknown codes, including NETWORK_TYPE_UNKNOWN, give MOBILE.
     */
    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is reported as 4G together with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * Trust managers that trust exactly the given X.509 certificates. Returns null when there are
     * none (or they cannot be read), so the caller falls back to the platform trust store.
     */
    public static TrustManager[] prepareTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store to receive the certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream in : certificates) {
                // Null streams are skipped without using an alias, so aliases stay contiguous:
                // streams a, null, b are stored as "0" and "1".
                if (in == null) {
                    continue;
                }
                try {
                    // One unreadable certificate throws to the outer catch, so the whole method
                    // returns null rather than trusting the others.
                    Certificate certificate = factory.generateCertificate(in);
                    keyStore.setCertificateEntry(Integer.toString(index++), certificate);
                } finally {
                    // Each stream is closed here once it has been read or has failed, so callers
                    // must not reuse it.
                    in.close();
                }
            }
            // Reached when every stream was null, leaving nothing to trust.
            if (index == 0) {
                return null;
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            return tmf.getTrustManagers();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Key managers for a client certificate in a BKS key store, or null when no store or password is
     * given (no client authentication).
     */
    public static KeyManager[] prepareKeyManagers(InputStream bksFile, String password) {
        // Both a store and a password are required, and either one missing means no client
        // certificate. The bksFile stream is never closed here.
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // The same password opens the store and, below, unlocks the private key, so both must
            // match. A wrong password or a non-BKS file ends in the catch and returns null.
            keyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password.toCharArray());
            return kmf.getKeyManagers();
        } catch (Exception e) {
            return null;
        }
    }
}
