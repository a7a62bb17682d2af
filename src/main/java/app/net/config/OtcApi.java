package app.net.config;

import com.google.gson.JsonObject;
import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.bean.PersonAdsBean;
import com.garvarex.exchange.bean.UserInfo4OTC;
import com.garvarex.exchange.bean.otc.OTCCommdityBean;
import com.garvarex.exchange.new_version.bean.ConsiderPriceBean;
import com.garvarex.exchange.otc.bean.BlackListData;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;
import com.garvarex.exchange.otc.bean.OTCIMMessageBean;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;
import com.garvarex.exchange.otc.bean.PaymentBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.n;

import retrofit2.http.Body;
import retrofit2.http.POST;

import t2.e0;

/**
 * OTC trading endpoints. All are POST with a caller-built e0 body, and all paths are relative to
 * the base URL. The paths mix the forms otc/..., v4/otc/... and otc/v4/..., and some names end in
 * _v4. Each one must match the server exactly, so they cannot be moved to one common prefix unless
 * the server does the same. Some methods post to the same path with the same result type:
 * removeUserContact, removeUserContacts and removeBlackList use otc/user_contacts_remove,
 * getPersonHomePage and getPersonHomePageDetail use otc/person_home_page, and deletePayment and
 * unbindPayment use otc/payment/delete. A change to such an endpoint's contract applies to every
 * method in its group. saveSellOrder and
 * saveBuyOrder return their data as a Gson JsonObject read by field name. The status-changing
 * calls, such as markOrderPaid, confirmOrder, cancelOtcOrder, complainOrder and cancelComplaint,
 * declare Object, so no data shape is checked for them.
 */
public interface OtcApi {

    /**
     * 验证广告
     */
    @POST("otc/validateAdvert_v4")
    @NotNull
    n<HttpResult<Object>> validateAdvert(@Body @NotNull e0 requestBody);

    /**
     * 确认付款接口
     */
    @POST("v4/otc/order_payed")
    @NotNull
    n<HttpResult<Object>> markOrderPaid(@Body @NotNull e0 requestBody);

    /**
     * OTC初始化信息
     */
    @POST("otc/public_info")
    @NotNull
    n<HttpResult<OTCInitInfoBean>> getOtcPublicInfo(@Body @NotNull e0 requestBody);

    /**
     * 更新支付 - 编辑收款信息
     */
    @POST("otc/payment/update")
    @NotNull
    n<HttpResult<Object>> updatePaymentMethod(@Body @NotNull e0 requestBody);

    /**
     * 申诉
     */
    @POST("otc/complain_order")
    @NotNull
    n<HttpResult<Object>> complainOrder(@Body @NotNull e0 requestBody);

    /**
     * 获取OTC IM聊天详情信息
     */
    @POST("chatMsg/message")
    @NotNull
    n<HttpResult<ArrayList<OTCIMMessageBean>>> listChatMessages(@Body @NotNull e0 requestBody);

    /**
     * 确认收款
     */
    @POST("otc/confirm_order")
    @NotNull
    n<HttpResult<Object>> confirmOrder(@Body @NotNull e0 requestBody);

    /**
     * 移除联系人
     */
    @POST("otc/user_contacts_remove")
    @NotNull
    n<HttpResult<Object>> removeUserContact(@Body @NotNull e0 requestBody);

    /** Name PersonInfoActionListener uses for removeUserContact (a declared method: Retrofit can't call default ones here). */
    @POST("otc/user_contacts_remove")
    n<HttpResult<Object>> removeBlackList(@Body @NotNull e0 requestBody);

    /**
     * 编辑 - 删除收款信息
     */
    @POST("otc/payment/delete")
    @NotNull
    n<HttpResult<Object>> deletePayment(@Body @NotNull e0 requestBody);

    /** Name UnbindVerifyCallback uses for deletePayment. */
    @POST("otc/payment/delete")
    n<HttpResult<Object>> unbindPayment(@Body @NotNull e0 requestBody);

    /**
     * 生成卖单
     */
    @POST("v4/otc/sell_order_save")
    @NotNull
    n<HttpResult<JsonObject>> saveSellOrder(@Body @NotNull e0 requestBody);

    /**
     * 编辑 - 启用/停用收款信息
     */
    @POST("otc/payment/open")
    @NotNull
    n<HttpResult<Object>> openPayment(@Body @NotNull e0 requestBody);

    /**
     * 搜索otc广告
     */
    @POST("otc/search")
    @NotNull
    n<HttpResult<OTCCommdityBean>> searchOtcAds(@Body @NotNull e0 requestBody);

    /**
     * 取消申诉
     */
    @POST("otc/complain_cancel")
    @NotNull
    n<HttpResult<Object>> cancelComplaint(@Body @NotNull e0 requestBody);

    /**
     * 添加支付 - 添加收款信息
     */
    @POST("otc/payment/add")
    @NotNull
    n<HttpResult<Object>> addPayment(@Body @NotNull e0 requestBody);

    /**
     * 查询用户所有支付方式
     */
    @POST("otc/payment/find")
    @NotNull
    n<HttpResult<ArrayList<PaymentBean>>> findPayments(@Body @NotNull e0 requestBody);

    /**
     * 取消订单
     */
    @POST("otc/order_cancel")
    @NotNull
    n<HttpResult<Object>> cancelOtcOrder(@Body @NotNull e0 requestBody);

    /**
     * 商家信息
     */
    @POST("otc/person_home_page")
    @NotNull
    n<HttpResult<UserInfo4OTC>> getPersonHomePage(@Body @NotNull e0 requestBody);

    /**
     * 移除联系人
     */
    @POST("otc/user_contacts_remove")
    @NotNull
    n<HttpResult<Object>> removeUserContacts(@Body @NotNull e0 requestBody);

    /**
     * 商家信息
     */
    @POST("otc/person_home_page")
    @NotNull
    n<HttpResult<UserInfo4OTC>> getPersonHomePageDetail(@Body @NotNull e0 requestBody);

    /**
     * 买卖详情
     */
    @POST("otc/v4/wanted_detail")
    @NotNull
    n<HttpResult<OTCADDetailBean>> getWantedDetail(@Body @NotNull e0 requestBody);

    /**
     * 订单详情
     */
    @POST("v4/otc/order_detail")
    @NotNull
    n<HttpResult<OTCOrderDetailBean>> getOrderDetail(@Body @NotNull e0 requestBody);

    /**
     * 黑名单
     */
    @POST("otc/person_relationship")
    @NotNull
    n<HttpResult<BlackListData>> getBlacklist(@Body @NotNull e0 requestBody);

    /**
     * 查看建议价格
     */
    @POST("otc/consider_price_v4")
    @NotNull
    n<HttpResult<ConsiderPriceBean>> considerPrice(@Body @NotNull e0 requestBody);

    /**
     * 个人广告
     */
    @POST("otc/v4/person_ads")
    @NotNull
    n<HttpResult<PersonAdsBean>> getPersonAds(@Body @NotNull e0 requestBody);

    /**
     * 生成买单
     */
    @POST("v4/otc/buy_order_save")
    @NotNull
    n<HttpResult<JsonObject>> saveBuyOrder(@Body @NotNull e0 requestBody);

    /**
     * 添加联系人
     */
    @POST("otc/user_contacts")
    @NotNull
    n<HttpResult<Object>> addUserContacts(@Body @NotNull e0 requestBody);
}
