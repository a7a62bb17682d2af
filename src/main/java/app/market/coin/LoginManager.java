/*
 * Keeps the sign-in state in one MMKV store and caches a few values in fields: the token (also
 * pushed to ApiManager), the parsed user and the account being entered. accountId and sessionKey
 * live only in memory. A session is judged solely by a non-empty token, so the static gates,
 * clearUser and logout all turn on that one value. The user and the login info are stored as Gson
 * JSON strings, and every getter falls back to an empty value rather than null. The constructor is
 * private, so every use goes through getInstance.
 */
package app.market.coin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.garvarex.exchange.bean.LoginInfo;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.api.ApiManager;
import app.network.gson.BaseObserver;

/**
 * The login state: session token, signed-in user, saved account and password, gesture password and
 * the fingerprint/lock flags, kept in the MMKV store "login_manager" (also exposed as
 * SharedPreferences: sharedPreferences, preferences, sp). The static gates (checkLogin,
 * ensureLoggedIn, checkLoginForFragment) answer whether a session exists and, when asked, open
 * LoginActivity.
 */
public final class LoginManager {

    /**
     * These key names are what is persisted. Renaming one leaves the values already stored under
     * the old name unread.
     */
    public static final String STORE_ID = "login_manager";
    public static final String KEY_ACCOUNT = "LOGIN_ACCOUNT";
    public static final String KEY_PASSWORD = "LOGIN__PWD";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_GESTURE_PWD = "gesture_pwd";
    private static final String KEY_AUTH_TYPE = "auth_type";
    private static final String KEY_PUSH_ON = "push_on";
    private static final String KEY_LOCK_ENABLED = "lock_enabled";

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LoginManager instance;

    private final Gson gson = new Gson();
    private final MMKV store;

    /** The backing store as SharedPreferences (LOGIN_ACCOUNT and LOGIN__PWD are written through it). */
    public final SharedPreferences sharedPreferences;

    /** The account being signed in or last confirmed; getAccount falls back to the saved one. */
    public String currentAccount;

    /**
     * In-memory copy of the stored token. It is loaded in the constructor and kept equal to the
     * store by setToken.
     */
    private String tokenMemory;
    private UserInfoData userInfo;
    /**
     * accountId and sessionKey are never written to the store, so they are lost when the process
     * ends.
     */
    private String accountId;
    private String sessionKey;

    private LoginManager() {
        // MULTI_PROCESS_MODE lets other processes of the app open the same store id and see its
        // writes.
        store = MMKV.mmkvWithID(STORE_ID, MMKV.MULTI_PROCESS_MODE);
        // The MMKV store itself implements SharedPreferences, so writes through either reference
        // land in the same place.
        sharedPreferences = store;
        tokenMemory = store.decodeString(KEY_TOKEN, "");
    }

