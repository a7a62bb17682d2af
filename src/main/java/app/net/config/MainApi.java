/*
 * Declares the Retrofit endpoints for account, security, wallet, spot order, fiat, message and
 * public market calls. Every method returns an n wrapping HttpResult, typed to the response data
 * the caller reads, and Retrofit builds each request from the method's annotations. Most calls are
 * POST with a caller-built e0 body. The GET calls (fiat orders and currencies, fiat config, about,
 * app version and header symbols) send a string map as query parameters instead. Paths carry no
 * leading slash, so Retrofit resolves them under the base URL's path rather than at the host root.
 */
package app.net.config;

import com.google.gson.JsonObject;
import com.garvarex.exchange.bean.AboutUSBean;
import com.garvarex.exchange.bean.AppUpdateBean;
import com.garvarex.exchange.bean.BlockChainNetworkBean;
import com.garvarex.exchange.bean.CashFlowTypeBean;
import com.garvarex.exchange.bean.CheckAccountRegisteredBean;
import com.garvarex.exchange.bean.DepositAssetBean;
import com.garvarex.exchange.bean.DepositDetailBean;
import com.garvarex.exchange.bean.DepositTransherBean;
import com.garvarex.exchange.bean.FindPwdOneStepResponseBean;
import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.bean.LoginSendVerificationCodeBean;
import com.garvarex.exchange.bean.OTCAssetBean;
import com.garvarex.exchange.bean.OTCGetCoinBean;
import com.garvarex.exchange.bean.OTCOrderBean;
import com.garvarex.exchange.bean.PublicInfoBean;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.bean.address.AddressBean;
import com.garvarex.exchange.bean.coin.RateBean;
import com.garvarex.exchange.bean.dev.MessageBean;
import com.garvarex.exchange.bean.dev.NoticeBean;
import com.garvarex.exchange.bean.fiat.CryptoBuyInfoBean;
import com.garvarex.exchange.bean.fiat.CryptoRateFeeInfoBean;
import com.garvarex.exchange.bean.fiat.FiatCurrencyCountryBean;
import com.garvarex.exchange.bean.fiat.FiatDepositCreateOrderBean;
import com.garvarex.exchange.bean.fiat.FiatDepositOrderDetailBean;
import com.garvarex.exchange.bean.fund.AccountInfo;
import com.garvarex.exchange.bean.fund.CashFlowBean;
import com.garvarex.exchange.bean.fund.TransactionsRecordBean;
import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean;
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean;
import com.garvarex.exchange.bean.trade.EntrustBean;
import com.garvarex.exchange.bean.trade.OrderDetailBean;
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean;
import com.garvarex.exchange.new_version.bean.CoinIntroBean;
import com.garvarex.exchange.new_version.bean.ImageTokenBean;
import com.garvarex.exchange.new_version.bean.ReadMessageCountBean;
import com.garvarex.exchange.otc.bean.OTCIMDetailsProblemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.n;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import t2.e0;

/**
 * Several methods share one path and result type, so each screen keeps its own name. The paths
 * wallet/addresses, messages, gauth/enable, fiat/currency/list, public/index,
 * public/index/refresh, gesture/disable, gesture/enable, orders/history, app/version,
 * public/about, recover/identify and records/transactions/ex each have two methods. A path or body
 * change on the server must be made on every method in its group. JsonObject results, such as
 * those from register, uploadImage and biometricAuth, are read by field name. Object results have
 * no checked data shape. submitFiatDeposit posts to fiat/deposit-info with the same bean type as
 * WalletFiatApi.getFiatDepositInfo.
 */
public interface MainApi {
    /**
     * 修改手机号
     */
    @POST("user/info/mobile/update")
    @NotNull
    n<HttpResult<Object>> updateMobile(@Body @NotNull e0 requestBody);

    /**
     * 撤销订单
     */
    @POST("orders/cancel")
    @NotNull
    n<HttpResult<Object>> cancelOrder(@Body @NotNull e0 requestBody);

    /**
     * 账户余额
     */
    @POST("finance/account-balance")
    @NotNull
    n<HttpResult<AccountInfo>> getAccountBalance(@Body @NotNull e0 requestBody);

    /**
     * 公告
     */
    @POST("announcements")
    @NotNull
    n<HttpResult<NoticeBean>> listAnnouncements(@Body @NotNull e0 requestBody);

    /**
     * 近态委托
     */
    @POST("orders/latest")
    @NotNull
    n<HttpResult<EntrustBean>> listLatestOrders(@Body @NotNull e0 requestBody);

