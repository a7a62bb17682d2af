/*
 * Builds one shared object that sets up two clients and four Retrofit services, then offers one
 * method per server action that assembles the request body for them. getInstance creates it
 * lazily; the constructor picks a trust manager and a TLS socket factory first, then builds the
 * clients (each with a header, a cache and a logging interceptor), and last the services: three
 * use the general client and the OTC service uses the second one. Most action methods follow the
 * same order: buildParams starts a sorted map with a timestamp, the method adds its fields,
 * ParamsProcessor.process runs on the map, and toRequestBody turns it into JSON text for the
 * service call, whose return value is handed back unchanged. Static methods with a trailing int
 * treat its set bits as a mask of arguments to replace with defaults before those same steps. The
 * token field is shared state: HeaderInterceptor fills it from LoginManager on a logged-in request
 * and sends it as a header.
 */
package app.api;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.BlockChainNetworkBean;
import com.garvarex.exchange.bean.DepositAssetBean;
import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.bean.OTCAssetBean;
import com.garvarex.exchange.bean.OTCGetCoinBean;
import com.garvarex.exchange.bean.OTCOrderBean;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.bean.coin.RateBean;
import com.garvarex.exchange.bean.fiat.FiatCustomerSupportBean;
import com.garvarex.exchange.bean.fund.AccountInfo;
import com.garvarex.exchange.bean.otc.OTCCommdityBean;
import com.garvarex.exchange.bean.trade.EntrustBean;
import com.garvarex.exchange.net.interceptor.HttpLoggingInterceptor;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.bean.ImageTokenBean;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;
import com.garvarex.exchange.otc.bean.PaymentBean;
import com.garvarex.exchange.treaty.bean.UserPositionBean;

import app.lib.utils.NetworkUtils;
import app.market.coin.LoginManager;
import app.main.core.api.converter.JsonConverterFactory;
import app.main.core.api.service.AppApiService;
import app.main.core.api.service.ContractApiService;
import app.main.core.api.service.FiatApiService;
import app.main.core.api.service.OTCApiService;
import app.net.config.MainApi;
import app.net.config.OtcApi;
import app.net.config.ServerAddresses;
import app.net.config.WalletFiatApi;
import base.app.core.network.api.OtcService;
import app.contract.bean.ContractAccountInfoBean;
import app.contract.bean.HoldContract;
import app.util.AppLanguageUtils;
import app.util.MmkvStore;

import r2.j.b.DefaultConstructorMarker;
import r2.j.b.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import p2.a.a.b.n;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.http.POST;

import t2.a0;
import t2.b0;
import t2.e0;
import t2.f0;
import t2.x;
import t2.y;

/**
 * 自动好的网络请求管理器
 */
public final class ApiManager extends ApiManagerForms {

    /**
     * Set by the constructor to "ApiManager", the simple class name; no method in this class reads
     * it.
     */
    public final String tag;

    ////network-----------------------------------------------
    public static ApiManager instance = null;

