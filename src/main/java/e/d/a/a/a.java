/*
 * Holds static helpers only and no state; the private constructor keeps it from being
 * instantiated. The common parameters D returns, and whether a token is among them, come from the
 * api manager's buildParams. a0 asks the LoginManager singleton again at every call, so it
 * reflects the current sign-in.
 */
package e.d.a.a;

import java.util.TreeMap;

import com.garvarex.exchange.bean.UserInfoData;

import app.api.ApiManager;
import app.market.coin.LoginManager;

/**
 * The app's shared code paths that the auth screens call under this short name: D builds a request's
 * parameter map, a0 reads the signed-in user.
 */
public final class a {
    private a() {
    }

    /**
     * Checks the two named values are there, then returns the common parameters from the api manager
     * (with the token when {@code withToken}) plus {@code key} = {@code value}.
     */
    public static TreeMap<String, String> D(String first, String firstName, String second, String secondName,
                                            ApiManager apiManager, boolean withToken, String key, String value) {
        r2.j.b.g.f(first, firstName);
        r2.j.b.g.f(second, secondName);
        // buildParams gives a TreeMap, so the entries, the added one included, iterate in key
        // order.
        TreeMap<String, String> params = apiManager.buildParams(withToken);
        // A common parameter with the same key is replaced, so the caller's value wins.
        params.put(key, value);
        return params;
    }

    /** The signed-in user's data, null when nobody is signed in. */
    public static UserInfoData a0(String tag) {
        LoginManager manager = LoginManager.getInstance();
        r2.j.b.g.b(manager, tag);
        return manager.getUserInfo();
    }
}
