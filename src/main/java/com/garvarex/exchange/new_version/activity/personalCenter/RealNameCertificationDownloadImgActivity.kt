/*
 * Holds the state of the photo step of real-name verification and drives each photo from picking
 * to upload. A tap on a slot records the slot in uploadType and opens the source list.
 * onActivityResult then shows the picture, stores its local path, clears the slot's file name and
 * uploads it, either as base64 through ApiManager or through loadImage into the object store.
 * Upload results come back through ImageUploadCallback or onObjectUploaded, which set the slot's
 * file name or reset the slot. checkSubmitState must run after every file-name change, because it
 * alone enables the submit button.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.account.security.ImageSourceSelectCallback
import app.account.security.ImageTokenCallback
import app.account.security.ImageUploadCallback
import app.account.security.RealNameSubmitButtonListener
import app.api.ApiManager
import app.click.ToggleCallback
import app.common.CommonUtils
import app.exchange.screening.listener.TextCallback
import app.leverage.SnackbarHelper
import app.main.core.data.CoinDataManager
import app.util.BankInfoHelper
import app.verify.dialog.ExchangeDialogs
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.bean.ImageTokenBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * Second step of the real-name verification: the three document photos (front, back and a selfie
 * holding the document; for a passport its information page, cover and selfie). Each photo is
 * uploaded as soon as it is picked (ImageUploadCallback, or the object store with an image token);
 * RealNameSubmitButtonListener then sends the form of the first step with the three file names.
 */
class RealNameCertificationDownloadImgActivity : NewBaseActivity() {

    @JvmField val tag: String = RealNameCertificationDownloadImgActivity::class.java.simpleName
    /** Which document the photos are of (shown as the page title). */
    @JvmField var pageTitle = ""

    // The first step's form.
    /** Dialing code of the chosen area, sent as the country. */
    @JvmField var nationality = ""
    @JvmField var realName = ""
    @JvmField var idNumber = ""
    /** The first step's certificateStep: 1 identity card, 2 passport; sent as the document type. */
    @JvmField var certType = 1

    /** Server file names of the uploaded photos ("" until that photo is uploaded). */
    @JvmField var frontImagePath = ""
    @JvmField var backImagePath = ""
    @JvmField var handheldImagePath = ""

    /** Local pictures shown in the three slots ("" while the slot shows its sample). */
    @JvmField var firstImage = ""
    @JvmField var secondImage = ""
    @JvmField var thirdImage = ""
    /** Local path of the picture picked last. */
    @JvmField var imagePath = ""
    /** Slot (0, 1, 2) the next picked picture goes to. */
    @JvmField var uploadType = 0

    /** Album (imageHelper) and camera (bankInfoHelper) go through the same picker. */
    @JvmField var imageHelper: BankInfoHelper? = null
    @JvmField var bankInfoHelper: BankInfoHelper? = null
    /** The image-source list while it shows. */
    @JvmField var dialog: DialogFragment? = null

    /** Object-store credentials; a picture waits for them when none are held (ImageTokenCallback). */
    @JvmField var imageToken: ImageTokenBean? = null
    /**
     * loadImage sets this to true when it sends a token request; nothing in this class sets it
     * back.
     */
    @JvmField var waitingForToken = false

