/*
 * Collects the real-name verification form. The document-type row and each of the three photo
 * slots open a bottom list through showChoices. A slot first records its position in uploadIndex.
 * When BankInfoHelper later delivers the picked or taken image in onActivityResult, the picture
 * goes into that slot and its encoded bitmap is uploaded, with VerifySubmitCallback receiving the
 * answer. initPassportViews relabels the slots for a passport.
 */
package com.garvarex.exchange.ui.new_ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.api.ApiManager
import app.otc.dialog.DialogItemClickListener
import app.otc.dialog.PositionListener
import app.ui.callbacks.CredentialsTypeCallback
import app.ui.callbacks.PermissionGrantConsumer
import app.ui.callbacks.VerifySubmitCallback
import app.ui.callbacks.VerifySubmitListener
import app.util.BankInfoHelper
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.dialog.BottomDialogAdapter
import com.tbruyelle.rxpermissions3.RxPermissions
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController
import com.timmy.tdialog.list.TListDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Real-name verification (older path): names, document number and three document photos, each
 * uploaded as it is picked; VerifySubmitListener sends the whole form.
 */
class VerifyActivity : NewBaseActivity() {
    /** 2 identity card (the default), 1 passport. */
    @JvmField var credentialsType = 2
    /**
     * Taken from the starting intent's "countryId" extra, and empty when that is absent.
     */
    @JvmField var countryId = ""
    /** Which photo slot (0, 1, 2) the next upload fills. */
    @JvmField var uploadIndex = 0
    /**
     * The uploaded names of the three slots; initPassportViews resets all three to empty.
     */
    @JvmField var firstFileName = ""
    @JvmField var secondFileName = ""
    @JvmField var thirdFileName = ""
    @JvmField var bankInfoHelper: BankInfoHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify)
        countryId = intent?.getStringExtra("countryId") ?: ""
        // Created before any listener can start a pick, since onActivityResult hands results to
        // it.
        bankInfoHelper = BankInfoHelper(this)
        findViewById<TextView>(R.id.tv_credentials_type).setOnClickListener {
            // The list shows passport first, identity card second, then the cancel row that
            // showChoices adds.
            showChoices(listOf(getString(R.string.credentials_passport), getString(R.string.credentials_id_card)), CredentialsTypeCallback(this, 1))
        }
        listOf(R.id.cvv_first, R.id.cvv_second, R.id.cvv_third).forEachIndexed { index, id ->
            findViewById<ComVerifyItemView>(id).setOnClickListener {
                // Recorded before the list opens, so the image that comes back in onActivityResult
                // fills this slot; tapping cvv_second sets 1.
                uploadIndex = index
                showChoices(
                    listOf(getString(R.string.subtitle_from_gallery), getString(R.string.subtitle_take_photo)),
                    CredentialsTypeCallback(this, 2)
                )
            }
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener(VerifySubmitListener(this))
    }

    /** A bottom list of the choices plus a closing cancel row (DialogItemClickListener's last row). */
    private fun showChoices(choices: List<String>, listener: PositionListener) {
        // A copy, so adding the cancel row leaves the caller's list unchanged.
        val titles = ArrayList(choices)
        titles.add(getString(R.string.cancel))
        val builder = TController.b<TListDialog>()
        builder.a = supportFragmentManager
        builder.b = R.layout.dialog_bottom_list
        builder.c = (BaseDialogFragment.l(this) * 1.0f).toInt()
        builder.e = 0.8f
        builder.i = true
        builder.m = BottomDialogAdapter(titles, R.layout.item_bottom_dialog_text, titles)
        builder.n = DialogItemClickListener<Any>(titles, listener)
        builder.f = 80
        val dialog = TListDialog()
        builder.a(dialog.d)
        dialog.m()
    }

    /** Passport chosen: the photo slots take the passport pages and earlier uploads are dropped. */
    fun initPassportViews() {
        // Both arrays are indexed by slot position, in the same order as the view ids below.
        val titles = intArrayOf(R.string.passport_upload_info_page, R.string.passport_upload_cover, R.string.passport_upload_handheld)
        val warns = intArrayOf(R.string.passport_info_page_warn, R.string.passport_cover_warn, R.string.passport_handheld_warn)
        listOf(R.id.cvv_first, R.id.cvv_second, R.id.cvv_third).forEachIndexed { index, id ->
            val item = findViewById<ComVerifyItemView>(id)
            // The ?. calls skip any of these parts the slot view doesn't have.
            item.titleView?.text = getString(titles[index])
            item.subtitleView?.text = getString(warns[index])
            item.leftIcon?.setImageResource(R.mipmap.ic_sample)
        }
        firstFileName = ""
        secondFileName = ""
        thirdFileName = ""
    }

    /**
     * Lets code holding the activity close the progress dialog that onImageReady opens.
     */
    fun dismissLoading() = dismissProgressDialog()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null helper drops the result.
        bankInfoHelper?.handleActivityResult(requestCode, resultCode, data, object : BankInfoHelper.ImageResultCallback {
            override fun onImageReady(bitmap: Bitmap?, imagePath: String) {
                // Index 0 and 1 pick the first two slot views, and any other index falls to the
                // third.
                val item = findViewById<ComVerifyItemView>(
                    when (uploadIndex) { 0 -> R.id.cvv_first; 1 -> R.id.cvv_second; else -> R.id.cvv_third })
                if (bitmap != null) item.leftIcon?.setImageBitmap(bitmap)
                // If encoding gives null, the method returns before the progress dialog opens, so
                // nothing is uploaded.
                val base64 = bankInfoHelper?.encodeBitmap(bitmap) ?: return
                showProgressDialog()
                // Sent with an empty second argument. The request runs on io, and the callback
                // gets the answer on the main thread.
                ApiManager.getInstance().uploadImage(base64, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VerifySubmitCallback(this@VerifyActivity))
            }
        })
    }

    companion object {
        /** Camera use waits for the permission; PermissionGrantConsumer opens the camera on a grant. */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun requestCameraPermission(activity: VerifyActivity) {
            // request emits whether the camera permission was granted.
            RxPermissions(activity).request(Manifest.permission.CAMERA)
                .subscribe(PermissionGrantConsumer<Boolean>(activity))
        }
    }
}
