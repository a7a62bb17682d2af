/*
 * Handles a tap on a language row: it stores the row's id as the default language and switches the
 * app to type 2 when the language part passes the "ar" check, or type 1 otherwise. It then has the
 * shared OtcInfoCache fetch public info again.
 */
package app.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.new_version.activity.ToggleLanguageActivity;

import java.util.List;

import app.market.coin.OtcInfoCache;
import app.util.AppLanguageUtils;

/**
 * 语言列表项点击监听器
 */
public final class LanguageItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ToggleLanguageActivity activity;

    public LanguageItemClickListener(ToggleLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose getOpen() is true are ignored, so nothing changes for them.
        if (activity.languageList.get(position).getOpen()) return;
        activity.languageBean.setDefLan(activity.languageList.get(position).getId());
        List<String> whee = r2.n.h.w(activity.languageBean.getDefLan(), new String[]{"_"}, false, 0, 6);
        String language = whee.get(0);
        // get(1) needs the list built from the id and "_" to hold at least two entries; otherwise
        // it throws IndexOutOfBoundsException.
        String region = whee.get(1);
        int type;
        if (r2.j.b.g.a(language, "ar")) {
            int languageAr = AppLanguageUtils.LANGUAGE_AR;
            type = 2;
        } else {
            int languageEn = AppLanguageUtils.LANGUAGE_EN;
            type = 1;
        }
        AppLanguageUtils.switchLanguage(activity, type, true);
        // OtcInfoCache.instance is created here if absent, before fetchPublicInfo is called.
        if (OtcInfoCache.instance == null) {
            OtcInfoCache.instance = new OtcInfoCache(null);
        }
        OtcInfoCache instance = OtcInfoCache.instance;
        if (instance != null) {
            instance.fetchPublicInfo();
        } else {
            r2.j.b.g.l();
            throw null;
        }

    }
}
