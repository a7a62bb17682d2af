/*
 * Shows the about screen and fetches version data from the API. Each time the screen resumes it
 * builds request parameters, signs them and fetches the about-version data on the io scheduler,
 * then hands the result to AboutVersionCallback on the main thread. The submit button requests the
 * APK download URL through the same steps and passes the result to AboutUpdateCallback. If the
 * installed version name contains more than two dots, the title view also gets a throttled click
 * that opens EggsActivity.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.ApiManager
import app.api.SignatureUtil
import app.ui.callbacks.AboutUpdateCallback
import app.ui.callbacks.AboutVersionCallback
import app.util.ClickThrottle
import com.blankj.utilcode.util.AppUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 *
 * 关于我们
 */
class AboutActivity : NewBaseActivity() {
    companion object {
        private val TAG6 = AboutActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_version)
        findViewById<CommonlyUsedButton>(R.id.cub_submit).setButtonEnable(true)
        findViewById<CommonlyUsedButton>(R.id.cub_submit).setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onClick() {
                val apiManager = ApiManager.getInstance()!!
                val params = apiManager.buildParams(false)
                val apiService = apiManager.apiService
                // Parameters are signed after they are built and before the call is made, the same
                // order onResume uses.
                SignatureUtil.sign(params)
                apiService.getApkDownloadUrl(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AboutUpdateCallback(this@AboutActivity))
            }
        })
        run {
            // Version names with more than two dots let the title open EggsActivity
            val versionName = AppUtils.getAppVersionName()
            var i = 0
            for (j in 0 until versionName.length) {
                if (versionName[j] == '.') {
                    i++
                }
            }
            if (i > 2) {
                val titleView = findViewById<PersonalCenterView>(R.id.v_title).getTitleView()
                val listener = object : ClickThrottle.OnThrottledClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent(this@AboutActivity, EggsActivity::class.java)
                        startActivity(intent)
                    }
                }
                // getTitleView() may return null, and then no listener is attached.
                titleView?.setOnClickListener { ClickThrottle.throttleClick(1000, 8, listener, titleView, it) }
            }
        }
    }

    /**
     * This runs on every resume, not only on first creation, so the version request is repeated
     * each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val apiManager = ApiManager.getInstance()!!
        val params = apiManager.buildParams(false)
        val apiService = apiManager.apiService
        SignatureUtil.sign(params)
        apiService.getAboutVersion(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AboutVersionCallback(this))
    }
}