    /**
     * 创建法币充值订单
     */
    @POST("fiat/order/create")
    @NotNull
    n<HttpResult<FiatDepositCreateOrderBean>> createFiatOrder(@Body @NotNull e0 requestBody);

    /**
     * 币简介
     */
    @POST("public/coin/intro")
    @NotNull
    n<HttpResult<CoinIntroBean>> getCoinIntro(@Body @NotNull e0 requestBody);

    /**
     * 地址列表
     */
    @POST("wallet/addresses")
    @NotNull
    n<HttpResult<AddressBean>> listWalletAddresses(@Body @NotNull e0 requestBody);

    /** wallet/addresses again, as the chain address screen calls it. */
    @POST("wallet/addresses")
    @NotNull
    n<HttpResult<AddressBean>> getAddressList(@Body @NotNull e0 requestBody);

    /**
     * 上传base64图片
     */
    @POST("public/base64image/upload")
    @NotNull
    n<HttpResult<JsonObject>> uploadBase64Image(@Body @NotNull e0 requestBody);

    /**
     * otc获取IM详情问责
     */
    @POST("questions/details")
    @NotNull
    n<HttpResult<OTCIMDetailsProblemBean>> getQuestionDetails(@Body @NotNull e0 requestBody);

    /**
     * 短信验证
     */
    @POST("verify/sms")
    @NotNull
    n<HttpResult<String>> verifySms(@Body @NotNull e0 requestBody);

    /**
     * 回复问责
     */
    @POST("questions/reply")
    @NotNull
    n<HttpResult<Object>> replyQuestion(@Body @NotNull e0 requestBody);

    /**
     * 获取充币账户
     */
    @POST("finance/deposit-account")
    @NotNull
    n<HttpResult<DepositAssetBean>> getDepositAccount(@Body @NotNull e0 requestBody);

    /**
     * 提币
     */
    @POST("finance/withdraw")
    @NotNull
    n<HttpResult<Object>> withdraw(@Body @NotNull e0 requestBody);

    /**
     * 修改邮箱
     */
    @POST("user/info/email/update")
    @NotNull
    n<HttpResult<Object>> updateEmail(@Body @NotNull e0 requestBody);

    /**
     * 获取法币资产信息
     */
    @POST("finance/otc/accounts")
    @NotNull
    n<HttpResult<OTCAssetBean>> getOtcAccounts(@Body @NotNull e0 requestBody);

    /**
     * 最新成交
     */
    @POST("public/trade-list")
    @NotNull
    n<HttpResult<ArrayList<HomepageTradeBean>>> listTrades(@Body @NotNull e0 requestBody);

    /**
     * 获取币种网络
     */
    @POST("finance/chains")
    @NotNull
    n<HttpResult<List<BlockChainNetworkBean>>> listChains(@Body @NotNull e0 requestBody);

    /**
     * 私信
     */
    @POST("messages")
    @NotNull
    n<HttpResult<MessageBean>> listMessages(@Body @NotNull e0 requestBody);

    /** messages again, as the mail screen calls it. */
    @POST("messages")
    @NotNull
    n<HttpResult<MessageBean>> getMessages(@Body @NotNull e0 requestBody);

    /**
     * 开启手势登录
     */
    @POST("user/security/auth/gesture/open")
    @NotNull
    n<HttpResult<Object>> enableGestureAuth(@Body @NotNull e0 requestBody);

    /**
     * 充值详情
     */
    @POST("records/deposit/details")
    @NotNull
    n<HttpResult<DepositDetailBean>> getDepositDetail(@Body @NotNull e0 requestBody);

    /**
     * 委托单详情列表
     */
    @POST("orders/trades/by-order")
    @NotNull
    n<HttpResult<OrderDetailBean>> getOrderTrades(@Body @NotNull e0 requestBody);

    /**
     * 激活google
     */
    @POST("user/security/auth/gauth/generate")
    @NotNull
    n<HttpResult<JsonObject>> generateGauthKey(@Body @NotNull e0 requestBody);

    /**
     * 登录校验
     */
    @POST("login/identify")
    @NotNull
    n<HttpResult<LoginSendVerificationCodeBean>> identifyLogin(@Body @NotNull e0 requestBody);

    /**
     * 注册校验
     */
    @POST("register/check")
    @NotNull
    n<HttpResult<CheckAccountRegisteredBean>> checkRegistered(@Body @NotNull e0 requestBody);