    public static LoginManager getInstance() {
        // Double-checked locking. The outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /** The shared instance; the context is not needed (kept for callers that pass one). */
    public static LoginManager getInstance(Context context) {
        return getInstance();
    }

    /** The shared instance, for calls made on behalf of an activity. */
    public static LoginManager withActivity(Activity activity) {
        return getInstance();
    }

    // ---- gates ----

    /**
     * True when a session exists. Otherwise, if toLogin is set and a context is given, opens
     * LoginActivity; returns false.
     */
    public static boolean checkLogin(Context context, boolean toLogin) {
        // For example, signed out with toLogin true and a Service context, startLogin runs with
        // newTask true. The call still returns false, so callers must not go on.
        if (getInstance().isLogin()) {
            return true;
        }
        // A null context opens nothing, so false is the only effect.
        if (toLogin && context != null) {
            startLogin(context, !(context instanceof Activity));
        }
        return false;
    }

    /** checkLogin for a fragment (uses its context; a detached fragment only gets the answer). */
    public static boolean checkLogin(Fragment fragment, boolean toLogin) {
        return checkLogin(fragment != null ? fragment.getContext() : null, toLogin);
    }

    public static boolean checkLoginForFragment(Fragment fragment, boolean toLogin) {
        return checkLogin(fragment, toLogin);
    }

    /** Same gate as checkLogin, for the main screen's tabs. */
    public static boolean ensureLoggedIn(Context context, boolean toLogin) {
        return checkLogin(context, toLogin);
    }

    /** Whether a session exists (no screen is opened). */
    public boolean checkLogin() {
        return isLogin();
    }

    /** Opens LoginActivity; newTask adds FLAG_ACTIVITY_NEW_TASK (always added for a non-activity context). */
    public static void startLogin(Context context, boolean newTask) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // The instanceof test is repeated so that a direct caller passing newTask false with a
        // non-activity context still gets the flag Android requires.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Clears the local login; with toLogin, opens LoginActivity and closes the activity. */
    public static void logout(Activity activity, boolean toLogin) {
        // The local state is cleared before LoginActivity starts, so the login screen opens signed
        // out.
        getInstance().logout();
        if (toLogin && activity != null) {
            startLogin(activity, false);
            activity.finish();
        }
    }

    /**
     * Turns the app lock (gesture/fingerprint check on return) on or off. The lock guards a session:
     * turning it on while signed out opens LoginActivity (SecurityGuard's route in a SingleCall).
     */
    public static void setLockEnabled(Context context, boolean enabled) {
        // The flag is stored before the login check, so it stays on even when a signed-out user is
        // sent to LoginActivity.
        getInstance().store.encode(KEY_LOCK_ENABLED, enabled);
        if (enabled) {
            checkLogin(context, true);
        }
    }

    public boolean isLockEnabled() {
        return store.decodeBool(KEY_LOCK_ENABLED, false);
    }

    // ---- session ----

    /** A session exists when a non-empty token is held. */
    public boolean isLogin() {
        // Depends only on the token, so this can be true while getUserInfo still returns a blank
        // user, for example before refresh has stored one.
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isSessionValid() {
        return isLogin();
    }

    /** The session token sent as exchange-token ("" when signed out). */
    public String getToken() {
        // Reloads from the store only when the cached copy is null. An empty cached string means
        // signed out and is not reloaded.
        if (tokenMemory == null) {
            tokenMemory = store.decodeString(KEY_TOKEN, "");
        }
        return tokenMemory != null ? tokenMemory : "";
    }

    /** Stores the session token (null or "" signs out) and resets the token ApiManager cached. */
    public void setToken(String token) {
        // null is stored as "". ApiManager's cached token is replaced too, with null for signed
        // out, so it does not keep the previous token. When ApiManager.instance is null, there is
        // nothing to reset.
        tokenMemory = token != null ? token : "";
        store.encode(KEY_TOKEN, tokenMemory);
        if (ApiManager.instance != null) {
            ApiManager.instance.token = TextUtils.isEmpty(tokenMemory) ? null : tokenMemory;
        }
    }

    /** The token held in memory, handed to web pages through the JS bridges. */
    public String getTokenMemory() {
        return getToken();
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /** Drops the transient sign-in step data (accountId, sessionKey); the token stays. */
    public void clearSession() {
        // The token, user and store are untouched, so the session itself remains.
        accountId = null;
        sessionKey = null;
    }

    /** Login expired: drops the token and the stored user. */
    public void clearUser() {
        // setToken("") also clears ApiManager's token. The user is removed from both the field and
        // the store, so getUserInfo then returns a blank UserInfoData.
        setToken("");
        userInfo = null;
        store.removeValueForKey(KEY_USER_INFO);
        clearSession();
    }

    /** Signs out locally: token, user and saved password are dropped; the account stays for the login form. */
    public void logout() {
        // KEY_ACCOUNT stays, so getAccount still fills the login form. The password is cleared in
        // both places getLoginPwd reads, the raw key and the LoginInfo JSON. Otherwise getLoginPwd
        // would fall back to the copy left in LoginInfo.
        clearUser();
        currentAccount = null;
        store.removeValueForKey(KEY_PASSWORD);
        LoginInfo info = getLoginInfo();
        info.setLoginPwd("");
        saveLoginInfo(info);
    }

    /** Reloads user/info from the server and stores it (no-op when signed out). */
    public void refresh() {
        // A signed-out user has no token, so no request is made.
        if (!isLogin()) {
            return;
        }
        ApiManager.getInstance().getUserInfo()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new BaseObserver<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData data) {
                        // A null reply is ignored, so the stored user is not wiped.
                        if (data != null) {
                            saveUserInfo(data);
                        }
                    }
                });
    }

    // ---- user ----

