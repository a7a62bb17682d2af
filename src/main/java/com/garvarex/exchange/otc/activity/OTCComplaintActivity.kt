/*
 * Lets the user file a complaint about an OTC order. onCreate reads the order id, wires the type
 * row and the add-image and submit buttons to listeners, and requests storage permission before it
 * creates the image helper. onActivityResult then passes picker results to that helper, previews
 * the chosen picture in the add-image button, encodes it as Base64 and uploads it through the
 * shared ApiManager, with ComplaintUploadCallback taking the response.
 */
package com.garvarex.exchange.otc.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.Button
import android.widget.RelativeLayout
import com.bumptech.glide.request.RequestOptions
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import unnamed.ComplaintClickListener
import app.util.BankInfoHelper
import app.api.ApiManager
import app.otc.callback.ComplaintTypeClickListener
import app.otc.callback.ComplaintUploadCallback
import app.otc.callback.PermissionGrantCallback
import app.permission.rx.PermissionRequester
import app.common.CommonUtils

class OTCComplaintActivity : NewBaseActivity() {

    /**
     * Plain public JVM fields with no accessors; orderId stays empty when the intent carries no
     * order.
     */
    @JvmField var orderId: String = ""
    @JvmField var imagePath: String = ""

    /**
     * Null until storage permission is granted; while it is null, onActivityResult drops every
     * result.
     */
    @JvmField var imageUploader : BankInfoHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_complaint)

        findViewById<RelativeLayout>(R.id.activity_otc_complaint_type_layout).setOnClickListener(ComplaintTypeClickListener(this))
        // One listener class serves both buttons, told apart by 0 for adding an image and 1 for
        // submitting.
        findViewById<ImageView>(R.id.activity_icon_otc_complaint_add_image_btn).setOnClickListener(ComplaintClickListener(0, this))
        findViewById<Button>(R.id.activity_icon_otc_complaint_submit).setOnClickListener(ComplaintClickListener(1, this))


        intent?.let {
            orderId = it.getStringExtra("otc_complain_order")?: ""
        }
        // The answer arrives asynchronously; on denial imageUploader stays null and only a toast
        // is shown.
        PermissionRequester(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(object : p2.a.a.d.g<Boolean> {
            override fun accept(granted: Boolean) {
                if (granted) {
                    imageUploader = BankInfoHelper(this@OTCComplaintActivity)
                } else {
                    CommonUtils.showToast(MalFinanceApp.appContext,getString(R.string.msg_permission_denied))
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageUploader?.handleActivityResult(requestCode,resultCode,data,object : BankInfoHelper.ImageCallback{
            override fun onImageSelected(bitmap: Bitmap, imagePath: String) {
                val options = RequestOptions().placeholder(R.mipmap.ic_sample).error(R.mipmap.ic_sample)
                CommonUtils.loadImage(this@OTCComplaintActivity, imagePath,findViewById<ImageView>(R.id.activity_icon_otc_complaint_add_image_btn), options)
                // A null encoding throws here, inside the callback, after the preview has already
                // been loaded.
                val base64Qr = (imageUploader?.toBase64(bitmap)) ?: throw NullPointerException()
                with(this@OTCComplaintActivity) {
                    showProgressDialog(getString(R.string.pic_uploading))
                    // lazily creates the shared API client
                    if (ApiManager.instance == null) {
                        // The second null check inside the lock stops two threads that both passed
                        // the first check from each creating a client.
                        synchronized(ApiManager::class.java) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = ApiManager()
                            }
                        }
                    }
                    val apiManager = ApiManager.instance!!
                    // The Base64 string is the only argument, and ComplaintUploadCallback is given
                    // this activity to handle the response.
                    apiManager.uploadImage(base64Qr)
                            .subscribeOn(p2.a.a.h.a.b)
                            .observeOn(p2.a.a.a.a.a.b())
                            .subscribe(ComplaintUploadCallback(this))

                }


            }

        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, OTCComplaintActivity::class.java)
            // This key must match the one onCreate reads, or the screen opens with an empty order
            // id.
            intent.putExtra("otc_complain_order", orderId)
            context.startActivity(intent)
        }
        @JvmStatic
        fun requestCameraPermission(activity: OTCComplaintActivity) {
            // Camera access is requested separately from the storage request in onCreate, and the
            // answer goes to PermissionGrantCallback.
            PermissionRequester(activity).request(Manifest.permission.CAMERA)
                    .subscribe(PermissionGrantCallback<Boolean>(activity))
        }
    }
}