    /** The shared instance, created on first use. */
    public static synchronized ApiManager getInstance() {
        // The method is synchronized on the class, so two threads making the first call together
        // cannot both see null and build two sets of clients. If the constructor throws, instance
        // stays null and the next call tries again.
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Set by the constructor and shared by appApi, fiatApi and contractApi. Its header interceptor
     * is built with acceptAny false, so their requests carry the versioned Accept value.
     */
    @Nullable
    public a0 client;
    @Nullable
    public a0 otcClient;

    /**
     * Each service is created once in the constructor with the base URL chosen at that moment.
     * They are final, so a later change of the test-environment flag reaches them only through a
     * new ApiManager.
     */
    public final AppApiService appApi;
    public final OTCApiService otcApi;
    public final FiatApiService fiatApi;
    public final ContractApiService contractApi;
    /** The names callers use for the services above (the same objects). */
    public final MainApi mainApi;
    public final OTCApiService service;
    public final WalletFiatApi walletApi, walletFiatApi;
    public final OtcService otcService;

    /**
     * Shared by HeaderInterceptor, which copies the login token here while the field is null, and
     * buildParams, which puts it into a body only when asked. Several methods below have a
     * parameter named token that shadows this field and leaves it unchanged.
     */
    public String token;


    public ApiManager() {
        tag = ApiManager.class.getSimpleName();
        SSLSocketFactory sSLSocketFactory;
        X509TrustManager trustManager;
        try {
            // ssl = ssl证书
            InputStream[] certificates = new InputStream[0];
            // The empty array gives prepareTrustManagers no certificate streams. Whether it
            // returns null decides between the branch below and the platform default.
            final TrustManager[] trustManagers = NetworkUtils.prepareTrustManagers(certificates);
            KeyManager[] keyManagers = NetworkUtils.prepareKeyManagers(null, null);
            // From a non-null array the first X509TrustManager is taken, since SSLContext.init and
            // builder.e are each given one X509 manager.
            if (trustManagers != null) {
                trustManager = null;
                for (TrustManager tm : trustManagers) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } else {
                // A null array falls back to the platform trust store through defaultTrustManager,
                // which can throw KeyStoreException.
                trustManager = defaultTrustManager();
            }
            // One TLS context backs both clients. The null third argument lets SSLContext use its
            // default random source, and keyManagers comes from prepareKeyManagers(null, null).
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[] { trustManager }, null);
            sSLSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // The checked setup exceptions become an AssertionError, which is an Error and not an
            // Exception, so it passes through ordinary catch (Exception) blocks and leaves
            // getInstance without an instance.
            throw new AssertionError(e);
        }

        //创建http clien
        if (client == null) {
            // The cache object uses an "HttpCache" directory under the app's cache directory; its
            // size argument is 10 * 1024 * 1024 = 10485760.
            File httpCacheDirectory = new File(MalFinanceApp.getAppContext().getCacheDir(), "HttpCache");
            t2.d cache = new t2.d(httpCacheDirectory, 10 * 1024 * 1024);
            a0.a builder = new a0.a();
            // builder.c receives a one-element protocol list that holds only HTTP_1_1.
            builder.c(Collections.singletonList(Protocol.HTTP_1_1));
            builder.e(sSLSocketFactory, trustManager);
            builder.k = cache;
            // The header interceptor goes straight into builder.c_3, while the cache and logging
            // interceptors go through builder.a, in that order. Flag 1 forces acceptAny to false,
            // which it already is here.
            builder.c_3.add(new HeaderInterceptor(false, 1));
            builder.a(new CacheInterceptor());
            builder.a(createLoggingInterceptor());
            builder.f = true;
            // Three builder settings get the same 90-second value. The OTC client below repeats
            // them, so changing a value for one client means editing both blocks.
            builder.b(90L, TimeUnit.SECONDS);
            builder.f(90L, TimeUnit.SECONDS);
            builder.d(90L, TimeUnit.SECONDS);

            client = new a0(builder);
        }

        if (otcClient == null) {
            File httpCacheDirectory = new File(MalFinanceApp.getAppContext().getCacheDir(), "HttpCache");
            t2.d cache = new t2.d(httpCacheDirectory, 10 * 1024 * 1024);
            a0.a builder = new a0.a();
            builder.c(Collections.singletonList(Protocol.HTTP_1_1));
            builder.e(sSLSocketFactory, trustManager);
            builder.k = cache;
            builder.c_3.add(new HeaderInterceptor(true));
            builder.a(new CacheInterceptor());
            builder.a(createLoggingInterceptor());
            builder.f = true;
            builder.b(90L, TimeUnit.SECONDS);
            builder.f(90L, TimeUnit.SECONDS);
            builder.d(90L, TimeUnit.SECONDS);

            otcClient = new a0(builder);
        }
        //创建 api
        appApi = new Retrofit.Builder()
                .baseUrl(MmkvStore.getBoolean2("key_is_test_environment", false) ? MalFinanceApp.getAppContext().getString(R.string.baseTestUrl) : MalFinanceApp.getAppContext().getString(R.string.baseUrl))
                .client(client)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(AppApiService.class);

        // The fiat service uses the general client, not otcClient, so its requests send the
        // versioned Accept value.
        fiatApi = new Retrofit.Builder()
                .baseUrl(MmkvStore.getBoolean2("key_is_test_environment", false) ? MalFinanceApp.getAppContext().getString(R.string.fiatBaseTestUrl) : MalFinanceApp.getAppContext().getString(R.string.fiatBaseUrl))
                .client(client)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(FiatApiService.class);

        otcApi = new Retrofit.Builder()
                .baseUrl(MmkvStore.getBoolean2("key_is_test_environment", false) ? MalFinanceApp.getAppContext().getString(R.string.otcBaseTestUrl) : MalFinanceApp.getAppContext().getString(R.string.otcBaseUrl))
                .client(otcClient)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(OTCApiService.class);

        // The contract base URL comes straight from ServerAddresses.contractUrl, so the
        // test-environment flag has no effect on contract calls.
        contractApi = new Retrofit.Builder()
                .baseUrl(ServerAddresses.contractUrl)
                .client(client)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ContractApiService.class);
        // These assignments compile only because AppApiService is assignable to MainApi and
        // OtcService, and FiatApiService to WalletFiatApi. otcService therefore runs on appApi and
        // the general client, not on otcClient.
        mainApi = appApi;
        otcService = appApi;
        service = otcApi;
        walletApi = walletFiatApi = fiatApi;
    }

    /**
     * Ignores the marker and runs the no-argument constructor. The result is a new, separate set
     * of clients, not the shared instance.
     */
    public ApiManager(DefaultConstructorMarker marker) {
        this();
    }

    private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        // Initialising the factory with a null KeyStore makes it use the platform's default
        // trusted certificates; the first X509TrustManager found is returned.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Reached only when the factory offers no X509 manager; the constructor turns this
        // exception into an AssertionError.
        throw new KeyStoreException("No X509TrustManager available");
    }


    public final HttpLoggingInterceptor createLoggingInterceptor() {
        // Each call builds a new interceptor, so the two clients never share one; JsonHttpLogger
        // is given null.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new JsonHttpLogger(null));
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        // level is the constant NONE here. The check guards the case where the level is later read
        // from a setting.
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // NONE is the only level set, and both clients get their interceptor from this method, so
        // changing this constant changes logging for both at once.
        interceptor.level = level;
        return interceptor;
    }


    /**
     * An inner, non-static class, so each instance reads and writes the enclosing ApiManager's
     * token field. acceptAny is fixed at construction and picks the Accept value for every request
     * its client sends.
     */
    public final class HeaderInterceptor implements x {
        public final boolean acceptAny;

        public HeaderInterceptor(boolean acceptAny) {
            this.acceptAny = acceptAny;
        }

        // flag 第 1 位置位时 acceptAny 取默认值 false
        public HeaderInterceptor(boolean acceptAny, int flag) {
            // Only bit 1 of flag matters: (false, 1) and (true, 1) both give false, (true, 0)
            // gives true and (false, 2) gives false.
            this.acceptAny = (flag & 1) != 0 ? false : acceptAny;
        }

        @NotNull
        @Override
        public f0 a(@NotNull x.a chain) {
            // Everything runs inside one try because getPackageInfo can throw the checked
            // NameNotFoundException, which this method does not declare; rethrow passes it on
            // unchanged.
            try {
                String lang;
                // Only Arabic maps to "ar_SA"; every other app language, including those that are
                // not English, sends "en_US".
                if (AppLanguageUtils.isArabic(MalFinanceApp.getAppContext())) {
                    lang = "ar_SA";
                } else {
                    lang = "en_US";
                }

                // Looked up on every request, only to send versionCode as Build-CU.
                PackageInfo packageInfo = MalFinanceApp.getAppContext().getPackageManager().getPackageInfo(MalFinanceApp.getAppContext().getPackageName(), 0);

                String currency = "USD";

                // English and Arabic keep "USD"; any other app language replaces it with the tag
                // getLocaleTag returns, so Exchange-Currency follows the app language.
                if (!AppLanguageUtils.isEnglish(MalFinanceApp.getAppContext()) && !AppLanguageUtils.isArabic(MalFinanceApp.getAppContext())) {
                    currency = AppLanguageUtils.getLocaleTag(MalFinanceApp.getAppContext());
                }

                b0 newRequest;
                // The two branches pass the same pairs except exchange-token, which only the
                // logged-in branch adds. A new header must go into both lists.
                if (LoginManager.getInstance().isLogin()) {
                    // have login
                    if (ApiManager.this.token == null) {
                        ApiManager.this.token = LoginManager.getInstance().getToken();
                    }

                    // If the field is still null after the copy, exchange-token is sent as an
                    // empty string, not left out.
                    newRequest = new b0.a(chain.request())
                            .c("Content-Type", "application/json;charset=utf-8")
                            .c("Build-CU", String.valueOf(packageInfo.versionCode))
                            .c("SysVersion-CU", Build.VERSION.RELEASE)
                            .c("SysSDK-CU", String.valueOf(android.os.Build.VERSION.SDK_INT))
                            .c("Channel-CU", "")
                            .c("Mobile-Model-CU", android.os.Build.MODEL)
                            .c("UUID-CU:APP", "xxxxxxxxxxxxxxxx")
                            .c("Platform-CU", "android")
                            .c("Network-CU", NetworkUtils.getNetType(MalFinanceApp.getAppContext()))
                            .c("exchange-language", lang)
                            .c("exchange-token", ApiManager.this.token != null ? ApiManager.this.token : "")
                            .c("exchange-client", "app")
                            .c("Exchange-Currency", currency)
                            .c("Accept", acceptAny ? "*/*" : "application/vnd.mal.api.v1.0+json;charset=utf-8")
                            .a();
                } else {
                    // no login
                    newRequest = new b0.a(chain.request())
                            .c("Content-Type", "application/json;charset=utf-8")
                            .c("Build-CU", String.valueOf(packageInfo.versionCode))
                            .c("SysVersion-CU", Build.VERSION.RELEASE)
                            .c("SysSDK-CU", String.valueOf(Build.VERSION.SDK_INT))
                            .c("Channel-CU", "")
                            .c("Mobile-Model-CU", android.os.Build.MODEL)
                            .c("UUID-CU:APP", "xxxxxxxxxxxxxxxx")
                            .c("Platform-CU", "android")
                            .c("Network-CU", NetworkUtils.getNetType(MalFinanceApp.getAppContext()))
                            .c("exchange-language", lang)
                            .c("exchange-client", "app")
                            .c("Exchange-Currency", currency)
                            .c("Accept", acceptAny ? "*/*" : "application/vnd.mal.api.v1.0+json;charset=utf-8")
                            .a();
                }
                // The rebuilt request, not the original one, goes to chain.a, and its result is
                // returned.
                return chain.a(newRequest);
            } catch (Throwable e) {
                // rethrow always throws. The throw keyword only tells the compiler that this path
                // ends, so the catch block needs no return statement.
                throw rethrow(e);
            }
        }

        // 不经包装地重新抛出受检异常
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original Throwable, checked or not, is
            // thrown as it is, with no wrapping and no throws clause needed on the caller.
            throw (T) thrown;
        }
    }

    /**
     * Connectivity is checked once before sending and again after the response, as two separate
     * calls. A change in between can pair a request from one branch with a response from the
     * other.
     */
    public final class CacheInterceptor implements x {
        @NotNull
        @Override public f0 a(@NotNull x.a chain) throws IOException {
            Intrinsics.f(chain, "chain");
            b0 request = chain.request();
            // Connected requests are rebuilt with t2.e_2.n passed to b; offline ones get t2.e_2.o.
            if (NetworkUtils.isNetworkConnected(MalFinanceApp.getAppContext())) {
                request = new b0.a(request).b(t2.e_2.n).a();
            } else {
                request = new b0.a(request).b(t2.e_2.o).a();
            }

            // 重写响应
            f0 response = chain.a(request);
            if (NetworkUtils.isNetworkConnected(MalFinanceApp.getAppContext())) {
                f0.a builder = new f0.a(response);
                builder.f.f("Pragma");
                // Under HTTP caching rules, max-age=3600 lets a stored response be reused for 3600
                // seconds, one hour.
                builder.d("Cache-Control", "public, max-age=3600");
                response = builder.a();
            } else {
                f0.a builder = new f0.a(response);
                builder.f.f("Pragma");
                // 24 * 60 * 60 = 86400, so offline a stored response up to one day stale may be
                // used, and only-if-cached asks for no network fetch.
                builder.d("Cache-Control", "public, only-if-cached, max-stale=" + 24 * 60 * 60);
                response = builder.a();
            }
            return response;
        }
    }

    //五、业务方法--------------------------------------------------------------------

    /*
     * 系统相关
     */

    //    获取汇率

    @NotNull
    public n<HttpResult<RateBean>> getRate() {
        // Before ParamsProcessor.process runs, the map holds only "timestamp"; the other
        // parameterless getters below send the same base-only body to their own endpoints.
        TreeMap<String, String> params = buildParams(false);
        ParamsProcessor.process(params);
        n<HttpResult<RateBean>> observable = appApi.getRates(toRequestBody(params));
        return observable;
    }

    //    更新上传图片token

    @NotNull
    public n<HttpResult<ImageTokenBean>> getImageToken(@NotNull String operate_type) {
        Intrinsics.f(operate_type, "operate_type");
        TreeMap<String, String> params = buildParams(false);
        // The argument is sent under "operation_type", not under its parameter name.
        params.put("operation_type", operate_type);

        ParamsProcessor.process(params);
        n<HttpResult<ImageTokenBean>> observable = appApi.uploadImageToken(toRequestBody(params));
        return observable;
    }

    //    上传图片

    /** An image upload without a purpose (the purpose sent empty). */
    @NotNull
    public n<HttpResult<JsonObject>> uploadImage(@NotNull String imgBase64) {
        return uploadImage(imgBase64, "");
    }

    @NotNull
    public n<HttpResult<JsonObject>> uploadImage(@NotNull String imgBase64, @NotNull String purpose) {
        Intrinsics.f(imgBase64, "imgBase64");
        Intrinsics.f(purpose, "purpose");
        TreeMap<String, String> params = buildParams(false);
        params.put("image_data", imgBase64);
        // An empty purpose leaves the key out, so the one-argument overload sends only image_data
        // and timestamp.
        if (purpose.length() > 0) {
            params.put("purpose", purpose);
        }

        ParamsProcessor.process(params);
        n<HttpResult<JsonObject>> observable = appApi.uploadImage(toRequestBody(params));
        return observable;
    }

    // flag 中置位的参数取默认值
    public static n uploadImageWithDefaults(ApiManager apiManager, String imgBase64, String purpose, int i) {
        // Only bit 2 is read. i = 2 sends an empty purpose, which uploadImage then leaves out; any
        // other bit leaves purpose as given.
        return apiManager.uploadImage(imgBase64, (i & 2) != 0 ? "" : purpose);
    }


    /*
     * 用户相关
     */

    //    退出登录

    @NotNull
    public n<HttpResult<Object>> getUserStatus() {
        // The body goes to appApi.logout, so despite its name this call logs the user out on the
        // server; logout() below just forwards here.
        TreeMap<String, String> params = buildParams(false);

        ParamsProcessor.process(params);
        n<HttpResult<Object>>
                observable = appApi.logout(toRequestBody(params));
        return observable;
    }

    /** Logs out on the server (login/logout); the settings screen's name for getUserStatus. */
    @NotNull
    public n<HttpResult<Object>> logout() {
        return getUserStatus();
    }

    //        手势密码登录

    @NotNull
    public n<HttpResult<Object>> verifyHandPassword(@NotNull String token, @NotNull String handPwd) {
        Intrinsics.f(token, "token");
        Intrinsics.f(handPwd, "handPwd");
        TreeMap<String, String> params = buildParams(false);
        // The token argument shadows the token field, so the caller's value is sent and the field
        // is left unchanged.
        params.put("gesture_password", handPwd);
        params.put("token", token);

        ParamsProcessor.process(params);
        n<HttpResult<Object>>
                observable = appApi.confirmGestureAuth(toRequestBody(params));
        return observable;
    }

    //        注册 / 验证用户邮箱地址
    @NotNull
    public n<HttpResult<String>> sendEmailCode(@NotNull String email, int operationType) {
        Intrinsics.f(email, "email");
        TreeMap<String, String> params = buildParams(false);
        params.put("email_address", email);
        // The address is always sent and there is no token path; requestEmailCode below is the
        // form that can send a token instead.
        params.put("operation_type", String.valueOf(operationType));

        ParamsProcessor.process(params);
        n<HttpResult<String>> observable = appApi.verifyEmail(toRequestBody(params));
        return observable;
    }

    //        验证用户手机号码，发送短信
    @NotNull
    public n<HttpResult<String>> sendSmsCode(@NotNull String countryCode, @NotNull String mobile, int operationType, @NotNull String token, @NotNull String safetyNetRecaptchaToken) {
        Intrinsics.f(countryCode, "countryCode");
        Intrinsics.f(mobile, "mobile");
        Intrinsics.f(token, "token");
        Intrinsics.f(safetyNetRecaptchaToken, "safetyNetRecaptchaToken");

        TreeMap<String, String> params = buildParams(false);
        // A non-empty token replaces the phone pair, so countryCode and mobile are dropped; an
        // empty token sends country_dialing_code and mobile_number instead. operation_type is sent
        // in both cases.
        if (TextUtils.isEmpty(token)) {
            params.put("country_dialing_code", countryCode);
            params.put("mobile_number", mobile);
        } else {
            params.put("token", token);
        }
        // The recaptcha token is optional; an empty string leaves its key out.
        if (safetyNetRecaptchaToken.length() > 0) {
            params.put("safetynet_recaptcha_token", safetyNetRecaptchaToken);
        }
        params.put("operation_type", String.valueOf(operationType));

        ParamsProcessor.process(params);
        n<HttpResult<String>> observable = appApi.verifySms(toRequestBody(params));
        return observable;
    }

    //        验证用户手机号码，发送短信

    @kotlin.Deprecated(message = "2022年12月27日 21:09:39 已废弃")
    @NotNull
    public n<HttpResult<String>> sendSmsCodeLegacy(@NotNull String country, @NotNull String mobile, int operationType) {
        Intrinsics.f(country, "country");
        Intrinsics.f(mobile, "mobile");
        TreeMap<String, String> params = buildParams(false);
        LoginManager.getInstance().checkLogin();
        // Operation types 24 and 25 send the enclosing token field instead of country and number.
        // With the field null, a NullPointerException is thrown before any body is built. Every
        // other type sends country and mobile.
        if (operationType != 25 && operationType != 24) {
            params.put("country_dialing_code", country);
            params.put("mobile_number", mobile);
        } else {
            if (token == null) {
                throw new NullPointerException();
            }
            params.put("token", token);
        }
        params.put("operation_type", String.valueOf(operationType));

        ParamsProcessor.process(params);
        n<HttpResult<String>> observable = appApi.verifySms(toRequestBody(params));
        return observable;
    }


    //        人脸、指纹、密码验证

    @NotNull
    public n<HttpResult<JsonObject>> verifyBiometricPassword(@NotNull String uid, @NotNull String loginPword, int operationType) {
        Intrinsics.f(uid, "uid");
        Intrinsics.f(loginPword, "loginPword");
        TreeMap<String, String> params = buildParams(false);
        // All three values are always sent; operationType goes out as its decimal string.
        params.put("operation_type", String.valueOf(operationType));
        params.put("user_id", uid);
        params.put("biometric_password", loginPword);

        ParamsProcessor.process(params);
        n<HttpResult<JsonObject>>
                observable = appApi.biometricAuth(toRequestBody(params));
        return observable;
    }

    // flag 中置位的参数取默认值
    public static n verifyBiometricPasswordWithDefaults(ApiManager apiManager, String uid, String loginPword, int operationType, int i) {
        // Only bit 4 is read, and it sets operationType to 0; for example i = 4 sends
        // operation_type "0".
        return apiManager.verifyBiometricPassword(uid, loginPword, (i & 4) != 0 ? 0 : operationType);
    }

    //        手势密码验证

    @NotNull
    public n<HttpResult<JsonObject>> verifyUserGesture(int operationType, @NotNull String uid, @NotNull String gesturePwd) {
        Intrinsics.f(uid, "uid");
        Intrinsics.f(gesturePwd, "gesturePwd");
        TreeMap<String, String> params = buildParams(false);
        // Same fields as verifyBiometricPassword, with gesture_password in place of
        // biometric_password.
        params.put("operation_type", String.valueOf(operationType));
        params.put("user_id", uid);
        params.put("gesture_password", gesturePwd);

        ParamsProcessor.process(params);
        n<HttpResult<JsonObject>>
                observable = appApi.gestureAuth(toRequestBody(params));
        return observable;
    }

    //        提交实名认证
    @NotNull
    public n<HttpResult<Object>> verifyRealName(@NotNull String countryCode, int documentType,
                                                @NotNull String certNum, @NotNull String userName, @NotNull String firstPhoto,
                                                @NotNull String secondPhoto, @NotNull String thirdPhoto) {
        Intrinsics.f(countryCode, "countryCode");
        Intrinsics.f(certNum, "certNum");
        Intrinsics.f(userName, "userName");
        Intrinsics.f(firstPhoto, "firstPhoto");
        Intrinsics.f(secondPhoto, "secondPhoto");
        Intrinsics.f(thirdPhoto, "thirdPhoto");
        TreeMap<String, String> params = buildParams(false);
        // All seven values are sent, empty or not; documentType goes out as its decimal string.
        params.put("country_code_pair", countryCode);
        params.put("identity_document_type", String.valueOf(documentType));
        params.put("identity_document_number", certNum);
        params.put("real_name", userName);
        params.put("real_name_first_photo", firstPhoto);
        params.put("real_name_second_photo", secondPhoto);
        params.put("real_name_third_photo", thirdPhoto);

        ParamsProcessor.process(params);
        n<HttpResult<Object>>
                observable = appApi.verifyRealName(toRequestBody(params));
        return observable;
    }

    /** The document screen's submission (VerifySubmitListener): verifyRealName, same argument order. */
    @NotNull
    public n<HttpResult<Object>> submitVerify(@NotNull String countryCode, int documentType, @NotNull String certNum,
                                              @NotNull String userName, @NotNull String firstPhoto,
                                              @NotNull String secondPhoto, @NotNull String thirdPhoto) {
        return verifyRealName(countryCode, documentType, certNum, userName, firstPhoto, secondPhoto, thirdPhoto);
    }

    /**
     * The photo step's submission (RealNameSubmitButtonListener): the same request as
     * verifyRealName (user/info/realname/verify), its arguments in the screen's order.
     */
    @NotNull
    public n<HttpResult<Object>> submitRealNameAuth(@NotNull String realName, int certType, @NotNull String idNumber,
                                                    @NotNull String nationality, @NotNull String frontPhoto,
                                                    @NotNull String backPhoto, @NotNull String handheldPhoto) {
        // The screen's arguments are reordered: nationality becomes country_code_pair, realName
        // real_name, idNumber identity_document_number, and the front, back and handheld photos
        // become first, second and third.
        return verifyRealName(nationality, certType, idNumber, realName, frontPhoto, backPhoto, handheldPhoto);
    }

    //        获取用户个人信息

    @NotNull
    public n<HttpResult<UserInfoData>> getUserInfo() {
        TreeMap<String, String> params = buildParams(false);
        ParamsProcessor.process(params);
        n<HttpResult<UserInfoData>> userinfo =
                appApi.getUserInfo(toRequestBody(params));
        return userinfo;
    }

    //    开启手势密码

    @NotNull
    public n<HttpResult<Object>> enableGesturePassword(@NotNull String token, @NotNull String loginPword) {
        Intrinsics.f(token, "token");
        Intrinsics.f(loginPword, "loginPword");
        TreeMap<String, String> params = buildParams(false);
        // The parameter loginPword is the value sent as gesture_password. token is the caller's
        // flow token and shadows the field.
        params.put("gesture_password", loginPword);
        params.put("token", token);

        ParamsProcessor.process(params);
        n<HttpResult<Object>>
                observable = appApi.enableGestureAuth(toRequestBody(params));
        return observable;
    }

    /** Sets the drawn gesture password with the flow token of the gesture set-up (gesture/open). */
    @NotNull
    public n<HttpResult<Object>> verifyLoginPassword(@NotNull String token, @NotNull String gesturePwd) {
        // verifyLoginPassword, setGesturePwd and editGesturePwd send identical requests; they
        // differ only in name.
        return enableGesturePassword(token, gesturePwd);
    }

    /** Sets the gesture drawn twice on the gesture edit screen (set-up flow), with its flow token (gesture/open). */
    @NotNull
    public n<HttpResult<Object>> setGesturePwd(@NotNull String token, @NotNull String gesturePwd) {
        return enableGesturePassword(token, gesturePwd);
    }

    /** Replaces the gesture with the one drawn twice on the gesture edit screen, with its flow token (gesture/open). */
    @NotNull
    public n<HttpResult<Object>> editGesturePwd(@NotNull String token, @NotNull String gesturePwd) {
        return enableGesturePassword(token, gesturePwd);
    }

    /** Follows a user: adds them to my contacts (otc/user_contacts, relationType FRIEND), as blockUser adds BLACKLIST. */
    @NotNull
    public n<HttpResult<Object>> addFriend(@NotNull String otherUid) {
        Intrinsics.f(otherUid, "otherUid");
        // addFriend and blockUser build the same body except relationType, FRIEND here and
        // BLACKLIST there, and both send it to otcApi.addUserContacts.
        TreeMap<String, String> params = buildParams(false);
        params.put("otherUid", otherUid);
        params.put("relationType", "FRIEND");

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.addUserContacts(toRequestBody(params));
        return observable;
    }

    //    拉黑用户

    @NotNull
    public n<HttpResult<Object>> blockUser(@NotNull String otherUid) {
        Intrinsics.f(otherUid, "otherUid");
        TreeMap<String, String> params = buildParams(false);
        params.put("otherUid", otherUid);
        params.put("relationType", "BLACKLIST");

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.addUserContacts(toRequestBody(params));
        return observable;
    }

    //    提交用户反馈问题

    @NotNull
    public n<HttpResult<JsonObject>> submitFeedback(@NotNull String rqDescribe,
                                                    @NotNull String rqType, @NotNull String imageDataStr) {
        Intrinsics.f(rqDescribe, "rqDescribe");
        Intrinsics.f(rqType, "rqType");
        Intrinsics.f(imageDataStr, "imageDataStr");
        TreeMap<String, String> params = buildParams(false);
        params.put("question_description", rqDescribe);
        params.put("question_type", rqType);
        // image_data is optional; an empty imageDataStr sends only the description and type.
        if (!TextUtils.isEmpty(imageDataStr)) {
            params.put("image_data", imageDataStr);
        }

        ParamsProcessor.process(params);
        n<HttpResult<JsonObject>> observable = appApi.askQuestion(toRequestBody(params));
        return observable;
    }


    /*
     * 资产相关
     */


    //    获取账户资产信息

    @NotNull
    public n<HttpResult<AccountInfo>> getAccountInfo() {
        // Sends the base map only; getAccountBalance forwards here unchanged.
        TreeMap<String, String> params = buildParams(false);

        ParamsProcessor.process(params);
        n<HttpResult<AccountInfo>> observable =
                appApi.getAccountBalance(toRequestBody(params));
        return observable;
    }

    /** The same account balances, under the name the home tab calls. */
    @NotNull
    public n<HttpResult<AccountInfo>> getAccountBalance() {
        return getAccountInfo();
    }

    //    获取OTC资产信息

    @NotNull
    public n<HttpResult<OTCAssetBean>> getOtcAssets() {
        TreeMap<String, String> params = buildParams(false);

        ParamsProcessor.process(params);
        n<HttpResult<OTCAssetBean>> observable = appApi.getOtcAccounts(toRequestBody(params));
        return observable;
    }

    //    获取存款资产信息

    @NotNull
    public n<HttpResult<DepositAssetBean>> getDepositAsset() {
        TreeMap<String, String> params = buildParams(false);

        ParamsProcessor.process(params);
        n<HttpResult<DepositAssetBean>>
                observable = appApi.getDepositAccount(toRequestBody(params));
        return observable;
    }

    //    获取合约账户资产

    /** The contract account balances, as read by the transfer screen. */
    @NotNull
    public n<HttpResult<ArrayList<ContractAccountInfoBean>>> getAllContractCoins() {
        return getContractCoins();
    }

    @NotNull
    public n<HttpResult<ArrayList<ContractAccountInfoBean>>> getContractCoins() {
        // Contract balances come through contractApi, so the fixed contract base URL applies, not
        // the test-environment switch.
        TreeMap<String, String> params = buildParams(false);

        ParamsProcessor.process(params);
        n<HttpResult<ArrayList<ContractAccountInfoBean>>>
                observable = contractApi.getContractAccountBalance(toRequestBody(params));
        return observable;
    }

    //    获取存款币对应的网络信息

    @NotNull
    public n<HttpResult<List<BlockChainNetworkBean>>> getBlockChainNetworks(String symbol) {
        Intrinsics.f(symbol, "symbol");
        TreeMap<String, String> params = buildParams(false);
        // The symbol goes out under coin_symbol; the Intrinsics.f label is the parameter name.
        params.put("coin_symbol", symbol);

        ParamsProcessor.process(params);
        n<HttpResult<List<BlockChainNetworkBean>>>
                observable = appApi.listChains(toRequestBody(params));
        return observable;
    }

    //    获取存款充币地址

    @NotNull
    public n<HttpResult<JsonObject>> getWalletAddressInfo(@NotNull String symbol,
                                                          @NotNull String blockChainName) {
        Intrinsics.f(symbol, "symbol");
        Intrinsics.f(blockChainName, "blockChainName");
        TreeMap<String, String> params = buildParams(false);
        // The body mixes snake_case coin_symbol with camelCase blockChainName; both spellings are
        // sent exactly as written.
        params.put("coin_symbol", symbol);
        params.put("blockChainName", blockChainName);

        ParamsProcessor.process(params);
        n<HttpResult<JsonObject>> observable = appApi.getDepositAddress(toRequestBody(params));
        return observable;
    }

    //    添加提币地址

    @NotNull
    public n<HttpResult<Integer>> addWithdrawalAddress(@NotNull String identifierType,
                                                       @NotNull String identifierValue, @NotNull String addressLabel,
                                                       @Nullable String smsCode,
                                                       @Nullable String googleCode,
                                                       @Nullable String emailValidCode) {
        Intrinsics.f(identifierType, "identifierType");
        Intrinsics.f(identifierValue, "identifierValue");
        Intrinsics.f(addressLabel, "addressLabel");

        TreeMap<String, String> params = buildParams(false);
        params.put("identifier_type", identifierType);
        params.put("identifier_value", identifierValue);
        if (addressLabel.length() > 0) {
            params.put("address_label", addressLabel);
        }
        // Google and SMS codes are always sent, with null becoming "". The email code and the
        // label go out only when non-empty. For example, a null SMS code, Google code "123456", a
        // null email code and an empty label send google_auth_code "123456" and
        // mobile_verification_code "", with no email or label key.
        params.put("google_auth_code", googleCode == null ? "" : googleCode);
        params.put("mobile_verification_code", smsCode == null ? "" : smsCode);
        if (emailValidCode != null && emailValidCode.length() > 0) {
            params.put("email_verification_code", emailValidCode);
        }

        ParamsProcessor.process(params);
        // This entry goes to fiatApi.createInternalAddress, while addWalletAddress below uses
        // appApi.
        n<HttpResult<Integer>> observable = fiatApi.createInternalAddress(toRequestBody(params));
        return observable;
    }

    //    删除提币地址

    @NotNull
    public n<HttpResult<Boolean>> deleteAddress(@NotNull String id, @Nullable String smsCode,
                                                @Nullable String googleCode) {
        Intrinsics.f(id, "id");
        TreeMap<String, String> params = buildParams(false);
        params.put("id", id);
        // The empty if-branches only skip: a null or empty code leaves its key out, so with both
        // codes empty the body holds just id and timestamp.
        if (smsCode == null || smsCode.length() == 0) {
        } else {
            params.put("mobile_verification_code", smsCode);
        }
        if (googleCode == null || googleCode.length() == 0) {
        } else {
            params.put("google_auth_code", googleCode);
        }

        ParamsProcessor.process(params);
        n<HttpResult<Boolean>>
                observable = fiatApi.removeInternalAddress(toRequestBody(params));
        return observable;
    }

    //    删除钱包地址

    @NotNull
    public n<HttpResult<Object>> verifyWalletAddress(@NotNull String id, @NotNull String smsCode,
                                                     @NotNull String googleCode) {
        Intrinsics.f(id, "id");
        Intrinsics.f(smsCode, "smsCode");
        Intrinsics.f(googleCode, "googleCode");
        TreeMap<String, String> params = buildParams(false);
        // The id is sent as wallet_address_id to appApi.deleteWalletAddress, and all three values
        // go out even when empty.
        params.put("wallet_address_id", id);
        params.put("mobile_verification_code", smsCode);
        params.put("google_auth_code", googleCode);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = appApi.deleteWalletAddress(toRequestBody(params));
        return observable;
    }

    /**
     * 添加提币地址
     */
    @NotNull
    public n<HttpResult<Object>> addWalletAddress(@NotNull String blockChainName,
                                                  @NotNull String symbol, @NotNull String address, @NotNull String smsCode,
                                                  @NotNull String label, @NotNull String googleCode,
                                                  @NotNull String trustType, @NotNull String emailValidCode) {
        Intrinsics.f(blockChainName, "blockChainName");
        Intrinsics.f(symbol, "symbol");
        Intrinsics.f(address, "address");
        Intrinsics.f(smsCode, "smsCode");
        Intrinsics.f(label, "label");
        Intrinsics.f(googleCode, "googleCode");
        Intrinsics.f(trustType, "trustType");
        Intrinsics.f(emailValidCode, "emailValidCode");
        TreeMap<String, String> params = buildParams(false);
        params.put("blockChainName", blockChainName);
        params.put("coin_symbol", symbol);
        params.put("wallet_address", address);
        // SMS and Google codes and the trust type are always sent, even empty; label and email
        // code are sent only when non-empty.
        params.put("mobile_verification_code", smsCode);
        if (label.length() > 0) {
            params.put("wallet_address_label", label);
        }
        params.put("google_auth_code", googleCode);
        params.put("wallet_address_trust_type", trustType);
        if (emailValidCode.length() > 0) {
            params.put("email_verification_code", emailValidCode);
        }

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = appApi.addWalletAddress(toRequestBody(params));
        return observable;
    }

    // flag 中置位的参数取默认值
    public static n addWalletAddress$default(ApiManager apiManager, String blockChainName, String symbol,
                                             String address, String smsCode, String label, String googleCode,
                                             String trustType, String emailValidCode, int i) {
        // Bit 0x08 blanks smsCode, bit 0x20 blanks googleCode, bit 0x40 sets trustType to "0" and
        // bit 0x80 blanks emailValidCode. For example, i = 0x28 sends empty SMS and Google codes.
        return apiManager.addWalletAddress(blockChainName, symbol, address, (i & 8) != 0 ? "" : smsCode, label,
                (i & 0x20) != 0 ? "" : googleCode, (i & 0x40) != 0 ? "0" : trustType,
                (i & 0x80) != 0 ? "" : emailValidCode);
    }

    //    创建提币申请

    /**
     * 提币
     */
    @NotNull
    public n<HttpResult<Object>> withdraw(@NotNull String blockChainName,
                                          @NotNull String addressId, @NotNull String fee,
                                          @NotNull String smsCode, @NotNull String googleCode,
                                          @NotNull String amount, @NotNull String symbol,
                                          @NotNull String address, @NotNull String trustType,
                                          @NotNull String emailValidCode,
                                          @NotNull String saveWalletAddress) {

        Intrinsics.f(blockChainName, "blockChainName");
        Intrinsics.f(addressId, "addressId");
        Intrinsics.f(fee, "fee");
        Intrinsics.f(smsCode, "smsCode");
        Intrinsics.f(googleCode, "googleCode");
        Intrinsics.f(amount, "amount");
        Intrinsics.f(symbol, "symbol");
        Intrinsics.f(address, "address");
        Intrinsics.f(trustType, "trustType");
        Intrinsics.f(emailValidCode, "emailValidCode");
        Intrinsics.f(saveWalletAddress, "saveWalletAddress");
        TreeMap<String,String> params = buildParams(false);
        params.put("blockChainName", blockChainName);
        // Address id, address and trust type are each sent only when non-empty, so a saved-address
        // withdrawal can pass an empty address and a new-address withdrawal an empty id.
        if (addressId.length() > 0) {
            params.put("wallet_address_id", addressId);
        }
        if (address.length() > 0) {
            params.put("wallet_address", address);
        }
        if (trustType.length() > 0) {
            params.put("wallet_address_trust_type", trustType);
        }
        // The fields from here on are always sent, empty or not, except the email code, which is
        // optional; save_wallet_address is always present.
        params.put("mobile_verification_code", smsCode);
        params.put("google_auth_code", googleCode);
        params.put("fee", fee);
        params.put("amount", amount);
        params.put("coin_symbol", symbol);
        if (emailValidCode.length() > 0) {
            params.put("email_verification_code", emailValidCode);
        }
        params.put("save_wallet_address", saveWalletAddress);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = appApi.withdraw(toRequestBody(params));
        return observable;
    }

    //    提币，flag 中置位的参数取默认值

    public static n withdraw$default(ApiManager apiManager, String blockChainName, String addressId, String fee,
                                     String smsCode, String googleCode, String amount, String symbol, String address, String trustType,
                                     String emailValidCode, String saveWalletAddress, int i) {
        // Each bit resets one argument: 1 blockChainName, 2 addressId, 4 fee, 8 smsCode, 16
        // googleCode, 32 amount, 64 symbol, 128 address, 256 trustType and 512 emailValidCode are
        // blanked, and 1024 sets saveWalletAddress to "0". For example, i = 1032 (1024 + 8) sends
        // an empty SMS code and saveWalletAddress "0".
        if ((i & 1) != 0) {
            // Blanking blockChainName still sends the key, because withdraw puts it without a
            // check.
            blockChainName = "";
        }
        if ((i & 2) != 0) {
            addressId = "";
        }
        if ((i & 4) != 0) {
            fee = "";
        }
        if ((i & 8) != 0) {
            smsCode = "";
        }
        if ((i & 16) != 0) {
            googleCode = "";
        }
        if ((i & 32) != 0) {
            amount = "";
        }
        if ((i & 64) != 0) {
            symbol = "";
        }
        if ((i & 128) != 0) {
            address = "";
        }
        if ((i & 256) != 0) {
            trustType = "";
        }
        if ((i & 512) != 0) {
            emailValidCode = "";
        }
        if ((i & 1024) != 0) {
            saveWalletAddress = "0";
        }
        return apiManager.withdraw(blockChainName, addressId, fee, smsCode, googleCode, amount, symbol, address, trustType, emailValidCode, saveWalletAddress);
    }

    //    取消提币申请

    @NotNull
    public n<HttpResult<Object>> cancelWithdrawal(@NotNull String withdrawId) {
        Intrinsics.f(withdrawId, "withdrawId");
        TreeMap<String, String> params = buildParams(false);
        params.put("withdrawal_id", withdrawId);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = appApi.cancelWithdrawal(toRequestBody(params));
        return observable;
    }

    //    资金账户间划转

    @NotNull
    public n<HttpResult<Object>> transferAsset(@NotNull String fromAccount, @NotNull String toAccount, @NotNull String amount, @NotNull String coinSymbol) {
        // No Intrinsics.f calls come before the map here, unlike the other methods, and the keys
        // are snake_case for appApi.transferOtc.
        TreeMap<String, String> params = buildParams(false);
        params.put("from_account", fromAccount);
        params.put("to_account", toAccount);
        params.put("amount", amount);
        params.put("coin_symbol", coinSymbol);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = appApi.transferOtc(toRequestBody(params));
        return observable;
    }

    //    资金划转

    @NotNull
    public n<HttpResult<Object>> transferFunds(@NotNull String fromType, @NotNull String toType, @NotNull String amount, @NotNull String bond) {
        Intrinsics.f(fromType, "fromType");
        Intrinsics.f(toType, "toType");
        Intrinsics.f(amount, "amount");
        Intrinsics.f(bond, "bond");
        TreeMap<String, String> params = buildParams(false);
        // Contract transfers use the camelCase keys fromType, toType and bond and go to
        // contractApi.transferCapital, unlike transferAsset's snake_case keys on appApi.
        params.put("fromType", fromType);
        params.put("toType", toType);
        params.put("amount", amount);
        params.put("bond", bond);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = contractApi.transferCapital(toRequestBody(params));
        return observable;
    }

    //    获取资金流水信息（可分页），flag 中置位的参数取默认值

    public static n getFlowList(ApiManager apiManager, String coinSymbol, String transactionScene, String startDate, String endDate, String pageSize, String page, int flag) {
        // Bits 1, 2, 4 and 8 blank coinSymbol, transactionScene, startDate and endDate; bit 16 sets
        // pageSize to "1000" and bit 32 page to "1". All six keys are always put into the body.
        if ((flag & 1) != 0) {
            coinSymbol = "";
        }
        if ((flag & 2) != 0) {
            transactionScene = "";
        }
        if ((flag & 4) != 0) {
            startDate = "";
        }
        if ((flag & 8) != 0) {
            endDate = "";
        }
        if ((flag & 16) != 0) {
            pageSize = "1000";
        }
        if ((flag & 32) != 0) {
            page = "1";
        }
        // The defaults above run before these Intrinsics.f calls, so with mask 48 from getCashFlow
        // they see "1000" and "1", not the nulls passed. Some labels differ from the parameter
        // names.
        Intrinsics.f(coinSymbol, "symbol");
        Intrinsics.f(transactionScene, "transactionScene");
        Intrinsics.f(startDate, "startTime");
        Intrinsics.f(endDate, "endTime");
        Intrinsics.f(pageSize, "pageSize");
        Intrinsics.f(page, "page");
        TreeMap<String, String> params = apiManager.buildParams(false);
        // The dates go out as from_date and to_date, the paging as page_size and page_number.
        params.put("coin_symbol", coinSymbol);
        params.put("transaction_scene", transactionScene);
        params.put("from_date", startDate);
        params.put("to_date", endDate);
        params.put("page_size", pageSize);
        params.put("page_number", page);

        ParamsProcessor.process(params);
        return apiManager.appApi.getCashFlowList(apiManager.toRequestBody(params));
    }


    /*
     * 合约相关
     */


    /**
     * 获取市价列表
     */
    @NotNull
    public n<HttpResult<ArrayList<HoldContract>>> getMarketList() {
        TreeMap<String, String> params = buildParams(false);

        ParamsProcessor.process(params);
        n<HttpResult<ArrayList<HoldContract>>>
                observable = contractApi.listHoldContracts(toRequestBody(params));
        return observable;
    }

    //合约下单，flag 中置位的参数取默认值

    public static n takeOrder(ApiManager apiManager, String contractId, String volume, String price, int orderType, String copType, String side, String closeType, String level, int flag) {
        // Only bits 0x10 and 0x40 are read: 0x10 sets copType to "2" and 0x40 sets closeType to
        // "0", so flag 0x50 sends both defaults. orderType goes out as its decimal string.
        copType = (flag & 0x10) != 0 ? "2" : copType;
        closeType = (flag & 0x40) != 0 ? "0" : closeType;
        Intrinsics.f(contractId, "contractId");
        Intrinsics.f(volume, "volume");
        Intrinsics.f(price, "price");
        Intrinsics.f(copType, "copType");
        Intrinsics.f(side, "side");
        Intrinsics.f(closeType, "closeType");
        Intrinsics.f(level, "level");
        TreeMap<String, String> params = apiManager.buildParams(false);
        params.put("contractId", contractId);
        params.put("volume", volume);
        params.put("price", price);
        params.put("orderType", String.valueOf(orderType));
        params.put("copType", copType);
        params.put("side", side);
        params.put("closeType", closeType);
        params.put("level", level);

        ParamsProcessor.process(params);
        return apiManager.contractApi.takeOrder(apiManager.toRequestBody(params));
    }

    /** Contract order as the order dialog sends it (same request and defaults as takeOrder). */
    public static n createContractOrder(ApiManager apiManager, String contractId, String volume, String price, int orderType, String copType, String side, String closeType, String level, int flag) {
        return takeOrder(apiManager, contractId, volume, price, orderType, copType, side, closeType, level, flag);
    }

    /** Order preview: balance, leverage and costs of an order of [volume] at [price]. */
    @NotNull
    public n<HttpResult<app.contract.bean.InitTakeOrderBean>> initTakeOrder(@NotNull String contractId, @NotNull String price, @NotNull String volume, @NotNull String level, int orderType) {
        // No Intrinsics.f calls here; all five keys are always present, with orderType as its
        // decimal string.
        TreeMap<String, String> params = buildParams(false);
        params.put("contractId", contractId);
        params.put("price", price);
        params.put("volume", volume);
        params.put("level", level);
        params.put("orderType", String.valueOf(orderType));
        ParamsProcessor.process(params);
        return contractApi.initTakeOrder(toRequestBody(params));
    }

    //合约撤单

    @POST("/cancel_order")
    @NotNull
    public n<HttpResult<Object>> cancelContractOrder(@NotNull String orderId, @NotNull String contractId) {
        // Both ids are sent in the body to contractApi.cancelContractOrder.
        Intrinsics.f(orderId, "orderId");
        Intrinsics.f(contractId, "contractId");
        TreeMap<String, String> params = buildParams(false);
        params.put("orderId", orderId);
        params.put("contractId", contractId);

        ParamsProcessor.process(params);
        n<HttpResult<Object>>
                observable = contractApi.cancelContractOrder(toRequestBody(params));
        return observable;
    }


    /**
     * 获取账户持仓
     */
    @NotNull
    public n<HttpResult<UserPositionBean>> getContractPosition(@NotNull String contractId) {
        Intrinsics.f(contractId, "contractId");
        TreeMap<String, String> params = buildParams(false);
        params.put("contractId", contractId);

        ParamsProcessor.process(params);
        n<HttpResult<UserPositionBean>>
                observable = contractApi.getUserPosition(toRequestBody(params));
        return observable;
    }

    /**
     * 获取自己的持仓，flag 中置位的参数取默认值
     */
    public static n getPositionList(ApiManager apiManager, String contractId, String page, String pageSize, String side, int flag) {
        // Bit 2 sets page to "1", bit 4 pageSize to "100" and bit 8 side to "". contractId has no
        // default, so flag 14 sends page 1, 100 rows and an empty side.
        page = (flag & 2) != 0 ? "1" : page;
        pageSize = (flag & 4) != 0 ? "100" : pageSize;
        side = (flag & 8) != 0 ? "" : side;
        Intrinsics.f(contractId, "contractId");
        Intrinsics.f(page, "page");
        Intrinsics.f(pageSize, "pageSize");
        Intrinsics.f(side, "side");
        TreeMap<String, String> params = apiManager.buildParams(false);
        params.put("contractId", contractId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("side", side);

        ParamsProcessor.process(params);
        return apiManager.contractApi.listOrdersNew(apiManager.toRequestBody(params));
    }

    /**
     * The contract bill: one page (20 rows) of the contract account's entries of the given kinds
     * (comma separated) between the dates. The currency filter is not part of this endpoint.
     */
    @NotNull
    public n<HttpResult<app.contract.bean.ContractCashFlow>> getOtcOrders(String billTypes, String startTime,
                                                                         String endTime, String currency, int page) {
        // Mask 0 means listBusinessTransactions replaces nothing: billTypes becomes item,
        // childItem goes out empty, and page and the fixed 20 are sent as given.
        return listBusinessTransactions(this, billTypes, "", startTime, endTime, page, 20, 0);
    }

    /** One page (20 rows) of the contract account's flow of the given kind. */
    @NotNull
    public n<HttpResult<app.contract.bean.ContractCashFlow>> getContractCashFlow(String item, String childItem,
                                                                                 String startTime, String endTime, int page) {
        // Same path as the bill above, but childItem is passed through instead of being empty.
        return listBusinessTransactions(this, item, childItem, startTime, endTime, page, 20, 0);
    }

    /** Spot cash flow of one coin and scene in a time range (first page, up to 1000 rows). */
    @NotNull
    public n<HttpResult<com.garvarex.exchange.bean.fund.CashFlowBean>> getCashFlow(String coin, String scene,
                                                                                   String startTime, String endTime) {
        // Mask 48 is 16 + 32, so getFlowList replaces the two nulls with pageSize "1000" and page
        // "1"; the four strings are used as given.
        return getFlowList(this, coin, scene, startTime, endTime, null, null, 48);
    }

    // flag 中置位的参数取默认值
    public static n listBusinessTransactions(ApiManager apiManager, String item, String childItem,
                                             String startTime, String endTime, int page, int pageSize, int i) {
        // Bits 1, 2, 4 and 8 blank item, childItem, startTime and endTime; bit 16 sets page to 1
        // and bit 32 pageSize to 1000. For example, i = 48 with page 3 and pageSize 20 sends page
        // 1 and pageSize 1000.
        if ((i & 1) != 0) {
            item = "";
        }
        if ((i & 2) != 0) {
            childItem = "";
        }
        if ((i & 4) != 0) {
            startTime = "";
        }
        if ((i & 8) != 0) {
            endTime = "";
        }
        int page4 = (i & 16) != 0 ? 1 : page;
        int pageSize4 = (i & 32) != 0 ? 1000 : pageSize;
        TreeMap<String, String> params = apiManager.buildParams(false);
        params.put("item", item);
        params.put("childItem", childItem);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Both ints become decimal strings, because every value in the map is a String.
        params.put("page", String.valueOf(page4));
        params.put("pageSize", String.valueOf(pageSize4));

        ParamsProcessor.process(params);
        return apiManager.contractApi.listBusinessTransactions(apiManager.toRequestBody(params));
    }

    /**
     * 市价中获取当前委托，flag 中置位的参数取默认值
     */
    public static n listLatestOrders(ApiManager apiManager, String symbol, String pageSize, String page, int i) {
        // The body carries coin_pair_symbol alone, the same request latestOrders sends.
        pageSize = (i & 2) != 0 ? "" : pageSize;
        page = (i & 4) != 0 ? "" : page;
        Intrinsics.f(symbol, "symbol");
        Intrinsics.f(pageSize, "pageSize");
        Intrinsics.f(page, "page");
        TreeMap<String, String> params = apiManager.buildParams(false);
        params.put("coin_pair_symbol", symbol);

        ParamsProcessor.process(params);
        return apiManager.appApi.listLatestOrders(apiManager.toRequestBody(params));
    }

    /** The pair's open orders and both balances (orders/latest): trade screen list. */
    public n<HttpResult<EntrustBean>> getEntrustOrders(@NotNull String symbol) {
        return latestOrders(symbol);
    }

    /** Java form with the unused paging arguments; the mask is ignored. */
    public static n<HttpResult<EntrustBean>> getEntrustOrders(ApiManager apiManager, String symbol, String pageSize, String page, int mask) {
        return apiManager.latestOrders(symbol);
    }

    /** The pair's open orders (orders/latest): current-orders screens. */
    public n<HttpResult<EntrustBean>> getCurrentOrders(@NotNull String symbol) {
        return latestOrders(symbol);
    }

    /** The pair's balances (orders/latest): the order form's available amount. */
    public n<HttpResult<EntrustBean>> getCoinBalance(@NotNull String symbol) {
        return latestOrders(symbol);
    }

    /**
     * Both forms of getEntrustOrders, plus getCurrentOrders and getCoinBalance, end here, so they
     * send one identical request and differ only in name.
     */
    private n<HttpResult<EntrustBean>> latestOrders(String symbol) {
        TreeMap<String, String> params = buildParams(false);
        params.put("coin_pair_symbol", symbol);
        ParamsProcessor.process(params);
        return appApi.listLatestOrders(toRequestBody(params));
    }

    /** Base parameters (timestamp, token when asked); the caller signs them before sending. */
    public final TreeMap<String, String> getBaseParams(boolean withToken) {
        return buildParams(withToken);
    }

    /** Same as buildParams (the name some screens use). */
    public final TreeMap<String, String> getCommonParams(boolean withToken) {
        return buildParams(withToken);
    }

    /** The exchange service (orders, balances). */
    public final AppApiService getApiService() {
        // getApiService, getAppApi and getApi all return the same appApi object.
        return appApi;
    }

    public final AppApiService getAppApi() {
        return appApi;
    }

    /** The contract service as Kotlin screens name it (api.contractService). */
    public final ContractApiService getContractService() {
        return contractApi;
    }

    /** The app service as Kotlin screens name it (apiManager.api). */
    public final AppApiService getApi() {
        return appApi;
    }

    /** Same as buildParams (the name the password-recovery screens use). */
    public final TreeMap<String, String> createBaseParams(boolean withToken) {
        return buildParams(withToken);
    }

    /** Same as toRequestBody (the name some screens use). */
    public final e0 buildBody(Map<String, String> map) {
        return toRequestBody(map);
    }


    /*
     * OTC相关
     */

    //OTC广告列表

    @NotNull
    public n<HttpResult<OTCCommdityBean>> getOtcCommodityList(@NotNull String side, @NotNull String symbol, @NotNull String isBlockTrade, @NotNull String payCoin, @NotNull String payment, @NotNull String sort, @NotNull String numberCode, int pageSize, int page, @NotNull String price) {
        Intrinsics.f(side, "side");
        Intrinsics.f(symbol, "symbol");
        Intrinsics.f(isBlockTrade, "isBlockTrade");
        Intrinsics.f(payCoin, "payCoin");
        Intrinsics.f(payment, "payment");
        Intrinsics.f(sort, "sort");
        Intrinsics.f(numberCode, "numberCode");
        Intrinsics.f(price, "price");
        TreeMap<String, String> params = buildParams(false);
        // Only symbol is always sent. Each other string goes out only when non-empty, and pageSize
        // or page only when not -1. For example, side "", payment "BANK", pageSize -1 and page 2
        // send symbol, payments "BANK" and page "2".
        if (!TextUtils.isEmpty(side)) {
            params.put("side", side);
        }
        params.put("symbol", symbol);
        if (!TextUtils.isEmpty(isBlockTrade)) {
            params.put("isBlockTrade", isBlockTrade);
        }
        if (!TextUtils.isEmpty(payCoin)) {
            params.put("payCoin", payCoin);
        }
        if (!TextUtils.isEmpty(payment)) {
            params.put("payments", payment);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!TextUtils.isEmpty(numberCode)) {
            params.put("numberCode", numberCode);
        }
        if (pageSize != -1) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        if (page != -1) {
            params.put("page", String.valueOf(page));
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        ParamsProcessor.process(params);
        // Ad searches go through otcApi, the only service on otcClient.
        n<HttpResult<OTCCommdityBean>> observable = otcApi.searchOtcAds(toRequestBody(params));
        return observable;
    }

    //OTC广告详情

    @NotNull
    public n<HttpResult<OTCADDetailBean>> getOtcAdvertDetail(@NotNull String advertId) {
        Intrinsics.f(advertId, "advertId");
        TreeMap<String, String> params = buildParams(false);
        params.put("advertId", advertId);

        ParamsProcessor.process(params);
        n<HttpResult<OTCADDetailBean>> observable = otcApi.getWantedDetail(toRequestBody(params));
        return observable;
    }

    //修改OTC广告状态

    @NotNull
    public n<HttpResult<Object>> updateAdvertStatus(@NotNull String advertId, @NotNull String advertType) {
        Intrinsics.f(advertId, "advertId");
        Intrinsics.f(advertType, "advertType");
        TreeMap<String, String> params = buildParams(false);
        params.put("advertId", advertId);
        params.put("advertType", advertType);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.validateAdvert(toRequestBody(params));
        return observable;
    }

    //    发送邮箱验证码（token 不为空时按 token 发送），flag 中置位的参数取默认值

    public static n requestEmailCode(ApiManager apiManager, String email, int operationType, String token2, int i) {
        // Bit 1 blanks email and bit 4 blanks token2; bit 2 is not read, so operationType is
        // always used as given.
        if ((i & 1) != 0) {
            email = "";
        }
        if ((i & 4) != 0) {
            token2 = "";
        }
        Intrinsics.f(email, "email");
        Intrinsics.f(token2, "token");
        TreeMap<String, String> params = apiManager.buildParams(false);
        // A non-empty token replaces the address: with mask 4 the given email is sent as
        // email_address, while a non-empty token2 sends token and no address.
        if (TextUtils.isEmpty(token2)) {
            params.put("email_address", email);
        } else {
            params.put("token", token2);
        }
        params.put("operation_type", String.valueOf(operationType));

        ParamsProcessor.process(params);
        return apiManager.appApi.verifyEmail(apiManager.toRequestBody(params));
    }

    //    OTC获取用户的单个币种的OTC现货账号资产信息

    @NotNull
    public n<HttpResult<OTCGetCoinBean>> getOtcCoinInfo(@NotNull String coin) {
        Intrinsics.f(coin, "coin");
        TreeMap<String, String> params = buildParams(false);
        params.put("coin_symbol", coin);

        ParamsProcessor.process(params);
        n<HttpResult<OTCGetCoinBean>> observable = appApi.getOtcCoinAccount(toRequestBody(params));
        return observable;
    }

    /**
     * OTC访问订单列表
     */
    @NotNull
    public n<HttpResult<OTCOrderBean>> getOtcOrders(@NotNull String status,
                                                    @NotNull String payCoin, @NotNull String startTime, @NotNull String endTime,
                                                    int pageSize, int page, @NotNull String coinSymbol,
                                                    @NotNull String tradeType) {
        Intrinsics.f(status, "status");
        Intrinsics.f(payCoin, "payCoin");
        Intrinsics.f(startTime, "startTime");
        Intrinsics.f(endTime, "endTime");
        Intrinsics.f(coinSymbol, "coinSymbol");
        Intrinsics.f(tradeType, "tradeType");
        TreeMap<String, String> params = buildParams(false);
        // The six filters are sent only when non-empty; page_size and page_number are always sent,
        // so a page of 0 goes out as "0".
        if (!TextUtils.isEmpty(status)) {
            params.put("order_status", status);
        }
        if (!TextUtils.isEmpty(tradeType)) {
            params.put("trade_type", tradeType);
        }
        if (!TextUtils.isEmpty(startTime)) {
            params.put("from_date", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("to_date", endTime);
        }
        if (!TextUtils.isEmpty(payCoin)) {
            params.put("pay_coin", payCoin);
        }
        if (!TextUtils.isEmpty(coinSymbol)) {
            params.put("coin_symbol", coinSymbol);
        }
        params.put("page_size", String.valueOf(pageSize));
        params.put("page_number", String.valueOf(page));

        ParamsProcessor.process(params);
        n<HttpResult<OTCOrderBean>> observable = appApi.listOtcOrdersByStatus(toRequestBody(params));
        return observable;
    }


    //    确认放行交易订单

    @NotNull
    public n<HttpResult<Object>> confirmOtcOrder(@NotNull String sequence) {
        // Like getOtcOrderDetail, getOtcOrderPayInfo and markOtcOrderPaid, the body is the order
        // sequence plus the timestamp; only the otcApi method differs.
        Intrinsics.f(sequence, "sequence");
        TreeMap<String, String> params = buildParams(false);
        params.put("sequence", sequence);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.cancelComplaint(toRequestBody(params));
        return observable;
    }

    //    获取OTC交易订单详情

    @NotNull
    public n<HttpResult<OTCOrderDetailBean>> getOtcOrderDetail(@NotNull String sequence) {
        Intrinsics.f(sequence, "sequence");
        TreeMap<String, String> params = buildParams(false);
        params.put("sequence", sequence);

        ParamsProcessor.process(params);
        n<HttpResult<OTCOrderDetailBean>>
                observable = otcApi.getOrderDetail(toRequestBody(params));
        return observable;
    }

    //    获取OTC订单支付信息

    @NotNull
    public n<HttpResult<Object>> getOtcOrderPayInfo(@NotNull String sequence) {
        Intrinsics.f(sequence, "sequence");
        TreeMap<String, String> params = buildParams(false);
        params.put("sequence", sequence);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.cancelOtcOrder(toRequestBody(params));
        return observable;
    }

    //    用户选择支付方式

    @NotNull
    public n<HttpResult<Object>> confirmOtcPayment(@NotNull String sequence, @NotNull String payment) {
        Intrinsics.f(sequence, "sequence");
        Intrinsics.f(payment, "payment");
        TreeMap<String, String> params = buildParams(false);
        params.put("sequence", sequence);
        // The chosen payment goes beside the sequence; neither value is checked for emptiness.
        params.put("payment", payment);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.markOrderPaid(toRequestBody(params));
        return observable;
    }

    //    标记用户交易对方已付款
    @NotNull
    public n<HttpResult<Object>> markOtcOrderPaid(@NotNull String sequence) {
        Intrinsics.f(sequence, "sequence");
        TreeMap<String, String> params = buildParams(false);
        params.put("sequence", sequence);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.confirmOrder(toRequestBody(params));
        return observable;
    }

    //    发起OTC交易申诉

    @NotNull
    public n<HttpResult<Object>> appealOtcOrder(@NotNull String sequence, @NotNull String complainId) {
        Intrinsics.f(sequence, "sequence");
        Intrinsics.f(complainId, "complainId");
        TreeMap<String, String> params = buildParams(false);
        params.put("sequence", sequence);
        // Both the order sequence and the complaint id are always sent; neither is checked for
        // emptiness.
        params.put("complainId", complainId);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = otcApi.complainOrder(toRequestBody(params));
        return observable;
    }

    //    客服支持

    @NotNull
    public n<HttpResult<FiatCustomerSupportBean>> getCustomerSupport() {
        TreeMap<String, String> params = buildParams(false);
        ParamsProcessor.process(params);
        n<HttpResult<FiatCustomerSupportBean>> observable = fiatApi.getFiatSupport(toRequestBody(params));
        return observable;
    }

    //    获取支付方式列表

    @NotNull
    public n<HttpResult<ArrayList<PaymentBean>>> getPaymentList(@NotNull String isOpen) {
        TreeMap<String, String> params = buildParams(false);
        // isOpen is sent even when empty; getPaymentMethods and mask bit 1 both send "".
        params.put("isOpen", isOpen);

        ParamsProcessor.process(params);
        n<HttpResult<ArrayList<PaymentBean>>>
                observable = otcApi.findPayments(toRequestBody(params));
        return observable;
    }

    /** Saves a receiving method: otc/payment/update when the fields carry an "id", else otc/payment/add. */
    @NotNull
    public n<HttpResult<Object>> savePayment(@NotNull Map<String, String> fields) {
        TreeMap<String, String> params = buildParams(false);
        // putAll runs after buildParams, so a "timestamp" entry in fields replaces the generated
        // one. Only the chosen branch of the conditional builds a body, so one body is built.
        params.putAll(fields);
        ParamsProcessor.process(params);
        // The choice tests only for the key: an "id" entry with an empty value still goes to
        // updatePaymentMethod.
        return fields.containsKey("id") ? otcApi.updatePaymentMethod(toRequestBody(params)) : otcApi.addPayment(toRequestBody(params));
    }

    /** Every payment method of the user, turned on or off. */
    @NotNull
    public n<HttpResult<ArrayList<PaymentBean>>> getPaymentMethods() {
        return getPaymentList("");
    }

    // flag 中置位的参数取默认值
    public static n getPaymentListWithDefaults(ApiManager apiManager, String isOpen, int i) {
        // Only bit 1 is read; i = 1 sends an empty isOpen.
        return apiManager.getPaymentList((i & 1) != 0 ? "" : isOpen);
    }

    //    买家提交下单，flag 中置位的参数取默认值

    public static n saveBuyOrder(ApiManager apiManager, String advertId, String volume, String price, String totalPrice, String buyDescribe, String type, int flag) {
        // Bit 0x10 or a null description gives ""; the other arguments have no defaults, so flag
        // 0x10 only blanks the description.
        if ((flag & 0x10) != 0 || buyDescribe == null) buyDescribe = "";
        Intrinsics.f(advertId, "advertId");
        Intrinsics.f(volume, "volume");
        Intrinsics.f(price, "price");
        Intrinsics.f(totalPrice, "totalPrice");
        Intrinsics.f(buyDescribe, "description");
        Intrinsics.f(type, "type");
        TreeMap<String, String> params = apiManager.buildParams(false);
        params.put("advertId", advertId);
        params.put("volume", volume);
        params.put("price", price);
        params.put("totalPrice", totalPrice);
        params.put("description", buyDescribe);
        params.put("type", type);

        ParamsProcessor.process(params);
        return apiManager.otcApi.saveBuyOrder(apiManager.toRequestBody(params));
    }

    //    商家提交下单，flag 中置位的参数取默认值

    public static n saveSellOrder(ApiManager apiManager, String advertId, String volume, String price, String totalPrice, String sellDescribe, String type, int flag) {
        // Same body as saveBuyOrder; only the endpoint, otcApi.saveSellOrder, differs.
        if ((flag & 0x10) != 0 || sellDescribe == null) sellDescribe = "";
        Intrinsics.f(advertId, "advertId");
        Intrinsics.f(volume, "volume");
        Intrinsics.f(price, "price");
        Intrinsics.f(totalPrice, "totalPrice");
        Intrinsics.f(sellDescribe, "description");
        Intrinsics.f(type, "type");
        TreeMap<String, String> params = apiManager.buildParams(false);
        params.put("advertId", advertId);
        params.put("volume", volume);
        params.put("price", price);
        params.put("totalPrice", totalPrice);
        params.put("description", sellDescribe);
        params.put("type", type);

        ParamsProcessor.process(params);
        return apiManager.otcApi.saveSellOrder(apiManager.toRequestBody(params));
    }

    /** The buy-order form's name for saveBuyOrder (NewVersionOTCBuyActivity's submit). */
    public static n placeOrderWithDefaults(ApiManager apiManager, String advertId, String volume, String price, String totalPrice, String buyDescribe, String type, int flag) {
        return saveBuyOrder(apiManager, advertId, volume, price, totalPrice, buyDescribe, type, flag);
    }

    /** The sell-order form's name for saveSellOrder (NewVersionOTCSellActivity's submit). */
    public static n createOtcOrder(ApiManager apiManager, String advertId, String volume, String price, String totalPrice, String sellDescribe, String type, int flag) {
        return saveSellOrder(apiManager, advertId, volume, price, totalPrice, sellDescribe, type, flag);
    }

    /** The buy order page's name for getOtcOrderDetail (v4/otc/order_detail). */
    @NotNull
    public n<HttpResult<OTCOrderDetailBean>> getOrderDetail(@NotNull String sequence) {
        return getOtcOrderDetail(sequence);
    }

    /** Puts a user on my P2P blacklist (otc/user_contacts, relationType BLACKLIST), as blockUser. */
    @NotNull
    public n<HttpResult<Object>> addBlackList(@NotNull String otherUid) {
        return blockUser(otherUid);
    }

    /** Drops a user from my contacts (otc/user_contacts_remove): unfollows them, or takes them off my blacklist. */
    @NotNull
    public n<HttpResult<Object>> removeFriend(@NotNull String otherUid) {
        Intrinsics.f(otherUid, "otherUid");
        TreeMap<String, String> params = buildParams(false);
        // The other user's id is sent under friendId, unlike otherUid in addFriend and blockUser.
        params.put("friendId", otherUid);

        ParamsProcessor.process(params);
        return otcApi.removeUserContact(toRequestBody(params));
    }

    //    取消委托

    /** cancelSpotOrder under the name the favourites list calls. */
    @NotNull
    public n<HttpResult<Object>> cancelOrder(@NotNull String order_id, @NotNull String symbol) {
        return cancelSpotOrder(order_id, symbol);
    }

    @NotNull
    public n<HttpResult<Object>> cancelSpotOrder(@NotNull String order_id, @NotNull String symbol) {
        // order_id and coin_pair_symbol are both always sent; cancelOrder above forwards here.
        Intrinsics.f(order_id, "order_id");
        Intrinsics.f(symbol, "symbol");
        TreeMap<String, String> params = buildParams(false);
        params.put("order_id", order_id);
        params.put("coin_pair_symbol", symbol);

        ParamsProcessor.process(params);
        n<HttpResult<Object>> observable = appApi.cancelOrder(toRequestBody(params));
        return observable;
    }

    /**
     * 通用
     */
    public final TreeMap<String, String> buildParams(boolean withToken) {
        // A TreeMap keeps its keys sorted: token, operation_type and timestamp put in that order
        // iterate as operation_type, timestamp, token.
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The timestamp is taken when the map is built, not when the request is sent. Every
        // request method in this class passes false, so none of them adds the token key.
        treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (withToken && !TextUtils.isEmpty(token)) {
            treeMap.put("token", token);
        }
        return treeMap;
    }

    /** The names screens call buildParams by. */
    public final TreeMap<String, String> createParams(boolean withToken) {
        return buildParams(withToken);
    }

    public final TreeMap<String, String> baseParams(boolean withToken) {
        return buildParams(withToken);
    }

    /** The name screens call toRequestBody by. */
    public final e0 createRequestBody(Map<String, String> map) {
        return toRequestBody(map);
    }

    /** More names screens call toRequestBody by. */
    public final e0 buildRequestBody(Map<String, String> map) {
        return toRequestBody(map);
    }

    public final e0 getJsonRequestBody(Map<String, String> map) {
        return toRequestBody(map);
    }

    public final e0 buildRequest(Map<String, String> map) {
        return toRequestBody(map);
    }

    public final e0 toRequestBody(Map<String, String> map) {
        e0.a companion = e0.Companion;
        // Every value is a String, so numbers arrive quoted; page_size 20 becomes
        // "page_size":"20". JSONObject turns the map into JSON text, which goes to e0.Companion.a
        // with the media type from y.a.b.
        y mediaType = y.a.b("application/json;charset=utf-8");
        String json = new JSONObject(map).toString();
        return companion.a(json, mediaType);
    }
}
