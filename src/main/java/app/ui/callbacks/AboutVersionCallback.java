/*
 * Fills AboutActivity's rv_about list from the returned AboutUSBean entries. It first inserts a
 * row pairing the version-code label with the installed app's version, then attaches a linear
 * layout manager and an AboutAdapter.
 */
package app.ui.callbacks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.AboutUSBean;
import com.garvarex.exchange.ui.adapter.AboutAdapter;
import com.garvarex.exchange.ui.new_ui.AboutActivity;

import app.network.gson.BaseObserver;

import java.util.ArrayList;

/** 关于，获取版本信息 */
public final class AboutVersionCallback extends BaseObserver {
    public final AboutActivity activity;
    public AboutVersionCallback(final AboutActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(final Object data) {
        @SuppressWarnings("unchecked") final ArrayList<AboutUSBean> list = (ArrayList<AboutUSBean>) data;
        if (list != null) {
            String key = activity.getString(R.string.common_text_versionCode);
            final PackageManager packageManager = activity.getPackageManager();
            String versionCode;
            try {
                final PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                // The format is V, then versionName, then versionCode in parentheses: versionName
                // 2.3.1 with code 45 gives V2.3.1(45).
                versionCode = "V" + packageInfo.versionName + "(" + packageInfo.versionCode + ")";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package lookup fails, the version row still appears, with an empty value.
                versionCode = "";
            }
            // Index 0 puts the version row above every server entry, and the passed list itself is
            // modified.
            list.add(0, new AboutUSBean(key, versionCode));
            final AboutAdapter adapter = new AboutAdapter(list);
            final LinearLayoutManager layout = new LinearLayoutManager(activity);
            final RecyclerView rv = (RecyclerView) activity.findCachedView(R.id.rv_about);
            rv.setLayoutManager(layout);
            final RecyclerView rv2 = (RecyclerView) activity.findCachedView(R.id.rv_about);
            rv2.setAdapter(adapter);
            final RecyclerView rv3 = (RecyclerView) activity.findCachedView(R.id.rv_about);
            // Freezing the layout after the adapter is attached stops further scrolling and
            // relayout.
            rv3.setLayoutFrozen(true);
        }
    }
}