    /**
     * 法币订单列表
     */
    @GET("fiat/order/list")
    @NotNull
    n<HttpResult<List<FiatDepositOrderDetailBean>>> listFiatOrders(@QueryMap @NotNull Map<String, String> map);

    /**
     * 添加提币地址
     */
    @POST("wallet/addresses/add")
    @NotNull
    n<HttpResult<Object>> addWalletAddress(@Body @NotNull e0 requestBody);

    /**
     * 币币划转
     */
    @POST("finance/deposit-transfer")
    @NotNull
    n<HttpResult<DepositTransherBean>> depositTransfer(@Body @NotNull e0 requestBody);

    /**
     * 现货交易流水
     */
    @POST("records/transactions/ex")
    @NotNull
    n<HttpResult<CashFlowBean>> getCashFlowList(@Body @NotNull e0 requestBody);

    /**
     * 开启Google二步验证
     */
    @POST("user/security/auth/gauth/enable")
    @NotNull
    n<HttpResult<Object>> enableGauth(@Body @NotNull e0 requestBody);

    /** Name GoogleValidationSubmitListener uses for enableGauth (a declared method: Retrofit can't call default ones here). */
    @POST("user/security/auth/gauth/enable")
    n<HttpResult<Object>> bindGoogleAuth(@Body @NotNull e0 requestBody);

    /**
     * 确认登录
     */
    @POST("login/confirm")
    @NotNull
    n<HttpResult<Object>> confirmLogin(@Body @NotNull e0 requestBody);

    /**
     * 修改昵称
     */
    @POST("user/info/nickname/update")
    @NotNull
    n<HttpResult<Object>> updateNickname(@Body @NotNull e0 requestBody);

    /**
     * 创建委托
     */
    @POST("orders")
    @NotNull
    n<HttpResult<EntrustBean>> createOrder(@Body @NotNull e0 requestBody);

    /**
     * 法币货币
     */
    @GET("fiat/currency/list")
    @NotNull
    n<HttpResult<List<FiatCurrencyCountryBean>>> listFiatCurrencies(@QueryMap @NotNull Map<String, String> map);

    /** The same list under the name the quick-buy screen calls it by. */
    @GET("fiat/currency/list")
    @NotNull
    n<HttpResult<List<FiatCurrencyCountryBean>>> getFiatCurrencies(@QueryMap @NotNull Map<String, String> map);

    /** Submits a fiat deposit with its proof (the fiat API's fiat/deposit-info, as WalletFiatApi.getFiatDepositInfo). */
    @POST("fiat/deposit-info")
    @NotNull
    n<HttpResult<com.garvarex.exchange.bean.fiat.FiatDepositBean>> submitFiatDeposit(@Body @NotNull e0 requestBody);

    /**
     * 汇率
     */
    @POST("public/rates")
    @NotNull
    n<HttpResult<RateBean>> getRates(@Body @NotNull e0 requestBody);

    /**
     * 注册
     */
    @POST("register")
    @NotNull
    n<HttpResult<JsonObject>> register(@Body @NotNull e0 requestBody);

    /**
     * 获取图片token
     */
    @POST("public/image/token")
    @NotNull
    n<HttpResult<ImageTokenBean>> uploadImageToken(@Body @NotNull e0 requestBody);

    /**
     * 获取市场信息
     */
    @POST("public/index")
    @NotNull
    n<HttpResult<PublicInfoBean>> getPublicIndex(@Body @NotNull e0 requestBody);

    /** Name CoinMarketCache uses for getPublicIndex. */
    @POST("public/index")
    n<HttpResult<PublicInfoBean>> getPublicInfo(@Body @NotNull e0 requestBody);

    /**
     * 忘记密码验证
     */
    @POST("recover/verify")
    @NotNull
    n<HttpResult<JsonObject>> verifyRecover(@Body @NotNull e0 requestBody);

    /**
     * 获取单个币种资产
     */
    @POST("finance/account-by-coin")
    @NotNull
    n<HttpResult<OTCGetCoinBean>> getOtcCoinAccount(@Body @NotNull e0 requestBody);

    /**
     * 关闭手势登录
     */
    @POST("user/security/auth/gesture/disable")
    @NotNull
    n<HttpResult<Object>> disableGestureAuth(@Body @NotNull e0 requestBody);

    /** Name GesturePwdSetCallback uses for disableGestureAuth. */
    @POST("user/security/auth/gesture/disable")
    n<HttpResult<Object>> disableGesturePwd(@Body @NotNull e0 requestBody);

