/*
 * Shows the complaint form for one OTC order and lets the user attach a picture to it. launch puts
 * the order id, trading kind and complaint type into the intent, and onCreate reads them back.
 * When the session is valid, onCreate also loads the order detail. It then asks for storage
 * permission, and the picker helper exists only if that is granted. A picked image goes one of two
 * ways: it is processed and stored through token-based uploadImage, or it is sent as base64 to the
 * upload API. The callback classes are built with this activity and read or write its public
 * fields.
 */
package com.garvarex.exchange.new_version.activity.otcTrading

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.common.CommonUtils
import app.api.ApiManager
import app.main.core.data.CoinDataManager
import app.click.ToggleCallback
import app.otc.trading.ComplaintDetailCallback
import app.otc.trading.ComplaintFocusListener
import app.otc.trading.ComplaintTextWatcher
import app.otc.trading.ImageTokenCallback
import app.otc.trading.PermissionConsumer
import app.otc.trading.UploadImageCallback
import app.exchange.screening.listener.TextCallback
import app.leverage.SnackbarHelper
import app.util.BankInfoHelper
import com.bumptech.glide.request.RequestOptions
import com.garvarex.exchange.R
import app.market.coin.LoginManager
import com.garvarex.exchange.new_version.bean.ImageTokenBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import com.timmy.tdialog.TDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.main_activity_new_complaint_new.*

class NewComplaintActivity : NewBaseActivity() {

    @JvmField var loadingDialog: TDialog? = null

    @JvmField var inputVisible = false
    @JvmField var orderId = ""
    // This default only survives when the intent is null. Otherwise onCreate replaces it with the
    // extra, or with an empty string if the extra is absent.
    @JvmField var complaintType = "7"//投诉申请类型
    @JvmField var otcTradingType: Boolean = true

