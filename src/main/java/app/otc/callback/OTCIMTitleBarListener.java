/*
 * Handles the chat screen's title bar. Back closes the screen, the right button opens a new screen
 * chosen by the activity's state and then closes this one, and a title tap goes to TitleBarHelper.
 */
package app.otc.callback;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.otc.activity.OTCIMActivity;

import app.titlebar.TitleBarHelper;
import app.titlebar.listener.TitleBarListener;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * OTC即时聊天标题栏回调
 */
public final class OTCIMTitleBarListener implements TitleBarListener {
    public final OTCIMActivity activity;

    @Override
    public void onLeftClick(@Nullable TitleBar titleBar) {
        activity.finish();
    }

    @Override
    public void onRightClick(@Nullable TitleBar titleBar) {
        OTCIMActivity imActivity = this.activity;
        // Status 2 opens an order screen: buy when tradeType equals buy, and sell for any other
        // value including null. Every other status reopens the chat with the same details.
        if (imActivity.status == 2) {
            if (Objects.equals(imActivity.tradeType, "buy")) {
               OTCIMActivity.startBuyOrder (imActivity, imActivity.advertId, imActivity.amount, imActivity.price, imActivity.payMethod, imActivity.bankName, imActivity.accountNumber, imActivity.realName, imActivity.remark, imActivity.orderNo, imActivity.createTime, imActivity.chatId, imActivity.extra);}
             else {
                OTCIMActivity.startSellOrder (imActivity, imActivity.advertId, imActivity.amount, imActivity.price, imActivity.payMethod, imActivity.bankName, imActivity.accountNumber, imActivity.realName, imActivity.remark, imActivity.orderNo, imActivity.createTime, imActivity.chatId, imActivity.extra);
              }

        } else {
            // openChat takes its arguments in a different order from the two order starters.
            OTCIMActivity.openChat(imActivity, imActivity.chatId, imActivity.price, imActivity.payMethod, imActivity.bankName, imActivity.accountNumber, imActivity.remark, imActivity.advertId, imActivity.amount, imActivity.realName, imActivity.orderNo, imActivity.createTime, imActivity.tradeType);

        }
        // This runs on every path, so the current screen closes after the new one is started.
        this.activity.finish();
    }

    @Override
    public void onTitleClick(TitleBar titleBar) {
        TitleBarHelper.onTitleClick(this, titleBar);
    }

    public OTCIMTitleBarListener(OTCIMActivity activity) {
        this.activity = activity;
    }
}