    /**
     * 实名认证信息
     */
    @POST("user/info/realname/verify")
    @NotNull
    n<HttpResult<Object>> verifyRealName(@Body @NotNull e0 requestBody);

    /**
     * otc和币币账户划转
     */
    @POST("finance/otc/transfer")
    @NotNull
    n<HttpResult<Object>> transferOtc(@Body @NotNull e0 requestBody);

    /**
     * 上传图片
     */
    @POST("public/image/upload")
    @NotNull
    n<HttpResult<JsonObject>> uploadImage(@Body @NotNull e0 requestBody);

    /**
     * 提交问题
     */
    @POST("questions/ask")
    @NotNull
    n<HttpResult<JsonObject>> askQuestion(@Body @NotNull e0 requestBody);

    /**
     * 关于我们
     */
    @GET("public/about")
    @NotNull
    n<HttpResult<ArrayList<AboutUSBean>>> getAboutUs(@QueryMap @NotNull Map<String, String> map);

    /**
     * 创建订单
     */
    @POST("orders/create")
    @NotNull
    n<HttpResult<Object>> createTradeOrder(@Body @NotNull e0 requestBody);

    /**
     * 生物识别登录
     */
    @POST("auth/biometric")
    @NotNull
    n<HttpResult<JsonObject>> biometricAuth(@Body @NotNull e0 requestBody);

    /**
     * 获取其他的流水类型
     */
    @POST("records/transactions/scene/others")
    @NotNull
    n<HttpResult<CashFlowTypeBean>> getOthersCashFlowScene(@Body @NotNull e0 requestBody);

    /**
     * 设置信息为已读
     */
    @POST("messages/read")
    @NotNull
    n<HttpResult<Object>> markMessagesRead(@Body @NotNull e0 requestBody);

    /**
     * 开启短信认证
     */
    @POST("user/security/verify/mobile/enable")
    @NotNull
    n<HttpResult<Object>> enableMobileVerify(@Body @NotNull e0 requestBody);

    /**
     * 手势登录
     */
    @POST("auth/gesture")
    @NotNull
    n<HttpResult<JsonObject>> gestureAuth(@Body @NotNull e0 requestBody);

    /**
     * 获取现货流水类型
     */
    @POST("records/transactions/scene/ex")
    @NotNull
    n<HttpResult<CashFlowSceneBean>> getExCashFlowScene(@Body @NotNull e0 requestBody);

    /**
     * 重置密码
     */
    @POST("recover/reset")
    @NotNull
    n<HttpResult<Object>> resetPassword(@Body @NotNull e0 requestBody);

    /**
     * 法币换币询价
     */
    @POST("fiat/crypto/quote")
    @NotNull
    n<HttpResult<CryptoRateFeeInfoBean>> getCryptoQuote(@Body @NotNull e0 requestBody);

    /**
     * 法币换币配置
     */
    @GET("fiat/config")
    @NotNull
    n<HttpResult<CryptoBuyInfoBean>> getFiatConfig(@QueryMap @NotNull Map<String, String> map);

    /**
     * 关闭Google验证
     */
    @POST("user/security/auth/gauth/disable")
    @NotNull
    n<HttpResult<Object>> disableGauth(@Body @NotNull e0 requestBody);

    /**
     * 资金流水
     */
    @POST("records/transactions/all")
    @NotNull
    n<HttpResult<TransactionsRecordBean>> listTransactions(@Body @NotNull e0 requestBody);

    /**
     * 历史委托
     */
    @POST("orders/history")
    @NotNull
    n<HttpResult<EntrustBean>> listOrderHistory(@Body @NotNull e0 requestBody);

    /** orders/history again, as the order history screen calls it. */
    @POST("orders/history")
    @NotNull
    n<HttpResult<EntrustBean>> getHistoryOrders(@Body @NotNull e0 requestBody);

    /**
     * 未读信息数量
     */
    @POST("messages/unread/count")
    @NotNull
    n<HttpResult<ReadMessageCountBean>> getUnreadCount(@Body @NotNull e0 requestBody);

    /**
     * 撤消提币
     */
    @POST("finance/cancel-withdrawal")
    @NotNull
    n<HttpResult<Object>> cancelWithdrawal(@Body @NotNull e0 requestBody);

    /**
     * 关闭短信认证
     */
    @POST("user/security/verify/mobile/disable")
    @NotNull
    n<HttpResult<Object>> disableMobileVerify(@Body @NotNull e0 requestBody);

    /**
     * 资金详情
     */
    @POST("records/transactions/detail")
    @NotNull
    n<HttpResult<TransactionsRecordBean.Record>> getTransactionDetail(@Body @NotNull e0 requestBody);

