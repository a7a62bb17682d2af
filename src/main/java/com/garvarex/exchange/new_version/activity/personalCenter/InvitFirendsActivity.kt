/*
 * Builds the invite-friends screen from the user info that LoginManager already holds. The invite
 * code goes into a text view, and qrCode draws the invite link as a QR bitmap. Three listeners,
 * each given this activity, handle copying the code, copying the link and saving the poster. All
 * of this happens once in onCreate, on the main thread.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.security.CopyInviteCodeListener
import app.account.security.CopyInviteUrlListener
import app.account.security.SaveInvitePosterListener
import app.market.coin.LoginManager
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Invite-friends poster: the user's invite code (tap to copy), a QR code of the invite link, and
 * buttons to copy the link and to save the poster (rl_save_layout) as an image. The code and link
 * come from the cached user info; no request is made.
 */
class InvitFirendsActivity : NewBaseActivity() {

    /**
     * Null when LoginManager has no user; the code then shows empty and no QR code is drawn.
     */
    @JvmField var userInfo: UserInfoData? = null
    @JvmField var posterBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friends)
        userInfo = LoginManager.getInstance().getUserInfo()

        findViewById<TextView>(R.id.tv_invitecode_content)?.text = userInfo?.inviteCode ?: ""
        val inviteUrl = userInfo?.inviteUrl ?: ""
        // With an empty link, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(inviteUrl)) {
            // 480 is both the width and the height of the generated bitmap.
            findViewById<ImageView>(R.id.iv_invit_url)?.setImageBitmap(qrCode(inviteUrl, 480))
        }

        findViewById<View>(R.id.rl_invite_code_layout)?.setOnClickListener(CopyInviteCodeListener(this))
        findViewById<CommonlyUsedButton>(R.id.cbtn_save_url)?.setListener(CopyInviteUrlListener(this))
        findViewById<CommonlyUsedButton>(R.id.cbtn_save_image)?.setListener(SaveInvitePosterListener(this))
    }

    /** The text as a black-on-white QR code of size by size pixels. */
    private fun qrCode(text: String, size: Int): Bitmap {
        // QRCodeWriter returns a matrix of at least size by size, and the loops read only its
        // first size rows and columns.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Row-major fill: pixel (x, y) lands at y * size + x, so x 3, y 2 at size 480 is
                // index 963; a set module is black.
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // At size 480 this is 230,400 ARGB pixels, about 900 KB of bitmap.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
