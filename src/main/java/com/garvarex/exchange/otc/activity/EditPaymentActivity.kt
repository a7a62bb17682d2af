/*
 * onCreate reads the mode and PaymentBean from the intent, shows only the rows of the payment type
 * and fills them in edit mode. It then gives each control a listener object built around the
 * activity. The public @JvmField fields let code outside this class read and set the form's state,
 * including qrCodeUrl, imageToken and the dialogs. A picked QR image arrives in onActivityResult
 * and is uploaded either to the object store with a fetched token or as base64 through the API.
 * Saving goes through the companion's save, which builds one field map for both adding and
 * updating.
 */
package com.garvarex.exchange.otc.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiManager
import app.leverage.SnackbarHelper
import app.main.core.data.CoinDataManager
import app.otc.callback.EditPaymentCallback
import app.otc.callback.EditPaymentClearListener
import app.otc.callback.EditPaymentImageClickListener
import app.otc.callback.EditPaymentImageObserver
import app.otc.callback.EditPaymentPermissionCallback
import app.otc.callback.EditPaymentSubmitListener
import app.otc.callback.EditPaymentThirdPartyListener
import app.otc.callback.QrUploadCallback
import app.util.BankInfoHelper
import app.util2.AppUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.bean.ImageTokenBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.CustomizeEditText
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.garvarex.exchange.otc.bean.PaymentBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.garvarex.exchange.widget.ClearEditText
import com.tbruyelle.rxpermissions3.RxPermissions
import com.timmy.tdialog.TDialog
import java.io.File

/**
 * Adds (mode 2) or edits (mode 3) a P2P receiving method: bank transfer, Alipay, WeChat Pay (with a
 * QR image) or a third-party service. The form shows the fields of [paymentType]; submitting asks
 * for the verification codes and saves through otc/payment/add or otc/payment/update.
 */
class EditPaymentActivity : NewBaseActivity() {

    @JvmField var mode = MODE_ADD
    /**
     * In add mode this is a new bean that carries only the type and its title, as
     * OTCChangePaymentActivity builds it; in edit mode it is the stored method.
     */
    @JvmField var paymentBean: PaymentBean? = null
    /**
     * Taken from the bean. With no bean it stays empty and matches no TYPE_ constant, so the form
     * shows only the et_pay_account row.
     */
    @JvmField var paymentType = ""
    @JvmField var thirdPartyType = ""

    /** Local file of the picked QR image ("" when none) and its uri for the full-size view. */
    @JvmField var qrCodePath = ""
    @JvmField var imagePath = ""
    @JvmField var imageUri: Uri? = null
    /** Uploaded QR image URL sent as qrcodeImg. */
    @JvmField var qrCodeUrl = ""
    @JvmField var imageToken: ImageTokenBean? = null
    /**
     * Set when an image is picked before the upload token has arrived.
     */
    @JvmField var waitingForToken = false

