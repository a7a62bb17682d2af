/*
 * Turns each HttpResult emitted by an RxJava stream into callbacks. A success answer goes to
 * onSuccess with its data, or with null when there is none. A failed answer goes first to
 * showErrorMessage, then through onHandleError and onFailure to handleErrorCode with its parsed
 * code. Transport failures in onError become a localized message. Subclasses implement onSuccess
 * and usually override handleErrorCode to show msg; since showErrorMessage also calls
 * handleErrorCode with -1, such overrides run twice on a server error.
 */
package app.network.gson;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;

import app.market.coin.LoginManager;
import app.common.CommonUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.SocketException;
import java.util.concurrent.TimeoutException;
import com.garvarex.exchange.R;

public abstract class BaseObserver<T> implements Observer {

    /**
     * Only codes 10021, 10002 and 3 have an effect here; -1 from showErrorMessage and all other
     * codes fall through with nothing done, leaving display to subclasses.
     */
    public void handleErrorCode(int code, String msg) {
        switch (code) {
            case 10021:
            case 10002: {
                //登录过期
                //清空本地用户
                LoginManager.getInstance().clearUser();
                Intent intent = new Intent(MalFinanceApp.appContext, LoginActivity.class);
                // The activity is started from the application context, not from an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MalFinanceApp.appContext.startActivity(intent);
                break;
            }
            case 3: {
                String disabledMsg = MalFinanceApp.appContext.getString(R.string.account_disabled);
                CommonUtils.showToast(MalFinanceApp.appContext, disabledMsg);
                break;
            }
        }

    }

    // Not marked @Nullable, so Kotlin subclasses may declare the parameter nullable or not.
    public abstract void onSuccess(T t);

    public void showErrorMessage(String msg) {
        handleErrorCode(-1, msg);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        //这里的t是外层HttpResp解析后的数据
        HttpResult httpResult = (HttpResult) o;
        // The stream must emit HttpResult objects, or the cast above fails; a success answer
        // without data still reaches onSuccess, with null.
        if (httpResult.isSuccess()) {
            if (httpResult.hasData()) {
                onSuccess((T) httpResult.getData());
                String msg = httpResult.getMsg();
            } else {
                onSuccess(null);
            }
        } else {
            showErrorMessage(httpResult.getMsg());
            // getCode returns a string that must parse as an int, or parseInt throws here after
            // the message has already been shown.
            onHandleError(Integer.parseInt(httpResult.getCode()), httpResult.getMsg());
        }
    }

    /**
     * A server error answer. By default it goes to handleErrorCode; a subclass may handle some codes
     * itself and pass the rest to super.
     */
    public void onHandleError(int code, String msg) {
        onFailure(code, msg);
    }

    /** The same server error answer under the name some callbacks override; defaults to handleErrorCode. */
    public void onFailure(int code, String msg) {
        handleErrorCode(code, msg);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        //没有网络
        if (!CommonUtils.isNetworkAvailable(MalFinanceApp.appContext)) {
            // The network check comes first, so with no connection this message replaces any
            // exception-specific one.
            showErrorMessage(MalFinanceApp.appContext.getString(R.string.network_unavailable));
            return;
        }

        //没有连接服务器
        if (e instanceof SocketException) {
            showErrorMessage(MalFinanceApp.appContext.getString(R.string.server_connect_failed));
        } else if (e instanceof TimeoutException) {
            //连接超时
            showErrorMessage(MalFinanceApp.appContext.getString(R.string.connection_timeout));
        } else if (e instanceof JsonParseException) {
            String msg = e.getMessage();
            showErrorMessage(e.getMessage());
        } else {
            // Any other exception gets the same connect-failed text as SocketException.
            showErrorMessage(MalFinanceApp.appContext.getString(R.string.server_connect_failed));
        }
    }
}
