/*
 * Option grid that keeps parallel label and key lists plus the index of the selected option. Every
 * setter funnels into show, which replaces both lists, carries the old selection over by key and
 * rebuilds the rows of TextViews. paintSelection then recolours the cells, and a tap goes through
 * select to hand the key to the listener. The string setters use each entry as its own key, while
 * the bean setters take the title as label and the key as key.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.callbacks.TextInputListener;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCInitInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter option grid of a screening popup: lays its labels out in rows of three, marks the one
 * tapped as selected and hands its key to the listener. A folded layout shows its first row only.
 */
public class LineAdapter4FundsLayout extends LinearLayout {
    private static final int PER_ROW = 3;

    private final List<String> labels = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();
    private TextInputListener listener;
    /**
     * -1 means nothing is selected, and any other value indexes both labels and keys.
     */
    private int selected = -1;

    public LineAdapter4FundsLayout(Context context) {
        this(context, null);
    }

    public LineAdapter4FundsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLineSelectOncilckListener(TextInputListener listener) {
        this.listener = listener;
    }

    /** Drops the selection; the options stay (a refill with setData etc. replaces them). */
    public void clear() {
        // The listener isn't called, so the reset is silent.
        selected = -1;
        paintSelection();
    }

    public void setData(List<String> list, boolean fold) {
        show(list, list, fold);
    }

    public void setTypeList(List<String> list, boolean fold) {
        show(list, list, fold);
    }

    public void setFundSymbols(List<String> list, boolean fold) {
        show(list, list, fold);
    }

    public void updateContent(List<String> list, boolean fold) {
        show(list, list, fold);
    }

    /** The coin list is opened when {@code open} is true. */
    public void updateCoinList(List<String> list, boolean open) {
        // The flag is inverted here: open true shows every option, and false folds to the first
        // row.
        show(list, list, !open);
    }

    public void setPayCoins(List<OTCInitInfoBean.Paycoins> list, boolean fold) {
        List<String> t = new ArrayList<>(), k = new ArrayList<>();
        for (OTCInitInfoBean.Paycoins p : list) { t.add(p.getTitle()); k.add(p.getKey()); }
        show(t, k, fold);
    }

    public void setPaycoins(List<OTCInitInfoBean.Paycoins> list, boolean fold) {
        setPayCoins(list, fold);
    }

    public void setPayments(List<OTCInitInfoBean.PaymentBean> list, boolean fold) {
        List<String> t = new ArrayList<>(), k = new ArrayList<>();
        for (OTCInitInfoBean.PaymentBean p : list) { t.add(p.getTitle()); k.add(p.getKey()); }
        show(t, k, fold);
    }

    public void setCountries(List<OTCInitInfoBean.CountryNumberInfo> list, boolean fold) {
        List<String> t = new ArrayList<>(), k = new ArrayList<>();
        for (OTCInitInfoBean.CountryNumberInfo p : list) { t.add(p.getTitle()); k.add(p.getKey()); }
        show(t, k, fold);
    }

    private void show(List<String> newLabels, List<String> newKeys, boolean fold) {
        // Only the key is remembered, so the choice survives a reorder. A key that is gone, or no
        // prior choice, gives -1, and with duplicate keys indexOf picks the first.
        String kept = selected >= 0 && selected < keys.size() ? keys.get(selected) : null;
        List<String> l = new ArrayList<>(newLabels), k = new ArrayList<>(newKeys);
        labels.clear();
        labels.addAll(l);
        keys.clear();
        keys.addAll(k);
        selected = kept == null ? -1 : keys.indexOf(kept);
        removeAllViews();
        // Folding draws at most three cells. A selection beyond them stays in selected, but no
        // drawn cell shows it.
        int count = fold ? Math.min(PER_ROW, labels.size()) : labels.size();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView item = new TextView(getContext());
            item.setText(labels.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(8, 16, 8, 16);
            final int index = i;
            item.setOnClickListener(v -> select(index));
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Rows keep equal cells: pad the last row with empty ones.
        for (int i = count; row != null && i % PER_ROW != 0; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
        }
        paintSelection();
    }

    private void select(int index) {
        selected = index;
        paintSelection();
        if (listener != null) {
            // The index comes from the cell's position in the last show, so it always lies within
            // keys.
            listener.onInput(keys.get(index));
        }
    }

    private void paintSelection() {
        int i = 0;
        // Only TextView cells advance i, so the blank padding views are skipped and i stays equal
        // to the option index.
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                if (cell instanceof TextView) {
                    boolean on = i == selected;
                    cell.setSelected(on);
                    ((TextView) cell).setTextColor(ContextCompat.getColor(getContext(),
                            on ? R.color.color_font_blue : R.color.text_black));
                    i++;
                }
            }
        }
    }
}