    /** The stored user, or an empty one when none is stored. */
    public UserInfoData getUserInfo() {
        // The JSON is parsed once and cached. A blank or unparsable entry leaves the cache null,
        // so parsing is tried again on the next call. The fallback is a new empty object each
        // time, so changes to it are not kept.
        if (userInfo == null) {
            String json = store.decodeString(KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    userInfo = gson.fromJson(json, UserInfoData.class);
                } catch (RuntimeException ignored) {
                    userInfo = null;
                }
            }
        }
        return userInfo != null ? userInfo : new UserInfoData();
    }

    public UserInfoData getUserInfoData() {
        return getUserInfo();
    }

    public UserInfoData loadUserInfo() {
        return getUserInfo();
    }

    public UserInfoData getUser() {
        return getUserInfo();
    }

    public UserInfoData get_user() {
        return getUserInfo();
    }

    public void setUserInfo(UserInfoData info) {
        saveUserInfo(info);
    }

    /** Stores the user (null removes it). */
    public void saveUserInfo(UserInfoData info) {
        // The field is set before the store, so a null argument clears the in-memory copy as well.
        userInfo = info;
        if (info == null) {
            store.removeValueForKey(KEY_USER_INFO);
        } else {
            store.encode(KEY_USER_INFO, gson.toJson(info));
        }
    }

    // ---- saved account and password ----

    /** The current account, else the saved one ("" when none). */
    public String getAccount() {
        // currentAccount takes precedence over the store. setAccount writes both, while logout
        // only nulls the field, which exposes the saved account again.
        if (!TextUtils.isEmpty(currentAccount)) {
            return currentAccount;
        }
        String saved = store.decodeString(KEY_ACCOUNT, "");
        return saved != null ? saved : "";
    }

    /** Sets and saves the account shown on the login form. */
    public void setAccount(String account) {
        currentAccount = account;
        // null is saved as "".
        store.encode(KEY_ACCOUNT, account != null ? account : "");
    }

    public void setLoginAccount(String account) {
        setAccount(account);
    }

    /** The saved login password ("" when none). */
    public String getLoginPwd() {
        // The raw key is checked first. Only when it is empty does the password inside the
        // LoginInfo JSON count.
        String saved = store.decodeString(KEY_PASSWORD, "");
        if (TextUtils.isEmpty(saved)) {
            saved = getLoginInfo().getLoginPwd();
        }
        return saved != null ? saved : "";
    }

    /** The saved account and password (never null). */
    public LoginInfo getLoginInfo() {
        // Read and parsed on every call, not cached. A corrupt entry counts as absent. Changes to
        // the returned object persist only once passed to saveLoginInfo.
        String json = store.decodeString(KEY_LOGIN_INFO, "");
        LoginInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                info = gson.fromJson(json, LoginInfo.class);
            } catch (RuntimeException ignored) {
                info = null;
            }
        }
        return info != null ? info : new LoginInfo();
    }

    public void setLoginInfo(LoginInfo info) {
        saveLoginInfo(info);
    }

    public void saveLoginInfo(LoginInfo info) {
        // null removes the entry, so getLoginInfo then returns a blank LoginInfo.
        if (info == null) {
            store.removeValueForKey(KEY_LOGIN_INFO);
        } else {
            store.encode(KEY_LOGIN_INFO, gson.toJson(info));
        }
    }

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences getSp() {
        return sharedPreferences;
    }

    // ---- gesture, fingerprint, push ----

    /** The gesture password kept on this device ("" when none). */
    public String getGesturePwd() {
        String value = store.decodeString(KEY_GESTURE_PWD, "");
        return value != null ? value : "";
    }

    public void setGesturePwd(String gesturePwd) {
        // null is saved as "", the same value getGesturePwd returns when none is set.
        store.encode(KEY_GESTURE_PWD, gesturePwd != null ? gesturePwd : "");
    }

    public void saveGesturePwd(String gesturePwd) {
        setGesturePwd(gesturePwd);
    }

    /** Stores the gesture password just verified or set on the gesture screen. */
    public void setCurrentPassword(String password) {
        setGesturePwd(password);
    }

    /** 1 when fingerprint sign-in is on, 0 otherwise (same value as loginType). */
    public int getAuthType() {
        // 0 when never set.
        return store.decodeInt(KEY_AUTH_TYPE, 0);
    }

    public void setAuthType(int authType) {
        store.encode(KEY_AUTH_TYPE, authType);
    }

    public int getLoginType() {
        return getAuthType();
    }

    public void setLoginType(int loginType) {
        setAuthType(loginType);
    }

    /** Whether push notifications are on (default on). */
    public boolean isPushOn() {
        // Defaults to true until setPushOn(false) has been stored.
        return store.decodeBool(KEY_PUSH_ON, true);
    }

    public void setPushOn(boolean on) {
        store.encode(KEY_PUSH_ON, on);
    }
}
