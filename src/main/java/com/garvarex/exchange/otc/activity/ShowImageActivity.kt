/*
 * The picture from the "image" extra is loaded by Glide into one view, and a save button appears
 * only when saving was asked for and the address is remote. Saving goes through a permission
 * request, then a worker thread running SaveImageTask, whose progress comes back through the
 * main-thread handler as message codes.
 */
package com.garvarex.exchange.otc.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.common.CommonUtils
import app.otc.callback.SaveImageTask
import com.bumptech.glide.Glide
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * Full-screen view of an appeal, chat or payment picture; a tap closes it. With canSave, a remote
 * (http) picture can be saved to the album by SaveImageTask.
 */
class ShowImageActivity : NewBaseActivity() {
    @JvmField var imageUrl = ""
    /**
     * Message codes for the handler; the saved case uses the literal 0.
     */
    val successWhat = 1
    val errorWhat = 2
    val context: Context get() = this

    /** What 1: saving started; 0: saved; 2: failed. */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            successWhat -> showProgressDialog()
            0 -> { dismissProgressDialog(); CommonUtils.showToast(MalFinanceApp.appContext, getString(R.string.image_save_success)) }
            errorWhat -> { dismissProgressDialog(); CommonUtils.showToast(MalFinanceApp.appContext, getString(R.string.image_save_failed)) }
        }
        // Every message is reported handled, including unknown codes, which do nothing.
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_image)
        imageUrl = intent?.getStringExtra("image") ?: ""
        // Both must hold, and the extra defaults to false. The "http" prefix also admits https
        // addresses, while local paths and content uris never show the button.
        val canSave = intent?.getBooleanExtra("canSave", false) == true && imageUrl.startsWith("http")
        val image = findViewById<ImageView>(R.id.iv_image)
        Glide.with(this).load(imageUrl).into(image)
        // Any tap on the picture closes the screen.
        image.setOnClickListener { finish() }
        val save = findViewById<View>(R.id.btn_save)
        save.visibility = if (canSave) View.VISIBLE else View.GONE
        // The listener is set even when the button is gone, and a gone view cannot be tapped.
        save.setOnClickListener(SaveImageListener(this))
    }

    /** Save button: asks for storage, then saves off the main thread. */
    class SaveImageListener(@JvmField val activity: ShowImageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Each tap asks again, and the answer goes to SaveAction.
            RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(SaveAction(this))
        }

        /** Runs SaveImageTask on a worker thread once storage is granted. */
        class SaveAction(@JvmField val detail: SaveImageListener) : p2.a.a.d.g<Boolean> {
            override fun accept(granted: Boolean) {
                // Each grant saves on a new plain thread, off the main thread; a refusal only
                // shows a toast.
                if (granted) Thread(SaveImageTask(this)).start()
                else CommonUtils.showToast(MalFinanceApp.appContext, detail.activity.getString(R.string.be_storage_permission))
            }
        }
    }

    companion object {
        /** The companion under the name Java callers use. */
        @JvmField val launcher: Companion = this

        /** Shows a local path or URL. */
        fun start(context: Context, image: String, canSave: Boolean) {
            context.startActivity(Intent(context, ShowImageActivity::class.java).putExtra("image", image).putExtra("canSave", canSave))
        }

        /** Shows a picked image by its uri (nothing when null). */
        fun show(context: Context, uri: Uri?, canSave: Boolean) {
            if (uri != null) start(context, uri.toString(), canSave)
        }
    }
}
