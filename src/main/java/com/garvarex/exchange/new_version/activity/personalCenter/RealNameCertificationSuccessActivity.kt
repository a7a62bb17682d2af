/*
 * Shows the confirmation screen after real-name documents are sent; its only action is the button,
 * which closes the screen.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.os.Bundle
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * Shown once real-name documents are submitted: tells the user the verification is under review;
 * the button closes it (back to where the verification started).
 */
class RealNameCertificationSuccessActivity : NewBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_certification_success)
        findViewById<CommonlyUsedButton>(R.id.cub_confirm)?.setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onClick() {
                // finish sets no result; it only removes this screen from the back stack.
                finish()
            }
        })
    }
}
