/*
 * Click listener for the personal-center menu, where kind picks one action run against the held
 * PersonalCenterActivity. Kinds 0 to 4 open another screen: notices, binary options, settings, the
 * help center or about. Kind 5 logs out. The activity serves both as the Context for every Intent
 * and as the object that starts it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.market.coin.LoginManager;
import app.util.AppLanguageUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.ui.activity.BinaryOptionActivity;
import com.garvarex.exchange.ui.new_ui.AboutActivity;
import com.garvarex.exchange.ui.new_ui.ItemDetailActivity;
import com.garvarex.exchange.ui.new_ui.NoticeActivity;
import r2.j.b.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((PersonalCenterActivity) this.target).startActivity(new Intent((PersonalCenterActivity) this.target, NoticeActivity.class));
                return;
            case 1:
                // The null and 2 are passed as they are to the launcher's start$default, which is
                // where their meaning is decided.
                BinaryOptionActivity.Launcher.start$default(BinaryOptionActivity.launcher, (PersonalCenterActivity) this.target, null, 2);
                return;
            case 2:
                // Settings is opened through an empty Intent given its target with setClass, with
                // the activity itself as the Context.
                Context context = (PersonalCenterActivity) this.target;
                Intrinsics.f(context, "context");
                Intent intent = new Intent();
                intent.setClass(context, NewSettingActivity.class);
                context.startActivity(intent);
                return;
            case 3:
                ItemDetailActivity.Companion companion = ItemDetailActivity.Companion;
                PersonalCenterActivity activity = (PersonalCenterActivity) this.target;
                // AppLanguageUtils.isArabic picks the address: the Arabic help-center page when
                // true, the English one otherwise.
                String str = AppLanguageUtils.isArabic(activity) ? "https://helpcenter.example/basic-info/ar/help-center" : "https://helpcenter.example/basic-info/en/help-center";
                // The title for the detail screen comes from the localized title_help_center
                // string, so it follows the app language as well.
                String string = ((PersonalCenterActivity) this.target).getString(R.string.title_help_center);
                Intrinsics.b(string, "getString(R.string.title_help_center)");
                companion.start(activity, str, string);
                return;
            case 4:
                ((PersonalCenterActivity) this.target).startActivity(new Intent((PersonalCenterActivity) this.target, AboutActivity.class));
                return;
            case 5:
                // Logout is handed to LoginManager with true as its flag; the click does nothing
                // after it.
                LoginManager.logout((PersonalCenterActivity) this.target, true);
                return;
            default:
                // Any kind outside 0 to 5 throws a NullPointerException on click.
                throw null;
        }
    }
}
