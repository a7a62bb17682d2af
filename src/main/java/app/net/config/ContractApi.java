package app.net.config;

import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.treaty.bean.UserPositionBean;

import app.contract.bean.ActiveOrderListBean;
import app.contract.bean.ContractAccountInfoBean;
import app.contract.bean.ContractCashFlow;
import app.contract.bean.HoldContract;
import app.contract.bean.InitTakeOrderBean;
import app.contract.bean.LiquidationRateBean;
import app.contract.bean.TagPriceBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.n;

import retrofit2.http.Body;
import retrofit2.http.POST;

import t2.e0;

/**
 *  合约
 */
public interface ContractApi {
    /**
     * 调整杠杆等级
     */
    @POST("/change_level")
    @NotNull
    n<HttpResult<Object>> changeLevel(@Body @NotNull e0 requestBody);

    /**
     * 历史订单列表
     */
    @POST("order_list_history")
    @NotNull
    n<HttpResult<ActiveOrderListBean>> listHistoryOrders(@Body @NotNull e0 requestBody);

    /**
     * 合约资金流水
     */
    @POST("/business_transaction_list_v2")
    @NotNull
    n<HttpResult<ContractCashFlow>> listBusinessTransactions(@Body @NotNull e0 requestBody);

    /**
     * 合约tag_price
     */
    @POST("/tag_price")
    @NotNull
    n<HttpResult<TagPriceBean>> getTagPrice(@Body @NotNull e0 requestBody);

    /**
     * 合约资金流水
     */
    @POST("/business_transaction_list_v2")
    @NotNull
    n<HttpResult<ContractCashFlow>> listBusinessTransactionsDetail(@Body @NotNull e0 requestBody);

    /**
     * 持仓合约
     */
    @POST("/hold_contract_list")
    @NotNull
    n<HttpResult<ArrayList<HoldContract>>> listHoldContracts(@Body @NotNull e0 requestBody);

    /**
     * 追加保证金
     */
    @POST("/transfer_margin")
    @NotNull
    n<HttpResult<Object>> transferMargin(@Body @NotNull e0 requestBody);

    /**
     * 撤单
     */
    @POST("/cancel_order")
    @NotNull
    n<HttpResult<Object>> cancelContractOrder(@Body @NotNull e0 requestBody);

    /**
     * 下单信息
     */
    @POST("/init_take_order")
    @NotNull
    n<HttpResult<InitTakeOrderBean>> initTakeOrder(@Body @NotNull e0 requestBody);

    /**
     * 用户头寸
     */
    @POST("/user_position")
    @NotNull
    n<HttpResult<UserPositionBean>> getUserPosition(@Body @NotNull e0 requestBody);

    /**
     * 划转
     */
    @POST("/capital_transfer")
    @NotNull
    n<HttpResult<Object>> transferCapital(@Body @NotNull e0 requestBody);

    /**
     * 强平率
     */
    @POST("/get_liquidation_rate")
    @NotNull
    n<HttpResult<LiquidationRateBean>> getLiquidationRate(@Body @NotNull e0 requestBody);

    /**
     * 下单
     */
    @POST("/take_order")
    @NotNull
    n<HttpResult<Object>> takeOrder(@Body @NotNull e0 requestBody);

    /**
     * 当前委托
     */
    @POST("/order_list_new")
    @NotNull
    n<HttpResult<ActiveOrderListBean>> listOrdersNew(@Body @NotNull e0 requestBody);

    /**
     * 合约账户余额
     */
    @POST("/account_balance")
    @NotNull
    n<HttpResult<ArrayList<ContractAccountInfoBean>>> getContractAccountBalance(@Body @NotNull e0 requestBody);
}
