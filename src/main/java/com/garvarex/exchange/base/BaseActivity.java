/*
 * Base for the app's activities. Before attach it passes the context through
 * AppLanguageUtils.wrapContext, and onCreate locks portrait and styles the status bar. After each
 * content change it makes an optional toolbar view the action bar, showing the up arrow but hiding
 * the built-in title. Titles go instead to an optional R.id.title TextView, and the home item
 * closes the activity.
 */
package com.garvarex.exchange.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import com.garvarex.exchange.R;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import app.market.coin.CoinMarketCache;
import app.util.AppLanguageUtils;
import e.l.a.h;

public class BaseActivity extends RxAppCompatActivity {

    /**
     * getClass() is resolved at run time, so this holds the concrete subclass's name, not
     * "BaseActivity".
     */
    public final String className = getClass().getSimpleName();

    public Toolbar toolbar;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLanguageUtils.wrapContext(newBase));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after every setContentView. The field is null when the layout has no R.id.toolbar,
        // and then setSupportActionBar is not called.
        toolbar = findViewById(com.garvarex.exchange.R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Also applies to an action bar supplied by the theme when no toolbar view was found.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Subclasses override isImmersiveBarEnabled to return false and skip this status-bar
        // set-up.
        if (isImmersiveBarEnabled()) {
            h statusBar = h.w(this);
            statusBar.e(true);
            int color = ContextCompat.getColor(statusBar.d, com.garvarex.exchange.R.color.colorPrimary);
            statusBar.o.d = color;
            statusBar.n(com.garvarex.exchange.R.color.colorPrimary);
            // Dark status-bar text on the default (light) theme; getThemeMode() is the int mode.
            statusBar.t(CoinMarketCache.getInstance().isDefaultTheme(), 0.2f);
            statusBar.l();
        }
    }

    public boolean isImmersiveBarEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home/up simply finishes this activity instead of navigating to a declared parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        // super is not called, so a title change reaches only an R.id.title view, and only when
        // the layout has one.
        TextView titleText = findViewById(R.id.title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
