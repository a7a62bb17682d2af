/*
 * Runs ExchangeServer for each test and talks to it through Retrofit with the app's client, JSON
 * converter and RxJava 3 adapter, so requests take the same shape as the app's. Every call adds a
 * timestamp, signs the parameters with SignatureUtil and posts the signed map as a JSON body, with
 * the session token in a header. Login is two steps, identify then confirm, and the confirm step
 * needs the code that the server last sent by email, read back with lastCode. The tests cover
 * registration and login, a tampered body and a placed order that shows in the open orders.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.SignatureUtil;
import app.main.core.api.converter.JsonConverterFactory;
import com.garvarex.exchange.bean.HttpResult;
import com.google.gson.Gson;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import p2.a.a.b.n;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Signed requests through the app's client stand-ins, converter and envelope, answered by the replacement server. */
public class ExchangeServerTest {
    /**
     * A single generic endpoint: encoded = true leaves the path unescaped, so slashes in paths
     * such as login/identify survive.
     */
    interface Api {
        @POST("{path}")
        n<HttpResult<Object>> post(@Path(value = "path", encoded = true) String path, @Header("exchange-token") String token,
                @Body t2.e0 body);
    }

    private ExchangeServer server;
    private Api api;

    @Before
    public void start() {
        // Port 0 asks for any free port, so the client must take its address from baseUrl().
        server = ExchangeServer.start(0);
        t2.a0 client = new t2.a0(new t2.a0.a());
        api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build().create(Api.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResult<Object> call(String path, String token, String... kv) {
        TreeMap<String, String> params = new TreeMap<>();
        // Arguments are read as alternating key and value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // Put after the pairs, so it replaces any timestamp passed in; the TreeMap keeps keys
        // sorted, e.g. identifier, password, timestamp.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The signed map itself becomes the body, so the server receives exactly the keys that
        // were signed.
        String json = new Gson().toJson(SignatureUtil.sign(params));
        // blockingFirst waits on this thread for the single response.
        return api.post(path, token, t2.e0.Companion.a(json, t2.y.a.b("application/json; charset=utf-8"))).blockingFirst();
    }

    @SuppressWarnings("unchecked")
    private String login(String email, String password) {
        // A failed first step, such as a wrong password, makes login return null, which
        // registerLoginAndUserInfo asserts.
        HttpResult<Object> first = call("login/identify", "", "identifier", email, "password", password);
        if (!first.isSuccess()) return null;
        // The data is a JSON object decoded into a Map; its token here is only the flow token for
        // the confirm step.
        String flow = (String) ((Map<String, Object>) first.getData()).get("token");
        // Confirms with the flow token and the code last sent to this address; the token returned
        // then is the session token.
        HttpResult<Object> done = call("login/confirm", "", "token", flow, "email_verification_code", server.lastCode(email));
        assertTrue(done.getMsg(), done.isSuccess());
        return (String) ((Map<String, Object>) done.getData()).get("token");
    }

    @Test
    public void registerLoginAndUserInfo() {
        String email = "ann@example.com";
        // verify/email has the server issue a code, which lastCode reads back for register.
        assertTrue(call("verify/email", "", "email_address", email).isSuccess());
        assertTrue(call("register", "", "email_address", email, "password", "Secret123",
                "email_verification_code", server.lastCode(email)).isSuccess());
        assertEquals(null, login(email, "wrong-pass1"));
        String token = login(email, "Secret123");
        // A token the server never issued must give code 10002.
        assertEquals("10002", call("user/info", "stale", "uid", "").getCode());
        // No extra parameters, so only the timestamp is signed.
        HttpResult<Object> info = call("user/info", token);
        assertTrue(info.isSuccess());
        assertTrue(info.getData().toString().contains(email));
    }

    @Test
    public void badSignatureIsRefused() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("identifier", "x@example.com");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Changing the identifier after signing leaves a signature for the old value, so the
        // server must refuse the request.
        String json = new Gson().toJson(SignatureUtil.sign(params)).replace("x@example", "y@example");
        HttpResult<Object> r = api.post("login/identify", "", t2.e0.Companion.a(json, t2.y.a.b("application/json"))).blockingFirst();
        assertFalse(r.isSuccess());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void placedOrderShowsInOpenOrders() {
        String email = "bob@example.com";
        call("verify/email", "", "email_address", email);
        call("register", "", "email_address", email, "password", "Secret123", "email_verification_code", server.lastCode(email));
        String token = login(email, "Secret123");
        // Buys 0.5 btcusdt at price 1 with order_type 1; the open orders must then contain 0.5.
        HttpResult<Object> placed = call("orders", token, "coin_pair_symbol", "btcusdt", "trade_type", "BUY", "order_type", "1",
                "order_price", "1", "order_volume", "0.5");
        assertTrue(placed.getMsg(), placed.isSuccess());
        HttpResult<Object> open = call("orders/latest", token, "coin_pair_symbol", "btcusdt");
        assertTrue(open.isSuccess());
        assertTrue(open.getData().toString().contains("0.5"));
    }
}