    /**
     * These three arrays are indexed by slot and must stay in the same order: slot 1 is iv_second,
     * tv_second_replace and the back sample.
     */
    private val slotViews = intArrayOf(R.id.iv_first, R.id.iv_second, R.id.iv_third)
    private val replaceViews = intArrayOf(R.id.tv_first_replace, R.id.tv_second_replace, R.id.tv_third_replace)
    private val samples = intArrayOf(R.mipmap.ic_sample_front, R.mipmap.ic_sample_back, R.mipmap.ic_sample_handheld)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_certification_download_img)
        // Missing extras become empty strings, and a missing certificateStep becomes 1.
        intent?.let {
            nationality = it.getStringExtra(EXTRA_DIALING_CODE) ?: ""
            realName = it.getStringExtra(EXTRA_NAME) ?: ""
            idNumber = it.getStringExtra(EXTRA_ID_NUMBER) ?: ""
            certType = it.getIntExtra(EXTRA_CERTIFICATE_STEP, 1)
        }
        // Only a certificateStep of exactly 2 selects the passport labels; any other value shows
        // the identity-card labels.
        val passport = certType == 2
        pageTitle = getString(if (passport) R.string.credentials_passport else R.string.credentials_id_card)
        findViewById<PersonalCenterView>(R.id.title_layout)?.setContentTitle(pageTitle)
        swipeListener = object : ToggleCallback {
            override fun onToggle(sw: Boolean) {
                findViewById<PersonalCenterView>(R.id.title_layout)?.toggleTitle(sw)
            }
        }
        // labels is indexed like slotViews, so each slot's caption matches its sample image.
        val labels = if (passport) {
            intArrayOf(R.string.passport_upload_info_page, R.string.passport_upload_cover, R.string.passport_upload_handheld)
        } else {
            intArrayOf(R.string.idcard_upload_front, R.string.idcard_upload_back, R.string.idcard_upload_handheld)
        }
        val contentViews = intArrayOf(R.id.tv_first_content, R.id.tv_second_content, R.id.tv_third_content)
        // Both fields point at one BankInfoHelper, so album and camera results go through the same
        // instance that onActivityResult uses.
        imageHelper = BankInfoHelper(this)
        bankInfoHelper = imageHelper
        for (slot in 0..2) {
            findViewById<TextView>(contentViews[slot])?.text = getString(labels[slot])
            findViewById<ImageView>(slotViews[slot])?.let {
                it.setImageResource(samples[slot])
                // Each lambda captures its own slot value from the loop.
                it.setOnClickListener { showImageSourceDialog(slot) }
            }
            // No slot holds a picture yet, so this hides every replace hint.
            updateImageState(slot, false)
        }
        findViewById<CommonlyUsedButton>(R.id.cub_download)?.setListener(RealNameSubmitButtonListener(this))
        // All file names are empty here, so the button starts disabled.
        checkSubmitState()
    }

    /** Gallery (index 0) or camera (index 1) for the slot; ImageSourceSelectCallback handles the choice. */
    private fun showImageSourceDialog(slot: Int) {
        // The slot is recorded before the list shows, and a picture picked later goes to whatever
        // slot uploadType holds when the result arrives.
        uploadType = slot
        dialog = ExchangeDialogs.showListDialog(
            this,
            listOf(getString(R.string.subtitle_from_gallery), getString(R.string.subtitle_take_photo)),
            0,
            ImageSourceSelectCallback(this)
        )
    }

    fun dismissLoading() = dismissProgressDialog()

    fun setFirstFileName(name: String) {
        frontImagePath = name
    }

    fun setSecondFileName(name: String) {
        backImagePath = name
    }

    fun setThirdFileName(name: String) {
        handheldImagePath = name
    }

    /** Submit is enabled once all three photos are uploaded. */
    fun checkSubmitState() {
        // For example, with front and back uploaded but not the selfie, handheldImagePath is empty
        // and the button stays disabled.
        val complete = frontImagePath.isNotEmpty() && backImagePath.isNotEmpty() && handheldImagePath.isNotEmpty()
        findViewById<CommonlyUsedButton>(R.id.cub_download)?.setButtonEnabled(complete)
    }

    /**
     * [failed]: the slot's upload failed, so its picture is forgotten (ImageResetRunnable puts the
     * sample back). The "tap to replace" hint shows while the slot holds a picture.
     */
    fun updateImageState(type: Int, failed: Boolean) {
        // A slot outside 0..2 is ignored, which keeps the replaceViews lookup in range.
        if (type !in 0..2) return
        if (failed) {
            // Clearing the local path makes holdsPicture false below, which hides the hint.
            setSlotImage(type, "")
        }
        val holdsPicture = slotImage(type).isNotEmpty()
        findViewById<TextView>(replaceViews[type])?.visibility = if (holdsPicture) View.VISIBLE else View.GONE
    }

    /**
     * Every value other than 0 and 1 maps to the third slot; updateImageState checks the range
     * before calling.
     */
    private fun slotImage(type: Int): String = when (type) {
        0 -> firstImage
        1 -> secondImage
        else -> thirdImage
    }

    private fun setSlotImage(type: Int, path: String) {
        when (type) {
            0 -> firstImage = path
            1 -> secondImage = path
            else -> thirdImage = path
        }
    }

    /**
     * As in setSlotImage, any value besides 0 and 1 writes the selfie file name.
     */
    private fun setSlotFileName(type: Int, name: String) {
        when (type) {
            0 -> setFirstFileName(name)
            1 -> setSecondFileName(name)
            else -> setThirdFileName(name)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is handled until onCreate has created the helper.
        val helper = imageHelper ?: return
        helper.handleActivityResult(requestCode, resultCode, data, object : BankInfoHelper.ImageResultCallback {
            override fun onImageReady(bitmap: Bitmap?, path: String) {
                // The slot is read now, at the moment the picture arrives.
                val type = uploadType
                imagePath = path
                // Without a bitmap the slot keeps showing its earlier image, though its stored
                // path is still replaced.
                if (bitmap != null) {
                    findViewById<ImageView>(slotViews[type])?.setImageBitmap(bitmap)
                }
                setSlotImage(type, path)
                // A new picture replaces the slot's earlier upload until its own upload succeeds.
                setSlotFileName(type, "")
                // The cleared file name disables submit until the new upload succeeds, and the
                // hint appears because the slot now holds a path.
                checkSubmitState()
                updateImageState(type, false)
                // Upload type "1" puts the file into the object store with a token; any other
                // type posts it as base64 to public/image/upload.
                if (CoinDataManager.instance.config.uploadType == "1") {
                    // loadImage receives whatever text processImage reports and uses it as the
                    // local path to upload.
                    CommonUtils.processImage(path, object : TextCallback {
                        override fun onText(text: String) {
                            loadImage(text)
                        }
                    })
                } else {
                    // If encoding yields null, nothing is uploaded and no progress dialog shows;
                    // the slot's file name stays empty, so submit stays disabled.
                    val base64 = helper.encodeBitmap(bitmap) ?: return
                    showProgressDialog(getString(R.string.pic_uploading))
                    // The callback gets the slot captured above, so its result lands there even if
                    // uploadType changes in the meantime.
                    ApiManager.getInstance().uploadImage(base64, "")
                        .subscribeOn(p2.a.a.h.a.b)
                        .observeOn(p2.a.a.a.a.a.b())
                        .subscribe(ImageUploadCallback(this@RealNameCertificationDownloadImgActivity, type))
                }
            }
        })
    }

    /**
     * Puts the picture at [path] into the object store for the current slot. Without a token one
     * is asked for first; ImageTokenCallback calls this again once it arrives.
     */
    fun loadImage(path: String) {
        // Read once into a local, so the worker thread keeps one token even if the field is
        // cleared in the meantime.
        val token = imageToken
        if (token == null) {
            // Without a token, the path is handed to ImageTokenCallback and this call returns
            // without uploading.
            waitingForToken = true
            showProgressDialog()
            ApiManager.getInstance().getImageToken("1")
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(ImageTokenCallback(this, path))
            return
        }
        // The slot is taken when the upload starts, not when the picture was picked.
        val type = uploadType
        showProgressDialog(getString(R.string.pic_uploading))
        // The upload blocks, so it runs off the main thread.
        Thread {
            // A null result becomes an empty URL below and counts as a failed upload.
            val url = CommonUtils.buildImageUrl(path, token.accessKeyId, token.accessKeySecret,
                token.bucketName, token.ossUrl, token.securityToken, token.catalog)
            // Views may only be touched on the main thread, so the result is handed back there.
            runOnUiThread { onObjectUploaded(type, url ?: "") }
        }.start()
    }

    private fun onObjectUploaded(type: Int, url: String) {
        // The progress dialog closes on both outcomes.
        dismissLoading()
        val anchor = window?.decorView
        if (TextUtils.isEmpty(url)) {
            // The token may have expired: the next picture asks for a new one.
            imageToken = null
            // Failure resets the slot fully: the file name is cleared, updateImageState forgets
            // the local path and hides the hint, the sample image returns and submit is refreshed.
            SnackbarHelper.instance.showSnackbar(anchor, getString(R.string.upload_failed), false)
            setSlotFileName(type, "")
            updateImageState(type, true)
            findViewById<ImageView>(slotViews[type])?.setImageResource(samples[type])
            checkSubmitState()
            return
        }
        // The stored name is the object's key from its catalog on, as the server files it.
        val catalog = imageToken?.catalog ?: ""
        // For example, catalog kyc/ and URL bucket/kyc/a.jpg give index 7 and store kyc/a.jpg; an
        // empty catalog, or one absent from the URL, stores the whole URL.
        val at = if (catalog.isEmpty()) -1 else url.indexOf(catalog)
        setSlotFileName(type, if (at >= 0) url.substring(at) else url)
        SnackbarHelper.instance.showSnackbar(anchor, getString(R.string.upload_success), true)
        // The slot's file name is now set, so this enables submit once all three photos are in.
        checkSubmitState()
    }

    companion object {
        /**
         * start writes these keys and onCreate reads them; changing the key on one side alone
         * loses that value.
         */
        private const val EXTRA_DIALING_CODE = "dialingCode"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_ID_NUMBER = "idNumber"
        private const val EXTRA_CERTIFICATE_STEP = "certificateStep"

        /** Opens the photo step with the first step's form (certificateStep 1 identity card, 2 passport). */
        @JvmStatic
        fun start(context: Context, dialingCode: String, name: String, idNumber: String, certificateStep: Int) {
            val intent = Intent(context, RealNameCertificationDownloadImgActivity::class.java)
            intent.putExtra(EXTRA_DIALING_CODE, dialingCode)
            intent.putExtra(EXTRA_NAME, name)
            intent.putExtra(EXTRA_ID_NUMBER, idNumber)
            intent.putExtra(EXTRA_CERTIFICATE_STEP, certificateStep)
            context.startActivity(intent)
        }
    }
}
