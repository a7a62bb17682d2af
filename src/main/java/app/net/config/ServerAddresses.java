/*
 * Holds server addresses as static strings that are read once, when the class initialises, through
 * AppUtils.getString with a resource id and a second string argument. binaryOptionUrl and
 * SOCKET_URL copy optionUrl and socketAddress at that moment, so reassigning the originals later
 * does not change them. The OTC socket address is not cached: it is chosen on every call from a
 * stored flag.
 */
package app.net.config;

import app.util.MmkvStore;
import app.util2.AppUtils;

import com.garvarex.exchange.R;

import org.jetbrains.annotations.NotNull;

public final class ServerAddresses {
    @NotNull
    public static String socketAddress = AppUtils.getString(R.string.socketAddress, "MalFinanceApp.appContext…g(R.string.socketAddress)");
    @NotNull
    public static String contractUrl = AppUtils.getString(R.string.contractUrl, "MalFinanceApp.appContext…ing(R.string.contractUrl)");
    @NotNull
    public static String contractSocketAddress = AppUtils.getString(R.string.contractSocketAddress, "MalFinanceApp.appContext…ng.contractSocketAddress)");
    @NotNull
    public static String optionUrl = AppUtils.getString(R.string.optionUrl, "MalFinanceApp.appContext…tring(R.string.optionUrl)");
    /** The binary-option page: the same address as optionUrl, under the name MainActivity reads. */
    @NotNull
    public static String binaryOptionUrl = optionUrl;
    @NotNull
    public static String fiatUrl = AppUtils.getString(R.string.fiatUrl, "MalFinanceApp.appContext…tString(R.string.fiatUrl)");
    @NotNull
    public static String financeUrl = AppUtils.getString(R.string.financeUrl, "MalFinanceApp.appContext…ring(R.string.financeUrl)");
    /** Name a Kotlin screen reads for socketAddress. */
    @NotNull
    public static String SOCKET_URL = socketAddress;
    /**
     * Shared instance for callers that need an object. It has no instance fields, so every
     * instance reads the same static addresses.
     */
    public static final ServerAddresses instance = new ServerAddresses();

    /** socketAddress as a Kotlin screen reads it (ServerAddresses.instance.socketAddress). */
    @NotNull
    public String getSocketAddress() {
        return socketAddress;
    }

    @NotNull
    public static final String getOtcSocketAddress() {
        // A missing key counts as false and returns otcSocketAddress. Changing the stored flag
        // takes effect on the next call.
        if (MmkvStore.getBoolean2("key_is_test_environment", false)) {
            return AppUtils.getString(R.string.otcSocketTestAddress, "MalFinanceApp.appContext…ing.otcSocketTestAddress)");
        } else {
            return AppUtils.getString(R.string.otcSocketAddress, "MalFinanceApp.appContext….string.otcSocketAddress)");
        }
    }

}