    /**
     * 获取充币地址
     */
    @POST("finance/deposit-address")
    @NotNull
    n<HttpResult<JsonObject>> getDepositAddress(@Body @NotNull e0 requestBody);

    /**
     * 确认手势登录
     */
    @POST("user/security/auth/gesture/confirm")
    @NotNull
    n<HttpResult<Object>> confirmGestureAuth(@Body @NotNull e0 requestBody);

    /**
     * 绑定邮箱
     */
    @POST("user/info/email/bind")
    @NotNull
    n<HttpResult<Object>> bindEmail(@Body @NotNull e0 requestBody);

    /**
     * 获取首页数据
     */
    @POST("public/index/refresh")
    @NotNull
    n<HttpResult<HomepageIndexBean>> refreshHomepageIndex(@Body @NotNull e0 requestBody);

    /** Same endpoint, under the name the home tab calls. */
    @POST("public/index/refresh")
    @NotNull
    n<HttpResult<HomepageIndexBean>> getHomepageIndex(@Body @NotNull e0 requestBody);

    /**
     * app升级信息
     */
    @GET("app/version")
    @NotNull
    n<HttpResult<AppUpdateBean>> getAppVersion(@QueryMap @NotNull Map<String, String> map);

    /** app/version again, for the about page's update button. */
    @GET("app/version")
    @NotNull
    n<HttpResult<AppUpdateBean>> getApkDownloadUrl(@QueryMap @NotNull Map<String, String> map);

    /** public/about again, for the about page's version rows. */
    @GET("public/about")
    @NotNull
    n<HttpResult<ArrayList<AboutUSBean>>> getAboutVersion(@QueryMap @NotNull Map<String, String> map);

    /**
     * OTC订单
     */
    @POST("orders/otc/by-status")
    @NotNull
    n<HttpResult<OTCOrderBean>> listOtcOrdersByStatus(@Body @NotNull e0 requestBody);

    /**
     * 获取用户信息
     */
    @POST("user/info")
    @NotNull
    n<HttpResult<UserInfoData>> getUserInfo(@Body @NotNull e0 requestBody);

    /**
     * 删除地址
     */
    @POST("wallet/addresses/delete")
    @NotNull
    n<HttpResult<Object>> deleteWalletAddress(@Body @NotNull e0 requestBody);

    /**
     * 邮箱验证
     */
    @POST("verify/email")
    @NotNull
    n<HttpResult<String>> verifyEmail(@Body @NotNull e0 requestBody);

    /**
     * 修改密码
     */
    @POST("user/security/auth/password/update")
    @NotNull
    n<HttpResult<Object>> updatePassword(@Body @NotNull e0 requestBody);

    /**
     * 退出登录
     */
    @POST("login/logout")
    @NotNull
    n<HttpResult<Object>> logout(@Body @NotNull e0 requestBody);

    /**
     * 现货资金流水
     */
    @POST("records/transactions/ex")
    @NotNull
    n<HttpResult<CashFlowBean>> getExCashFlowRecords(@Body @NotNull e0 requestBody);

    /**
     * 绑定手机号
     */
    @POST("user/info/mobile/bind")
    @NotNull
    n<HttpResult<Object>> bindMobile(@Body @NotNull e0 requestBody);

    /**
     * 获取顶部数据
     */
    @GET("public/header-symbol")
    @NotNull
    n<HttpResult<ArrayList<HomepageTradeBean>>> getHeaderSymbols(@QueryMap @NotNull Map<String, String> map);

    /**
     * 开启手势登录(确认)
     */
    @POST("user/security/auth/gesture/enable")
    @NotNull
    n<HttpResult<JsonObject>> enableGestureAuthConfirm(@Body @NotNull e0 requestBody);

    /** Name GesturePwdSetCallback uses for enableGestureAuthConfirm. */
    @POST("user/security/auth/gesture/enable")
    n<HttpResult<JsonObject>> confirmSetGesture(@Body @NotNull e0 requestBody);

    /**
     * 找回密码账户校验
     */
    @POST("recover/identify")
    @NotNull
    n<HttpResult<FindPwdOneStepResponseBean>> identifyRecovery(@Body @NotNull e0 requestBody);

    /** Name ForgetPasswordSendCodeListener uses for identifyRecovery. */
    @POST("recover/identify")
    n<HttpResult<FindPwdOneStepResponseBean>> findPasswordStepOne(@Body @NotNull e0 requestBody);
}
