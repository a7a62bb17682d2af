/*
 * Declares the Retrofit endpoints for internal wallet transfers and for fiat deposits, purchases
 * and sales. Internal-transfer calls are under wallet/internal-transfer/ and fiat calls are under
 * fiat/, and every path is relative to the base URL. All methods post a caller-built e0 body
 * except listInternalTransferInfo, which is a GET that sends its string map as query parameters.
 * Each method returns an n wrapping HttpResult, typed to the data the caller reads.
 */
package app.net.config;

import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.bean.WithdrawInternalAddressBean;
import com.garvarex.exchange.bean.WithdrawInternalBean;
import com.garvarex.exchange.bean.fiat.DepositRecordBean;
import com.garvarex.exchange.bean.fiat.ExchangeRecordBean;
import com.garvarex.exchange.bean.fiat.FiatCustomerSupportBean;
import com.garvarex.exchange.bean.fiat.FiatDepositBean;
import com.garvarex.exchange.bean.fiat.FiatDepositWayBean;
import com.garvarex.exchange.bean.fiat.FiatPublicInfoBean;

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
 * Some results are boxed values rather than beans: Integer from createInternalAddress and
 * supportsInnerAddress, Double from sendInternalTransfer and Boolean from removeInternalAddress.
 * For these, the server's data field must be a plain number or boolean. sellFiat and purchaseFiat
 * declare Object, so no data shape is checked for them. listInternalAddresses and
 * getInternalAddressList post to the same path with the same result type, so a server change to
 * that endpoint must be applied to both.
 */
public interface WalletFiatApi {

    /**
     * 创建内部转账地址
     */
    @POST("wallet/internal-transfer/address/create")
    @NotNull
    n<HttpResult<Integer>> createInternalAddress(@Body @NotNull e0 requestBody);

    /**
     * 内部链转帐页面信息
     */
    @GET("wallet/internal-transfer/public-info")
    @NotNull
    n<HttpResult<List<WithdrawInternalBean>>> listInternalTransferInfo(@QueryMap @NotNull Map<String, String> map);

    /**
     * 校验地址是否是内部地址
     */
    @POST("wallet/internal-transfer/support-inner-address")
    @NotNull
    n<HttpResult<Integer>> supportsInnerAddress(@Body @NotNull e0 requestBody);

    /**
     * 法币基础信息
     */
    @POST("fiat/basic-info")
    @NotNull
    n<HttpResult<FiatPublicInfoBean>> getFiatBasicInfo(@Body @NotNull e0 requestBody);

    /**
     * 客服信息
     */
    @POST("fiat/support")
    @NotNull
    n<HttpResult<FiatCustomerSupportBean>> getFiatSupport(@Body @NotNull e0 requestBody);

    /**
     * 法币充值记录
     */
    @POST("fiat/deposits")
    @NotNull
    n<HttpResult<DepositRecordBean>> listFiatDeposits(@Body @NotNull e0 requestBody);

    /**
     * 充值方式
     */
    @POST("fiat/payment-methods")
    @NotNull
    n<HttpResult<FiatDepositWayBean>> listPaymentMethods(@Body @NotNull e0 requestBody);

    /**
     * 法币卖出
     */
    @POST("fiat/sell")
    @NotNull
    n<HttpResult<Object>> sellFiat(@Body @NotNull e0 requestBody);

    /**
     * 发起内部转账
     */
    @POST("wallet/internal-transfer/send")
    @NotNull
    n<HttpResult<Double>> sendInternalTransfer(@Body @NotNull e0 requestBody);

    /**
     * 内部转账地址列表
     */
    @POST("wallet/internal-transfer/address/list")
    @NotNull
    n<HttpResult<ArrayList<WithdrawInternalAddressBean>>> listInternalAddresses(@Body @NotNull e0 requestBody);

    /** The same list, as the address list screen calls it. */
    @POST("wallet/internal-transfer/address/list")
    @NotNull
    n<HttpResult<ArrayList<WithdrawInternalAddressBean>>> getInternalAddressList(@Body @NotNull e0 requestBody);

    /**
     * 删除内部地址
     */
    @POST("wallet/internal-transfer/address/remove")
    @NotNull
    n<HttpResult<Boolean>> removeInternalAddress(@Body @NotNull e0 requestBody);

    /**
     * 法币交易订单记录
     */
    @POST("fiat/orders")
    @NotNull
    n<HttpResult<ExchangeRecordBean>> listFiatExchangeOrders(@Body @NotNull e0 requestBody);

    /**
     * 法币充值渠道信息
     */
    @POST("fiat/deposit-info")
    @NotNull
    n<HttpResult<FiatDepositBean>> getFiatDepositInfo(@Body @NotNull e0 requestBody);

    /**
     * 法币买入
     */
    @POST("fiat/purchase")
    @NotNull
    n<HttpResult<Object>> purchaseFiat(@Body @NotNull e0 requestBody);
}
