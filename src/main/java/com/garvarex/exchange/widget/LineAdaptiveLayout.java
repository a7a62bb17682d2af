/*
 * Type grid that holds CashFlowTypeBean.CenceList entries and one selected index. setLables
 * rebuilds the rows and carries the choice over by key. Taps toggle the index, selectKey sets it
 * from outside, and each path ends in paintSelection to recolour the cells. It has no listener, so
 * callers read the choice with getLables when they need it.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.CashFlowTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash-flow filter's type options, laid out in rows of three; a tap selects one (a second tap
 * on it drops the choice). getLables() gives the chosen type, or an entry with an empty key (all
 * types) while none is chosen.
 */
public class LineAdaptiveLayout extends LinearLayout {
    private static final int PER_ROW = 3;

    private final List<CashFlowTypeBean.CenceList> labels = new ArrayList<>();
    /**
     * -1 while nothing is chosen. It is reset or re-found on every setLables, so it stays below
     * labels.size().
     */
    private int selected = -1;

    public LineAdaptiveLayout(Context context) {
        this(context, null);
    }

    public LineAdaptiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows these types as the options; a chosen type stays chosen if it is still among them. */
    public void setLables(List<CashFlowTypeBean.CenceList> list) {
        String kept = selected >= 0 ? labels.get(selected).getKey() : null;
        labels.clear();
        labels.addAll(list);
        selected = -1;
        // There is no break, so with duplicate keys the last match is chosen.
        for (int i = 0; kept != null && i < labels.size(); i++) {
            if (kept.equals(labels.get(i).getKey())) {
                selected = i;
            }
        }
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < labels.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView item = new TextView(getContext());
            item.setText(labels.get(i).getKey_text());
            item.setGravity(Gravity.CENTER);
            item.setPadding(8, 16, 8, 16);
            final int index = i;
            item.setOnClickListener(v -> {
                // Tapping the chosen cell again sets -1, so taps on 2 and then 2 leave nothing
                // chosen.
                selected = selected == index ? -1 : index;
                paintSelection();
            });
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Pads the last row with blank cells so each cell keeps a third of the width; for example,
        // 4 types add two blanks.
        for (int i = labels.size(); row != null && i % PER_ROW != 0; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
        }
        paintSelection();
    }

    /** Chooses the option with this key (none if no option has it). */
    public void selectKey(String key) {
        selected = -1;
        for (int i = 0; i < labels.size(); i++) {
            // Same last-match rule as setLables, and a key that no entry has leaves -1.
            if (labels.get(i).getKey().equals(key)) {
                selected = i;
            }
        }
        paintSelection();
    }

    /** The chosen type; with none chosen an entry with empty text and key (all types). */
    public CashFlowTypeBean.CenceList getLables() {
        // A fresh entry is built on every call rather than a shared one.
        return selected >= 0 ? labels.get(selected) : new CashFlowTypeBean.CenceList("", "");
    }

    private void paintSelection() {
        int i = 0;
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                if (cell instanceof TextView) {
                    // Only TextView cells advance i, so the padding views never shift the index.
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
