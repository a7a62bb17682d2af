/*
 * Collects a fiat deposit's payer details and a proof screenshot, checks them together with the
 * user's verification level, and sends a signed deposit request for either a bank transfer or a
 * payment service. onCreate reads the currency and PaymentMethod from the intent and derives
 * minDeposit from them. It also requests an image permission and shows either the bank inputs or
 * only the email and account fields named in required_fields. The companion's static methods take
 * the activity as an argument and read its views and fields directly, so they assume onCreate has
 * already set the layout. submitDeposit does not repeat the checks in validateInput, and both
 * choose their branch with the same type test used in onCreate. onSubmitError and
 * showProcessDurationDialog handle the outcome with a toast and a dialog.
 */
package com.garvarex.exchange.fiat.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.PaymentMethod
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController

import app.verify.dialog.ExchangeDialogs
import app.verify.dialog.PickerCloseClickListener
import app.verify.dialog.SubmitClickListener
import app.verify.dialog.SubmitSuccessBinder
import app.verify.dialog.TitleMessageBinder
import app.market.coin.LoginManager
import app.fiat.bridge.BankDepositEditorActionListener
import app.fiat.bridge.BankDepositInfoTitleListener
import app.fiat.bridge.BankDepositRealNameCallback
import app.fiat.bridge.BankDepositSelectListener
import app.fiat.bridge.BankNumberTextWatcher
import app.fiat.bridge.DepositInfoCallback
import app.fiat.bridge.DepositOrderCallback
import app.fiat.bridge.FiatRealNameCallback
import app.fiat.bridge.PermissionGrantConsumer
import app.fiat.bridge.ScreenshotUploadCallback
import app.api.ApiManager
import app.api.SignatureUtil
import app.otc.dialog.PositionListener
import app.util.BankInfoHelper
import app.common.CommonUtils
import app.permission.rx.PermissionRequester
import kotlinx.android.synthetic.main.activity_bank_deposit_info_submit.*
import unnamed.PermissionResultConsumer
import unnamed.ViewClickListener

// 入金信息提交页面（银行账户/支付服务）
class BankDepositInfoSubmitActivity : NewBaseActivity() {

