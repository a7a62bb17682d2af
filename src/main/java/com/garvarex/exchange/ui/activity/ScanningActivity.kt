/*
 * Runs a barcode scan screen by driving a CaptureManager bound to the dbv_custom view. onCreate
 * sets up the status bar and builds the manager from the Intent and saved state. It then starts
 * one decode whose result goes to the manager's callback. Lifecycle methods pause the camera,
 * cancel the inactivity timer and close the beep on pause, hand resume to the manager, and mark it
 * destroyed at the end. Torch state changes are received but trigger nothing.
 */
package com.garvarex.exchange.ui.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent

import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseActivity

import app.exchange.ui.ScanningTitleListener
import app.scanner.capture.CaptureManager
import app.common.util.StatusBarHelper
import kotlinx.android.synthetic.main.activity_scanning.*

class ScanningActivity : BaseActivity(),DecoratedBarcodeView.TorchListener {

    // Assigned in onCreate; every lifecycle method below assumes that has already run.
    lateinit var mCaptureManager: CaptureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanning)
        val helper: StatusBarHelper = StatusBarHelper.with(this)
        helper.setTitleBar(title_bar, false)
        helper.barParams.mode = 0
        helper.init()
        mCaptureManager = CaptureManager(this, dbv_custom)
        mCaptureManager.initializeFromIntent(intent, savedInstanceState)
        // 单次解码，结果交给 CaptureManager 的回调
        mCaptureManager.barcodeView.decodeSingle(mCaptureManager.callback)
        dbv_custom.setTorchListener(this)
        title_bar.g(ScanningTitleListener(this))
    }

    override fun isImmersiveBarEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the manager destroyed and stops its inactivity timer, so the timer cannot fire for
        // a finished screen.
        mCaptureManager.destroyed = true
        mCaptureManager.inactivityTimer.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The barcode view gets the key first; if it consumes it, the activity's default handling
        // is skipped.
        return dbv_custom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        mCaptureManager.barcodeView.pause()
        // The timer is cancelled on pause as well as on destroy, so a backgrounded scanner never
        // times out.
        mCaptureManager.inactivityTimer.cancel()
        mCaptureManager.beepManager.close()
    }

    override fun onResume() {
        super.onResume()
        mCaptureManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Saves the manager's orientation lock under "SAVED_ORIENTATION_LOCK" next to the rest of
        // the saved state.
        outState.putInt("SAVED_ORIENTATION_LOCK", mCaptureManager.orientationLock)
    }

    // Empty on purpose as shown: the listener is registered, but torch changes cause no UI update.
    override fun onTorchOn() {
    }

    override fun onTorchOff() {
    }

}
