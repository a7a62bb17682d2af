package base.app.core.network.api;

import com.garvarex.exchange.bean.DepositTransherBean;
import com.garvarex.exchange.bean.HttpResult;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.n;
import retrofit2.http.Body;
import retrofit2.http.POST;
import t2.e0;

/** Transfer between the deposit and exchange accounts (main base URL; ApiManager.otcService). */
public interface OtcService {

    /** Moves {@code amount} of {@code coin_symbol}; returns both balances afterwards. */
    @POST("finance/deposit-transfer")
    @NotNull
    n<HttpResult<DepositTransherBean>> bibaoTransfer(@Body @NotNull e0 requestBody);
}
