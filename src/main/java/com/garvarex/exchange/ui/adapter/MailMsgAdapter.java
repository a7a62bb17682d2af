/*
 * Renders inbox messages in four parts: a coloured dot chosen by status, a type label looked up
 * from the message type code, the formatted creation time, and the message content as the title.
 */
package com.garvarex.exchange.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.dev.MessageBean;

import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MailMsgAdapter extends BaseQuickAdapter {

    public MailMsgAdapter(@Nullable List data){
        super(R.layout.item_mail_message, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // There is no null guard, so the item must be a non-null UserMessage before the getters
        // below run.
        MessageBean.UserMessage message = (MessageBean.UserMessage) item;
        message.toString();
        // Status 0 gets the red dot; every other status gets the blue one.
        helper.getView(R.id.iv_state).setBackgroundResource(
                message.getStatus() == 0
                        ? R.mipmap.shape_red_round : R.mipmap.shape_blue_round);
        String msgType;
        // Codes 0 to 4 and 7 map to notice labels. Codes 5 and 6, and any other code, set an empty
        // label, which still overwrites the text a recycled row held.
        switch (message.getMessageType()) {
            case 0:
                msgType = mContext.getString(R.string.mail_message_type_system_notice);
                break;
            case 1:
                msgType = mContext.getString(R.string.mail_message_type_recharge_notice);
                break;
            case 2:
                msgType = mContext.getString(R.string.mail_message_type_withdrawal_notice);
                break;
            case 3:
                msgType = mContext.getString(R.string.mail_message_type_vote_notice);
                break;
            case 4:
                msgType = mContext.getString(R.string.mail_message_type_login_notice);
                break;
            case 7:
                msgType = mContext.getString(R.string.title_mail_message_tab_customer_service);
                break;
            default:
                msgType = "";
                break;
        }
        helper.setText(R.id.tv_message_type, msgType);

        // The time follows the same createDate and Locale.US "yyyy-MM-dd HH:mm:ss" path as the
        // other list adapters.
        Date date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", message.getCtime());
        String strString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);

        helper.setText(R.id.tv_message_time, strString);
        helper.setText(R.id.tv_message_title, message.getMessageContent());
    }
}