    @JvmField var bankInfoHelper: BankInfoHelper? = null
    @JvmField var photoDialog: TDialog? = null
    @JvmField var optionsDialog: TDialog? = null
    @JvmField var thirdPartyDialog: TDialog? = null
    @JvmField var verifyDialog: TDialog? = null
    /** The dialog open last (verification codes, or the image-source list): the ones the callbacks close. */
    @JvmField var dialogFragment: TDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_payment)
        // Without this extra the screen opens in add mode.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_ADD)
        paymentBean = intent.getParcelableExtra(EXTRA_PAYMENT)
        paymentType = paymentBean?.payment ?: ""
        bankInfoHelper = BankInfoHelper(this)
        // Every TDialog attached to this activity's fragment manager is recorded in both fields,
        // so both point at the dialog shown last.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is TDialog) {
                dialogFragment = fragment
                optionsDialog = fragment
            }
        }

        val title = findViewById<PersonalCenterView>(R.id.v_title)
        // Add mode shows the add-method title; edit mode shows the stored method's title, or
        // nothing when there is no bean.
        if (mode == MODE_ADD) AppUtils.setPersonalTitle(this, R.string.title_add_payment_method, "getString(R.string.title_add_payment_method)", title)
        else title.setContentTitle(paymentBean?.title ?: "")
        // Order matters: showFieldsOfType hides the clear button and fillFromBean shows it again
        // for a stored QR image. If the two were swapped, a stored image would appear without the
        // button.
        showFieldsOfType()
        fillFromBean()

        findViewById<PwdSettingView>(R.id.pet_third_party_type).setListener(EditPaymentThirdPartyListener(this))
        findViewById<ImageView>(R.id.iv_upload_pay_qrcode).setOnClickListener(EditPaymentImageClickListener(this))
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(EditPaymentClearListener(this))
        findViewById<CommonlyUsedButton>(R.id.cub_confirm).setListener(EditPaymentSubmitListener(this))
        // Token-based uploads need the store credentials before the first picked image.
        if (CoinDataManager.instance.config.uploadType == "1") requestImageToken("")
    }

    /** Shows the rows the payment type uses and hides the others. */
    private fun showFieldsOfType() {
        // For a bank transfer, et_pay_account, ll_bank4deposit, ll_bank4number, ll_swift_code and
        // ll_iban are shown. WeChat Pay or Alipay shows et_pay_account, ll_bank4deposit and
        // rl_pay_qrcode. A third-party type shows only ll_third_party_type and
        // ll_third_party_account.
        val bank = paymentType == TYPE_BANK
        val wallet = paymentType == TYPE_WECHAT || paymentType == TYPE_ALIPAY
        val thirdParty = paymentType == TYPE_THIRD_PARTY
        // GONE rather than INVISIBLE, so hidden rows leave no empty space.
        fun show(id: Int, on: Boolean) { findViewById<View>(id).visibility = if (on) View.VISIBLE else View.GONE }
        show(R.id.et_pay_account, !thirdParty)
        show(R.id.ll_bank4deposit, bank || wallet)
        show(R.id.ll_bank4number, bank)
        show(R.id.ll_swift_code, bank)
        show(R.id.ll_iban, bank)
        show(R.id.rl_pay_qrcode, wallet)
        show(R.id.ll_third_party_type, thirdParty)
        show(R.id.ll_third_party_account, thirdParty)
        findViewById<TextView>(R.id.tv_usernameOrbankname).text = paymentBean?.title ?: ""
        // The clear button starts hidden; in this class only a stored or uploaded QR image shows
        // it.
        findViewById<ImageView>(R.id.iv_cancel).visibility = View.GONE
    }

    /** In edit mode the form starts from the stored method (the same fields submit reads back). */
    private fun fillFromBean() {
        val bean = paymentBean ?: return
        // Add mode keeps the form empty even though a bean with the type is present.
        if (mode == MODE_ADD) return
        findViewById<CustomizeEditText>(R.id.et_username).setText(bean.userName)
        when (paymentType) {
            TYPE_BANK -> {
                // For a bank, account goes to et_bank4number, bankOfDeposit to et_pay_account and
                // bankName to et_bank4deposit; the two optional fields become empty text when they
                // are null.
                findViewById<ClearEditText>(R.id.et_bank4number).setText(bean.account)
                findViewById<ClearEditText>(R.id.et_pay_account).setText(bean.bankOfDeposit)
                findViewById<ClearEditText>(R.id.et_bank4deposit).setText(bean.bankName)
                findViewById<ClearEditText>(R.id.et_swift_code).setText(bean.ifscCode ?: "")
                findViewById<ClearEditText>(R.id.et_iban).setText(bean.remittanceInformation ?: "")
            }
            TYPE_THIRD_PARTY -> {
                // The type is kept in the field as well as shown, and a null accountType becomes
                // an empty string.
                thirdPartyType = bean.accountType ?: ""
                findViewById<PwdSettingView>(R.id.pet_third_party_type).setEditText(thirdPartyType)
                findViewById<ClearEditText>(R.id.et_third_party_account).setText(bean.account)
            }
            else -> {
                findViewById<ClearEditText>(R.id.et_pay_account).setText(bean.account)
                findViewById<ClearEditText>(R.id.et_bank4deposit).setText(bean.bankName)
                if (bean.qrcodeImg.isNotEmpty()) {
                    // The stored image counts as the QR code until the user clears or replaces it.
                    qrCodeUrl = bean.qrcodeImg
                    qrCodePath = bean.qrcodeImg
                    findViewById<ImageView>(R.id.iv_cancel).visibility = View.VISIBLE
                    app.common.CommonUtils.loadImage(this, bean.qrcodeImg, findViewById<ImageView>(R.id.iv_upload_pay_qrcode))
                }
            }
        }
    }

    /**
     * pendingPath is the picked image that is waiting for the token, or empty when onCreate
     * fetches the token before any image exists; EditPaymentImageObserver gets it together with
     * the activity.
     */
    private fun requestImageToken(pendingPath: String) {
        ApiManager.getInstance().getImageToken("1")
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(EditPaymentImageObserver(this, pendingPath))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bankInfoHelper?.handleActivityResult(requestCode, resultCode, data, object : BankInfoHelper.ImageResultCallback {
            override fun onImageReady(bitmap: Bitmap?, imagePath: String) {
                // The label is needed because the callback's imagePath parameter shadows the
                // field.
                this@EditPaymentActivity.imagePath = imagePath
                qrCodePath = imagePath
                imageUri = Uri.fromFile(File(imagePath))
                // A null bitmap still records the path but leaves the previous picture on screen.
                if (bitmap != null) findViewById<ImageView>(R.id.iv_upload_pay_qrcode).setImageBitmap(bitmap)
                // uploadType "1" sends the file to the object store with a token. Any other value
                // sends the bitmap as base64 through the API, and QrUploadCallback takes the
                // response.
                if (CoinDataManager.instance.config.uploadType == "1") {
                    if (imageToken == null) {
                        // EditPaymentImageObserver resumes the upload once the token arrives.
                        waitingForToken = true
                        showProgressDialog()
                        requestImageToken(imagePath)
                    } else {
                        uploadImage(imagePath)
                    }
                } else {
                    // When there is no helper, or encoding gives null, the picture stays shown
                    // locally and nothing is uploaded.
                    val base64 = bankInfoHelper?.encodeBitmap(bitmap) ?: return
                    showProgressDialog(getString(R.string.pic_uploading))
                    ApiManager.getInstance().uploadImage(base64, "")
                        .subscribeOn(p2.a.a.h.a.b)
                        .observeOn(p2.a.a.a.a.a.b())
                        .subscribe(QrUploadCallback(this@EditPaymentActivity))
                }
            }
        })
    }

    /** Uploads the file to the object store with [imageToken]; the stored URL becomes qrCodeUrl. */
    fun uploadImage(path: String) {
        // Returns with no message while no token is held; onActivityResult calls this only when
        // imageToken is set.
        val token = imageToken ?: return
        showProgressDialog(getString(R.string.pic_uploading))
        // buildImageUrl runs on a plain background thread; only the view and field updates go back
        // to the UI thread.
        Thread {
            val url = app.common.CommonUtils.buildImageUrl(path, token.accessKeyId, token.accessKeySecret,
                token.bucketName, token.ossUrl, token.securityToken, token.catalog)
            runOnUiThread {
                // A finishing activity skips every update, so the progress dialog is not dismissed
                // and qrCodeUrl stays as it was.
                if (isFinishing) return@runOnUiThread
                dismissProgressDialog()
                // An empty or null URL counts as a failure: qrCodeUrl keeps its old value and the
                // clear button is not changed.
                if (TextUtils.isEmpty(url)) {
                    SnackbarHelper.instance.showSnackbar(window?.decorView, getString(R.string.upload_screenshot_failed), false)
                } else {
                    qrCodeUrl = url
                    findViewById<ImageView>(R.id.iv_cancel).visibility = View.VISIBLE
                    SnackbarHelper.instance.showSnackbar(window?.decorView, getString(R.string.upload_screenshot_successful), true)
                }
            }
        }.start()
    }

    companion object {
        /**
         * The shown code compares only against MODE_ADD, so any other mode value is treated as
         * editing.
         */
        const val MODE_ADD = 2
        const val MODE_EDIT = 3
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_PAYMENT = "payment"
        /**
         * These are compared with PaymentBean.payment, which OTCChangePaymentActivity fills from
         * the cached payment list's keys.
         */
        private const val TYPE_BANK = "otc.payment.domestic.bank.transfer"
        private const val TYPE_WECHAT = "otc.payment.wxpay"
        private const val TYPE_ALIPAY = "otc.payment.alipay"
        private const val TYPE_THIRD_PARTY = "otc.payment.thirdParty"

        /** Opens the editor: [mode] 2 adds a method of bean.payment, 3 edits [bean]. */
        @JvmStatic
        fun q(context: Context, mode: Int, bean: PaymentBean?) {
            // The bean travels as a Parcelable extra and may be null.
            context.startActivity(Intent(context, EditPaymentActivity::class.java)
                .putExtra(EXTRA_MODE, mode).putExtra(EXTRA_PAYMENT, bean))
        }

        /** The camera option: asks for the camera; EditPaymentPermissionCallback opens it on a grant. */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun handleSecondOption(activity: EditPaymentActivity) {
            // RxPermissions emits true when the camera permission is granted and false otherwise.
            RxPermissions(activity).request(Manifest.permission.CAMERA)
                .subscribe(EditPaymentPermissionCallback<Boolean>(activity))
        }

        /** The form keeps no state outside its views and the activity: nothing static to reset. */
        @JvmStatic
        fun resetPaymentFields() {
        }

        /** Adds a method (otc/payment/add). */
        @JvmStatic
        fun submitPaymentInfo(activity: EditPaymentActivity, paymentType: String, userName: String, account: String,
                              qrcodeImg: String, bankBranch: String, bank4deposit: String, subbranch4deposit: String,
                              address4deposit: String, account4deposit: String, smsCode: String, emailCode: String) {
            // Passed on by position: bank4deposit fills bankName, subbranch4deposit ifscCode,
            // address4deposit remittanceInformation and account4deposit accountType.
            save(activity, null, paymentType, userName, account, qrcodeImg, bankBranch, bank4deposit, subbranch4deposit,
                address4deposit, account4deposit, smsCode, emailCode)
        }

        /** Updates method [id] (otc/payment/update); the slots after bankBranch are as in submitPaymentInfo. */
        @JvmStatic
        fun submitPaymentInfoWithId(activity: EditPaymentActivity, id: String, paymentType: String, userName: String,
                                    account: String, qrcodeImg: String, bankBranch: String, subbranch4deposit: String,
                                    address4deposit: String, bank4deposit: String, account4deposit: String,
                                    smsCode: String, emailCode: String) {
            // Passed on by position, not by name: subbranch4deposit fills bankName,
            // address4deposit ifscCode, bank4deposit remittanceInformation and account4deposit
            // accountType.
            save(activity, id, paymentType, userName, account, qrcodeImg, bankBranch, subbranch4deposit, address4deposit,
                bank4deposit, account4deposit, smsCode, emailCode)
        }

        /**
         * Slots after bankBranch, by position: bank name, bank code (SWIFT/IFSC), IBAN or remittance
         * details, account type (the third-party service).
         */
        private fun save(activity: EditPaymentActivity, id: String?, paymentType: String, userName: String, account: String,
                         qrcodeImg: String, bankBranch: String, bankName: String, bankCode: String, remittance: String,
                         accountType: String, smsCode: String, emailCode: String) {
            // Every key is sent on each save, empty strings included, and linkedMapOf keeps this
            // insertion order.
            val fields = linkedMapOf("payment" to paymentType, "userName" to userName, "account" to account,
                "qrcodeImg" to qrcodeImg, "bankOfDeposit" to bankBranch, "bankName" to bankName, "ifscCode" to bankCode,
                "remittanceInformation" to remittance, "accountType" to accountType,
                "smsAuthCode" to smsCode, "emailAuthCode" to emailCode)
            // Within this map, id is the only difference between adding and updating, and it goes
            // in only for an edit.
            if (id != null) fields["id"] = id
            activity.showProgressDialog()
            ApiManager.getInstance().savePayment(fields)
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(EditPaymentCallback(activity))
        }
    }
}