    @JvmField var imageHelper: BankInfoHelper? = null
    // Set to true when building the storage URL returned empty, just before a new image token is
    // requested.
    @JvmField var uploadFailed = false
    // Its credential fields are passed to CommonUtils.buildImageUrl. An empty result from that
    // call triggers a new token request.
    @JvmField var imageToken = ImageTokenBean()
    @JvmField var imageUrl = ""
    fun setImageUrl(url: String) { imageUrl = url }
    @JvmField var displayPath = ""
    // Holds the raw path returned by the picker, before any processing.
    @JvmField var localPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_new_complaint_new)
        if (intent != null) {
            orderId = intent.getStringExtra("otc_complain_order") ?: ""
            complaintType = intent.getStringExtra("otc_complaint_type") ?: ""
            otcTradingType = intent.getBooleanExtra("otc_trading_type", true)
        }
        title_layout?.setBackIcon(R.mipmap.ic_back_black)

        edt_buy_why?.setFocusable(true)
        edt_buy_why?.setFocusableInTouchMode(true)
        edt_buy_why?.onFocusChangeListener =  ComplaintFocusListener(this)
        // hide the input unless it is enabled

        if (!inputVisible) {
            // inputVisible starts false, so the reason input is hidden here unless the field was
            // changed first.
            edt_buy_why?.visibility = View.GONE
        }

        // Hides the input together with its underline so that both stay in the same state.
        setComplaintInputVisible(false)
        edt_buy_why?.addTextChangedListener(ComplaintTextWatcher(this))

        // Keeps the title bar's theme in step with each toggle reported through the swipe
        // listener.
        this.swipeListener = object : ToggleCallback {
            override fun onToggle(theme: Boolean) {
                title_layout?.changeTheme(theme)
            }
        }

        // The order detail is only requested for a valid session. The order id is read again with
        // !!, so a missing extra throws here.
        if (LoginManager.getInstance().isSessionValid()) {
            orderId = intent?.getStringExtra("otc_complain_order")!!
            showProgressDialog()
            // Creates the shared ApiManager lazily. The second null check inside the lock stops
            // two threads from each creating an instance.
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // where ComplaintDetailCallback updates this activity.
            ApiManager.instance!!.getOtcOrderDetail(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ComplaintDetailCallback(this))
        }

        // check storage permission
        RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { isPassed ->
                    if (isPassed!!) {
                        // The helper is created only when storage is granted. Without it,
                        // onActivityResult ignores every result.
                        imageHelper = BankInfoHelper(this)
                    } else {
                        SnackbarHelper.showSnackbar(window?.decorView, getString(R.string.user_auth_storage_permission_failure), false)
                    }
                }
    }

    fun setComplaintInputVisible(show: Boolean) {
        if (show) {
            edt_buy_why?.visibility = View.VISIBLE
            edt_buy_why_line?.visibility = View.VISIBLE

        } else {
            edt_buy_why?.visibility = View.GONE
            edt_buy_why_line?.visibility = View.GONE
        }
    }

    // This is private and is reached from outside through the companion's requestCameraPermission.
    private fun requestCameraPermission() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe(PermissionConsumer(this))
    }

    // Builds a storage URL for path from the current imageToken. If that URL is empty, it requests
    // a new token and hands the path to ImageTokenCallback. Otherwise it shows the cancel icon and
    // a preview, and stores the catalog-relative path.
    fun uploadImage(path: String) {
        showProgressDialog()
        val uploadHelper = CommonUtils.buildImageUrl(path, imageToken.accessKeyId,
                    imageToken.accessKeySecret, imageToken.bucketName,
                    imageToken.ossUrl, imageToken.securityToken, imageToken.catalog)
        dismissProgressDialog()
        // An empty URL is treated as a failed upload, which sends the path through the token
        // refresh instead.
        if (TextUtils.isEmpty(uploadHelper)) {
            uploadFailed = true
            showProgressDialog()
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            ApiManager.instance!!.getImageToken("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ImageTokenCallback(this, path))
            // Returns so that no preview or displayPath is set for the failed attempt.
            return
        }
        val requestOptions = RequestOptions().placeholder(R.mipmap.ic_sample).error(R.mipmap.ic_sample)
        dismissProgressDialog()
        iv_cancel?.visibility = View.VISIBLE
        displayPath = path
        // This overwrites the assignment just above it, so displayPath ends up holding the
        // catalog-relative part of the URL.
        displayPath = uploadHelper.substring(uploadHelper.indexOf(imageToken.catalog))
        // The preview is loaded from the local path rather than from the uploaded URL.
        CommonUtils.loadImage(this, path, iv_update_img, requestOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (imageHelper != null) {
            imageHelper?.handleActivityResult(requestCode, resultCode, data, object : BankInfoHelper.Callback {
                override fun onPathSelected(bitmap: Bitmap?, path: String?) {
                    // The helper must report a non-null path, because !! throws on null.
                    localPath = path!!
                    // When uploadType is "1", the image is processed first and the processed path
                    // goes through uploadImage. Any other value sends a base64 copy of the bitmap
                    // to the upload API.
                    if (CoinDataManager.instance.config.uploadType == "1") {
                        CommonUtils.processImage(path, object : TextCallback {
                            override fun onText(s: String) {
                                uploadImage(s)
                            }
                        })
                    } else {
                        val requestOptions = RequestOptions().placeholder(R.mipmap.ic_bank_deposit_img_add)
                                .error(R.mipmap.ic_bank_deposit_img_add)
                        CommonUtils.loadImage(this@NewComplaintActivity, path, iv_update_img,
                                requestOptions)
                        // Throws if the helper is null or if convertBitmap returns null.
                        val base64= imageHelper?.convertBitmap(bitmap)!!
                        showProgressDialog(getString(R.string.pic_uploading))
                        if (ApiManager.instance == null) {
                            synchronized(ApiManager::class.java) {
                                if (ApiManager.instance == null) {
                                    ApiManager.instance = ApiManager()
                                }
                            }
                        }
                        ApiManager.instance!!.uploadImage(base64, "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(UploadImageCallback(this@NewComplaintActivity))
                    }
                }
            })
        }
    }

    companion object {
        /** Asks for the camera; PermissionConsumer opens the camera once it is granted. */
        @JvmStatic
        fun requestCameraPermission(activity: NewComplaintActivity) = activity.requestCameraPermission()

        /**
         * Uses the same three extra keys that onCreate reads.
         */
        fun launch(context: Context, orderId: String, otcTradingType: Boolean, complaintType:String) {
            val intent = Intent(context, NewComplaintActivity::class.java)
            intent.putExtra("otc_complain_order", orderId)
            intent.putExtra("otc_trading_type", otcTradingType)
            intent.putExtra("otc_complaint_type", complaintType)
            context.startActivity(intent)
        }
    }

}