    /**
     * Set from the intent extra. When it is null, every type test takes the service path,
     * minDeposit stays -1, and showProcessDurationDialog falls back to 72.
     */
    var paymentMethod: PaymentMethod? = null
    /**
     * Only used in onActivityResult. While it is null, a picked or captured image is ignored
     * beyond the super call.
     */
    @JvmField var imageUploader: BankInfoHelper? = null
    /**
     * Holds the uploaded screenshot's URL. validateInput blocks submission while it is empty, and
     * submitDeposit sends it as image_path.
     */
    @JvmField var imageUrl = ""
    /**
     * Currency code from the "currency" extra, empty when absent. It appears in the amount hint,
     * the minimum-deposit toast and the success toast, and is sent as fiat_code.
     */
    var fiatCode = ""
    /**
     * Holds the list dialog opened by showImagePickerDialog.
     */
    @JvmField var dialog: TDialog? = null
    /**
     * -1 means no minimum. Any other value is compared with the typed amount in validateInput.
     */
    var minDeposit: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_deposit_info_submit)

        fiatCode = intent.getStringExtra("currency") ?: ""
        paymentMethod = intent.getParcelableExtra("payment_method")
        // 解析最小存金额限制
        paymentMethod?.info?.forEach {
            // Each match overwrites the value, so only the last min_deposit entry counts. It must
            // parse as a whole number: "500" gives 500, while "500.00" or "abc" gives -1, which
            // turns the check off.
            if (it.key == "min_deposit") {
                minDeposit = it.value.toIntOrNull() ?: -1
            }
        }

        // The same failure image serves as the placeholder while loading and as the error image,
        // including when the logo is null.
        CommonUtils.loadImage(this, paymentMethod?.logo, mIvBankIcon, RequestOptions().placeholder(R.mipmap.ic_fiat_payment_logo_failed).error(R.mipmap.ic_fiat_payment_logo_failed))

        title_bar.g(BankDepositInfoTitleListener(this))

        // 金额输入框提示（带币种）
        et_deposit_amount.hint = String.format(getString(R.string.account_currency), fiatCode)
        et_deposit_amount.setOnEditorActionListener(BankDepositEditorActionListener(this))

        // The submit button and the screenshot view share ViewClickListener, and the first
        // argument, 0 or 1, is what tells the two clicks apart.
        mTvSubmit.setOnClickListener(ViewClickListener(0, this))
        et_pay_card_number.addTextChangedListener(BankNumberTextWatcher(this))
        mIvDepositScreenshot.setOnClickListener(ViewClickListener(1, this))


        PermissionRequester(this).run {
            // From TIRAMISU on, images are requested through READ_MEDIA_IMAGES, while older
            // versions ask for WRITE_EXTERNAL_STORAGE. The index passed to
            // PermissionResultConsumer differs per branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                request(Manifest.permission.READ_MEDIA_IMAGES)
                    .subscribe(PermissionResultConsumer(0, this@BankDepositInfoSubmitActivity))
            } else {
                request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(PermissionResultConsumer(1, this@BankDepositInfoSubmitActivity))
            }
        }

        val type = paymentMethod?.type
        // A null type or any type other than "bank" takes the service path. validateInput and
        // submitDeposit use the same comparison, so the visible fields and the checked fields stay
        // in step.
        if (type != "bank") {
            mLlBankInputItem.visibility = View.GONE
            // 动态显示邮箱/转账账号ID输入框
            paymentMethod?.required_fields?.forEach {
                // Only payer_email and payer_account_number are acted on, and other names are
                // ignored. Containers that are not named keep the visibility the layout gives
                // them.
                when (it) {
                    "payer_email" -> fl_email.visibility = View.VISIBLE
                    "payer_account_number" -> fl_transfer_account_id.visibility = View.VISIBLE
                }
            }
        } else {
            mLlBankInputItem.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The uploader's callback first previews the image at imagePath, then encodes the bitmap
        // and uploads it.
        imageUploader?.handleActivityResult(requestCode, resultCode, data, object : BankInfoHelper.ImageResultCallback {
            override fun onImageReady(bitmap: Bitmap?, imagePath: String) {
                CommonUtils.loadImage(this@BankDepositInfoSubmitActivity, imagePath, mIvDepositScreenshot, RequestOptions().placeholder(R.mipmap.ic_upload_img_failed).error(R.mipmap.ic_upload_img_failed))
                // 上传图片 拿到url
                val base64 = imageUploader?.encodeBitmap(bitmap)
                // A null encoding skips the upload, so the preview changes but nothing here
                // updates imageUrl.
                if (base64 != null) {
                    showProgressDialog(getString(R.string.pic_uploading))
                    // The upload is tagged "fiat_deposit_proof" and its result goes to
                    // ScreenshotUploadCallback. The progress dialog opened above is not closed in
                    // this method.
                    ApiManager.getInstance()!!.uploadImage(base64, "fiat_deposit_proof")
                        .subscribeOn(p2.a.a.h.a.b)
                        .observeOn(p2.a.a.a.a.a.b())
                        .subscribe(ScreenshotUploadCallback(this@BankDepositInfoSubmitActivity))
                }
            }
        })
    }

    companion object {
        /**
         * CheckResult is suppressed because the value returned by subscribe is not kept.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun requestCameraPermission(activity: BankDepositInfoSubmitActivity) {
            // Asks only for CAMERA, and PermissionGrantConsumer receives the outcome.
            val rxPermissions = PermissionRequester(activity)
            rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(PermissionGrantConsumer(activity))
        }

        @JvmStatic
        fun showImagePickerDialog(activity: BankDepositInfoSubmitActivity) {
            // The list order fixes the positions BankDepositSelectListener sees: gallery first,
            // camera second.
            activity.dialog = ExchangeDialogs.showListDialog(
            activity,
            listOf(
                activity.getString(R.string.subtitle_from_gallery),
                activity.getString(R.string.subtitle_take_photo)
            ),
            0,
            BankDepositSelectListener(activity))
        }

        // 返回 true 表示不能提交（输入不完整或需要先处理认证）
        @JvmStatic
        fun validateInput(activity: BankDepositInfoSubmitActivity): Boolean {
            //判断是否输入了存款人姓名
            if (activity.et_depositor_name.text.isNullOrEmpty()) {
                // Checks run in a fixed order and stop at the first failure, so one toast shows at
                // a time: name, amount, screenshot, minimum, type-specific fields, then
                // verification level.
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.please_enter_the_real_name))
                return true
            }

            if (activity.et_deposit_amount.text.isNullOrEmpty()) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.please_enter_the_deposit_amount))
                return true
            }

            if (activity.imageUrl.isNullOrEmpty()) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.please_upload_order_screenshot))
                return true
            }

            // 校验最小存金额
            val inputAmount = activity.et_deposit_amount.text.toString().toDoubleOrNull() ?: 0.0
            // The amount is parsed as a double and minDeposit is an Int. With minDeposit 100, an
            // amount of 99.99 is rejected and 100 passes. Text that does not parse counts as 0.0
            // and fails any positive minimum, and minDeposit 0 never rejects.
            if (activity.minDeposit != -1 && inputAmount < activity.minDeposit) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.min_deposit_tip, activity.minDeposit, activity.fiatCode))
                return true
            }

            // 根据卡类型验证输入
            val type = activity.paymentMethod?.type
            if (type != "bank") {
                // Email and account ID are required only when onCreate made their containers
                // visible, which ties this check to required_fields.
                if (activity.fl_email.visibility == View.VISIBLE && activity.et_email.text.isNullOrEmpty()) {
                    CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.please_enter_your_email))
                    return true
                }
                if (activity.fl_transfer_account_id.visibility == View.VISIBLE && activity.et_transfer_account_id.text.isNullOrEmpty()) {
                    CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.please_enter_your_transfer_account_id))
                    return true
                }
            } else {
                if (activity.et_bank_name.text.isNullOrEmpty()) {
                    CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.please_enter_bank_name))
                    return true
                }
                if (activity.et_pay_card_number.text.isNullOrEmpty()) {
                    return true
                }
            }

            // 检查认证状态，只有已认证（1）才允许提交
            val loginManager = LoginManager.getInstance()
            // Only level 1 returns false. Levels 0, 2 and 3 show a tip dialog and then fall
            // through to return true, and any other level returns true with no dialog.
            when (loginManager.getUserInfo().authLevel) {
                0 -> {
                    // 审核中
                    val title = activity.getString(R.string.kyc_tip_under_review_title)
                    val msg = activity.getString(R.string.kyc_tip_under_review_desc)
                    val btn = activity.getString(R.string.confirm)
                    val fragmentManager = activity.supportFragmentManager
                    // 0.9 times BaseDialogFragment.l(activity), truncated to an Int. A result of 0
                    // or less is not applied, and the check further down then sets 600 if the
                    // height is not positive either.
                    val width = (BaseDialogFragment.l(activity) * 0.9f).toInt()
                    val ids = intArrayOf(R.id.mIvClose, R.id.mTvConfirm)
                    val binder = TitleMessageBinder(title, msg, btn)
                    // Null gives PickerCloseClickListener no follow-up listener, whereas levels 2
                    // and 3 pass one.
                    val clickListener = PickerCloseClickListener(null)
                    val tipDialog = TDialog()
                    // The controller fields are filled one by one, then the layout and size checks
                    // below run before m() is called.
                    val controller = tipDialog.d
                    controller.fragmentManager = fragmentManager
                    controller.layoutRes = R.layout.dialog_fiat_kyc_tip
                    if (width > 0) {
                        controller.width = width
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = 17
                    controller.tag = "TDialog"
                    controller.ids = ids
                    controller.isCancelableOutside = true
                    controller.onViewClickListener = clickListener
                    controller.onBindViewListener = binder
                    controller.onDismissListener = null
                    controller.dialogAnimationRes = 0
                    controller.onKeyListener = null
                    // layoutRes was just set from an R.layout ID, so this throws only if that ID
                    // is not positive and no dialog view exists.
                    if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                        throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                    }
                    // 600 is used only when neither a positive width nor a positive height reached
                    // the controller.
                    if (controller.width <= 0 && controller.height <= 0) {
                        controller.width = 600
                    }
                    tipDialog.m()
                }
                1 -> {
                    return false
                }
                2 -> {
                    // 认证失败
                    val title = activity.getString(R.string.kyc_tip_authentication_failed_title)
                    val msg = activity.getString(R.string.kyc_tip_authentication_failed_desc)
                    val btn = activity.getString(R.string.authenticate_now)
                    // Failed verification passes FiatRealNameCallback to PickerCloseClickListener.
                    val listener = FiatRealNameCallback(activity)
                    val fragmentManager = activity.supportFragmentManager
                    val width = (BaseDialogFragment.l(activity) * 0.9f).toInt()
                    val ids = intArrayOf(R.id.mIvClose, R.id.mTvConfirm)
                    val binder = TitleMessageBinder(title, msg, btn)
                    val clickListener = PickerCloseClickListener(listener)
                    val tipDialog = TDialog()
                    val controller = tipDialog.d
                    controller.fragmentManager = fragmentManager
                    controller.layoutRes = R.layout.dialog_fiat_kyc_tip
                    if (width > 0) {
                        controller.width = width
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = 17
                    controller.tag = "TDialog"
                    controller.ids = ids
                    controller.isCancelableOutside = true
                    controller.onViewClickListener = clickListener
                    controller.onBindViewListener = binder
                    controller.onDismissListener = null
                    controller.dialogAnimationRes = 0
                    controller.onKeyListener = null
                    if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                        throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                    }
                    if (controller.width <= 0 && controller.height <= 0) {
                        controller.width = 600
                    }
                    tipDialog.m()
                }
                3 -> {
                    // 未认证
                    val title = activity.getString(R.string.kyc_tip_not_certified_title)
                    val msg = activity.getString(R.string.kyc_tip_not_certified_desc)
                    val btn = activity.getString(R.string.authenticate_now)
                    // The not-certified case passes BankDepositRealNameCallback instead.
                    val listener = BankDepositRealNameCallback(activity)
                    val fragmentManager = activity.supportFragmentManager
                    val width = (BaseDialogFragment.l(activity) * 0.9f).toInt()
                    val ids = intArrayOf(R.id.mIvClose, R.id.mTvConfirm)
                    val binder = TitleMessageBinder(title, msg, btn)
                    val clickListener = PickerCloseClickListener(listener)
                    val tipDialog = TDialog()
                    val controller = tipDialog.d
                    controller.fragmentManager = fragmentManager
                    controller.layoutRes = R.layout.dialog_fiat_kyc_tip
                    if (width > 0) {
                        controller.width = width
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = 17
                    controller.tag = "TDialog"
                    controller.ids = ids
                    controller.isCancelableOutside = true
                    controller.onViewClickListener = clickListener
                    controller.onBindViewListener = binder
                    controller.onDismissListener = null
                    controller.dialogAnimationRes = 0
                    controller.onKeyListener = null
                    if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                        throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                    }
                    if (controller.width <= 0 && controller.height <= 0) {
                        controller.width = 600
                    }
                    tipDialog.m()
                }
            }


            // Reached after a tip dialog for levels 0, 2 and 3, or for an unknown level, so
            // submission is refused in every case except level 1.
            return true
        }

        @JvmStatic
        fun submitDeposit(activity: BankDepositInfoSubmitActivity) {
            // Opened before the request and not closed in this method. Each branch hands the
            // activity to its callback.
            activity.showProgressDialog()

            // A null type also lands here and is sent with payment_method_type "service".
            if (activity.paymentMethod?.type != "bank") {
                //服务商
                val apiManager = ApiManager.getInstance()!!
                val fiatCode = activity.fiatCode
                val amount = activity.et_deposit_amount.text.toString()
                val imageUrl = activity.imageUrl
                val payerName = activity.et_depositor_name.text.toString()
                // A missing payment method is sent as id "0" and, for services, with an empty
                // payment_service_name.
                val paymentMethodId = activity.paymentMethod?.id ?: 0
                val paymentServiceName = activity.paymentMethod?.name ?: ""
                val payerEmail = activity.et_email.text.toString()
                val payerAccountNumber = activity.et_transfer_account_id.text.toString()
                val params = apiManager.createBaseParams(false)
                params["fiat_code"] = fiatCode
                params["amount"] = amount
                params["image_path"] = imageUrl
                params["payer_name"] = payerName
                params["payment_method_id"] = paymentMethodId.toString()
                params["payment_service_name"] = paymentServiceName
                params["payment_method_type"] = "service"
                // Optional fields are left out entirely when empty instead of being sent as empty
                // strings. For example, a service that needs only payer_email sends no
                // payer_account_number key.
                if (payerEmail.isNotEmpty()) {
                    params["payer_email"] = payerEmail
                }
                if (payerAccountNumber.isNotEmpty()) {
                    params["payer_account_number"] = payerAccountNumber
                }
                val apiService = apiManager.apiService
                // sign runs after every field is put and before createRequestBody, so a field
                // added after this line would not be among what sign received.
                SignatureUtil.sign(params)
                // The service branch reports to DepositInfoCallback and the bank branch to
                // DepositOrderCallback.
                apiService.submitFiatDeposit(apiManager.createRequestBody(params))
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(DepositInfoCallback(activity))
            } else {
                //银行
                val apiManager = ApiManager.getInstance()!!
                // Unlike the service branch, this sends payer_bank_name and payer_bank_card_number
                // with payment_method_type "bank", and sends no payment_service_name, email or
                // account number.
                val fiatCode = activity.fiatCode
                val amount = activity.et_deposit_amount.text.toString()
                val imageUrl = activity.imageUrl
                val payerName = activity.et_depositor_name.text.toString()
                val paymentMethodId = activity.paymentMethod?.id ?: 0
                val payerBankName = activity.et_bank_name.text.toString()
                val payerBankCardNumber = activity.et_pay_card_number.text.toString()
                val params = apiManager.createBaseParams(false)
                params["fiat_code"] = fiatCode
                params["amount"] = amount
                params["image_path"] = imageUrl
                params["payer_name"] = payerName
                params["payment_method_id"] = paymentMethodId.toString()
                params["payment_method_type"] = "bank"
                params["payer_bank_name"] = payerBankName
                params["payer_bank_card_number"] = payerBankCardNumber
                val apiService = apiManager.apiService
                SignatureUtil.sign(params)
                apiService.submitFiatDeposit(apiManager.createRequestBody(params))
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(DepositOrderCallback(activity))
            }
        }
    }

    /**
     * The message is always toasted, even when null or when the code is not 3001. Only 3001 adds
     * the verification dialog.
     */
    fun onSubmitError(errorCode: Int, message: String?) {
        CommonUtils.showToast(MalFinanceApp.appContext, message)
        // 3001：未实名认证，提示去认证
        if (errorCode == 3001) {
            val title = getString(R.string.kyc_tip_not_certified_title)
            val msg = getString(R.string.kyc_tip_not_certified_desc)
            val btn = getString(R.string.authenticate_now)
            // onSelect ignores its position and opens RealNameCertificationActivity. The listener
            // is wrapped in PickerCloseClickListener, as in validateInput.
            val listener = object : PositionListener {
                override fun onSelect(position: Int) {
                    RealNameCertificationActivity.launch(this@BankDepositInfoSubmitActivity)
                }
            }
            val fragmentManager = supportFragmentManager
            // Builds the same kyc tip layout and click IDs as validateInput, but through the
            // TController.b parameter object. Its fields are set and then passed with tipDialog.d
            // to params.a before m() is called.
            val params = TController.b<Nothing>()
            params.a = fragmentManager
            params.b = R.layout.dialog_fiat_kyc_tip
            params.c = (BaseDialogFragment.l(this) * 0.9f).toInt()
            params.f = 17
            params.e = 0.8f
            params.i = true
            params.h = intArrayOf(R.id.mIvClose, R.id.mTvConfirm)
            params.k = TitleMessageBinder(title, msg, btn)
            params.j = PickerCloseClickListener(listener)
            val tipDialog = TDialog()
            params.a(tipDialog.d)
            tipDialog.m()
        }
    }

    // 无需处理 onSelect 的监听器
    class NoOpDialogListener : PositionListener {
        /**
         * Left empty so SubmitClickListener has a listener that takes no action.
         */
        override fun onSelect(position: Int) {
            // 无需处理选择事件
        }
    }

    /**
     * With amount "500" and fiatCode "USD", the toast reads the deposit_amount string followed by
     * ": 500 USD". The success dialog is shown afterwards.
     */
    fun showProcessDurationDialog() {
        // 弹出提示存款金额
        val msg = StringBuilder(getString(R.string.deposit_amount))
            .append(": ")
            .append(et_deposit_amount.text.toString())
            .append(" ")
            .append(fiatCode)
        CommonUtils.showToast(MalFinanceApp.appContext, msg.toString())
        // 获取 process_duration 字段
        val processDuration = paymentMethod?.process_duration ?: 72
        // 创建 NoOpDialogListener 实例
        val dialogListener = NoOpDialogListener()
        val fragmentManager = supportFragmentManager
        // The factor 1.0 uses the full value of BaseDialogFragment.l, truncated to an Int, unlike
        // the 0.9 used for the tip dialogs.
        val width = (BaseDialogFragment.l(this) * 1.0f).toInt()
        val ids = intArrayOf(R.id.mTvConfirm)
        // SubmitSuccessBinder gets process_duration, or 72 when the payment method or that value
        // is null.
        val binder = SubmitSuccessBinder(this, processDuration)
        val clickListener = SubmitClickListener(dialogListener)
        val tipDialog = TDialog()
        val controller = tipDialog.d
        controller.fragmentManager = fragmentManager
        controller.layoutRes = R.layout.dialog_bank_deposit_submit_success
        if (width > 0) {
            controller.width = width
        }
        controller.dimAmount = 0.8f
        controller.gravity = 80
        controller.tag = "TDialog"
        controller.ids = ids
        // Outside taps do not close this dialog, and mTvConfirm is the only registered click ID.
        controller.isCancelableOutside = false
        controller.onViewClickListener = clickListener
        controller.onBindViewListener = binder
        controller.onDismissListener = null
        // Uses a bottom-slide animation style and a different gravity value, while the tip dialogs
        // pass 0 as the animation resource.
        controller.dialogAnimationRes = R.style.DialogBottomSlideAnimation
        controller.onKeyListener = null
        if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
            throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
        }
        if (controller.width <= 0 && controller.height <= 0) {
            controller.width = 600
        }
        tipDialog.m()
    }
}
