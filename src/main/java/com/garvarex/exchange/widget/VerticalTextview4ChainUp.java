/*
 * TextSwitcher that cycles through a list of single-line texts on a timer, sliding each new line
 * in vertically, and reports clicks with the list position shown. setAnimTime installs this class
 * as the view factory and sets the animations, so it must run before the first setText.
 * setTextStillTime builds the Handler whose message 0 shows the next text and reschedules itself,
 * while message 1 cancels the pending tick. The caller starts and stops the cycle by sending those
 * messages to timerHandler.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 垂直滚动的文字
 */
public class VerticalTextview4ChainUp extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public Context context;
    public float itemTextSize = 12;
    public int itemPadding = 5;
    public int itemTextColor = 0xFF00FF00;
    /**
     * -1 means nothing shown yet, and clicks are ignored until the first tick. The value only
     * grows, and taking it modulo the list size picks the entry.
     */
    public int currentIndex = -1;
    public final ArrayList<String> textList;
    public OnItemClickListener itemClickListener;
    public Handler timerHandler;

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        //设置文本内容的外边距
        textView.setMaxLines(1);
        textView.setPadding(itemPadding, 0, 0, 0);
        textView.setTextColor(itemTextColor);
        textView.setTextSize(itemTextSize);
        //设置可点击
        textView.setClickable(true);
        //设置点击事件
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0 && currentIndex != -1) {
                    // For example, currentIndex 7 with three texts reports position 1.
                    itemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return textView;
    }


    public VerticalTextview4ChainUp(Context context) {
        this(context, null);
        this.context = context;
    }

    public void setAnimTime(long animDuration) {
        //设置ViewSwitcher的Factory
        setFactory(this);
        //设置进入动画
        TranslateAnimation translateAnimationIn = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, animDuration, Animation.ABSOLUTE, 0.0f);
        translateAnimationIn.setDuration(animDuration);
        translateAnimationIn.setInterpolator(new AccelerateInterpolator());
        //设置滚动出动画
        TranslateAnimation translateAnimationOut = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -animDuration);
        translateAnimationOut.setDuration(animDuration);
        translateAnimationOut.setInterpolator(new AccelerateInterpolator());
        //设置动画
        setInAnimation(translateAnimationIn);
        setOutAnimation(translateAnimationOut);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTextList(ArrayList<String> list) {
        this.textList.clear();
        this.textList.addAll(list);
        // Reset so the next tick shows the first entry of the new list.
        currentIndex = -1;
    }

    /**
     * 设置停留时长
     *
     * @param textStillTime 停留时长
     */
    public void setTextStillTime(final long textStillTime) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {

                switch (message.what) {
                    case 0:
                        if (textList.size() > 0) {
                            currentIndex++;
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // Rescheduled even when the list is empty, so the timer keeps running
                        // until message 1 arrives.
                        timerHandler.sendEmptyMessageDelayed(0, textStillTime);
                        break;
                    case 1:
                        timerHandler.removeMessages(0);
                        break;
                }
            }
        };

    }

    public VerticalTextview4ChainUp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        textList = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
