/*
 * Shows the authentication level: it writes the level title string into tv_level, then reads
 * authLevel from the shared user-info holder and styles the level icon and text. Level 1 gets the
 * orange icon and the tab text color. Every other value, such as 0 or 2, gets the gray icon and
 * gray text.
 */
package app.verify.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.MalFinanceApp
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/** 认证等级视图绑定器 */
class AuthLevelViewBinder(
        private val context: Context,
        private val userInfoRef: Ref.ObjectRef<out Any?>,
) : e.u.a.b.a {
    override fun a(bindView: BindViewHolder) {
        val level: String = context.getString(R.string.title_qrad_des_level)
        bindView.d(R.id.tv_level, level)
        // The holder must contain a UserInfoData when this runs. A null value or any other type
        // makes the cast throw.
        val authLevel: Int = (userInfoRef.element as UserInfoData).authLevel
        if (authLevel != 1) {
            bindView.getView<ImageView>(R.id.iv_level_title)?.setImageResource(R.drawable.img_leval_gray)
            bindView.getView<TextView>(R.id.tv_level)
                ?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.text_gray99))
        } else {
            bindView.getView<ImageView>(R.id.iv_level_title)?.setImageResource(R.drawable.img_leval_orange)
            bindView.getView<TextView>(R.id.tv_level)
                ?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.text_tab_color))
        }
    }
}
