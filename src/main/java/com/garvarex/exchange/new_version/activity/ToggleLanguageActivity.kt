/*
 * Lists the app's languages from a JSON bean stored under "lan", highlights the ones that match
 * the current locale's language, and shows them in a RecyclerView whose item clicks go to a
 * listener given this activity. The list is the bean's own lanList, so the open flags set on its
 * items are the state the adapter displays.
 */
package com.garvarex.exchange.new_version.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import app.click.LanguageItemClickListener
import app.store.MalStore
import app.util.AppLanguageUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.AppLanguageBean
import com.garvarex.exchange.bean.LanguageListBean
import com.garvarex.exchange.new_version.adapter.ToggleLanguageAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class ToggleLanguageActivity : NewBaseActivity() {

    @JvmField var languageBean = AppLanguageBean()
    @JvmField var languageList = ArrayList<LanguageListBean>()
    var adapter: ToggleLanguageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toggle_language)

        val languageStr = MalStore.instance.getString("lan", "")
        // An empty stored value falls back to a default bean, and malformed JSON would throw from
        // Gson because nothing here catches it.
        languageBean =
                if (TextUtils.isEmpty(languageStr)) {
                    AppLanguageBean()
                } else {
                    Gson().fromJson(languageStr, AppLanguageBean::class.java)
                }
        languageList = languageBean.lanList

        "language list = $languageList"

        val locale = AppLanguageUtils.getLocale(this, AppLanguageUtils.getLanguageSetting(this))

        // 設置高亮
        languageList.forEachIndexed { _, bean ->
            val id = bean.id.substringBefore('_')
            // substringBefore keeps the whole id when it has no '_', so "fr" compares as "fr" and
            // "en_US" compares as "en".
            val language = locale.language
            // An id's language ("en" of "en_US") is matched case-insensitively, so "EN" and "en"
            // are treated as the same. Every item whose id matches is highlighted, and all other
            // items are cleared.
            bean.open = id.equals(language, true)
        }

        findViewById<RecyclerView>(R.id.rv_location).run {
            layoutManager = LinearLayoutManager(this@ToggleLanguageActivity)
            // The qualified name sets the activity's adapter field, because a bare adapter inside
            // run would assign the RecyclerView's own adapter instead.
            this@ToggleLanguageActivity.adapter = ToggleLanguageAdapter(languageList)
        }

        adapter?.bindToRecyclerView(findViewById(R.id.rv_location))
        adapter?.setEmptyView(R.layout.item_list_none)

        findViewById<RecyclerView>(R.id.rv_location).adapter = adapter
        adapter?.setOnItemClickListener(LanguageItemClickListener(this))
    }

}
