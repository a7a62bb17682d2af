/*
 * Shows a transparent popup with two coin labels, highlights the label whose text matches the
 * current coin name, and reports a tapped label's text through onCoinSelected. The constructor
 * inflates the layout, looks up both labels, applies the first selection, then attaches one shared
 * click listener to both. A tap only reports the text, so the caller must call selectCoin or
 * setSelectedUnit to move the highlight. The show and dismiss animations are each built by
 * wrapping one configured animation in an AnimationSet.
 */
package com.garvarex.exchange.new_version.popup

import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet

import com.garvarex.exchange.R
import com.ruffian.library.widget.RTextView

import razerdp.basepopup.BasePopupWindow

import v2.b.e.a
import v2.b.e.c

class HomePageAssetCoinPopup(mContext: Context, mCoinName: String) : BasePopupWindow(mContext) {
    var coinName = mCoinName
    var firstCoinView: RTextView? = null
    var secondCoinView: RTextView? = null

    var onCoinSelected: ((coinName: String) -> Unit)? = null

    init {
        contentView = createPopupById(R.layout.home_page_asset_coin_popup)
        setBackgroundColor(Color.TRANSPARENT)
        firstCoinView = contentView.findViewById(R.id.first_coin_view)
        secondCoinView = contentView.findViewById(R.id.second_coin_view)
        // Must run after both lookups; if the views were still null, every isSelected write would
        // be skipped and nothing would be highlighted.
        selectCoin(coinName)
        setViewClickListener(View.OnClickListener {
            // The cast holds because the listener is attached only to the two RTextView labels;
            // this does not change the highlight or coinName.
            onCoinSelected?.invoke((it as RTextView).text.toString())
        }, firstCoinView, secondCoinView)
    }

    fun setSelectedUnit(coinName: String) = selectCoin(coinName)

    fun selectCoin(coinName: String) {
        this@HomePageAssetCoinPopup.coinName = coinName
        // Branches are checked in order, so if both labels had the same text only the first would
        // be selected; a name that matches neither label clears both.
        when (coinName) {
            firstCoinView?.text.toString() -> {
                firstCoinView?.isSelected = true
                secondCoinView?.isSelected = false
            }
            secondCoinView?.text.toString() -> {
                firstCoinView?.isSelected = false
                secondCoinView?.isSelected = true
            }
            else -> {
                firstCoinView?.isSelected = false
                secondCoinView?.isSelected = false
            }
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        // Combine the configured animation into a set, carrying over its fill flags
        val config = c.v
        val array = SparseArray<Any>()
        array.delete(config.javaClass.toString().hashCode())
        array.append(config.javaClass.toString().hashCode(), config)
        // false keeps each child's own interpolator instead of sharing the set's.
        val set = AnimationSet(false)
        for (i in 0 until array.size()) {
            // The array holds one entry, so the set wraps a single animation; the dismiss version
            // passes true here instead of false.
            val animation = (array.valueAt(i) as a).a(false)
            if (animation.isFillEnabled) {
                set.isFillEnabled = true
            }
            if (animation.fillBefore) {
                set.fillBefore = true
            }
            if (animation.fillAfter) {
                set.fillAfter = true
            }
            set.addAnimation(animation)
        }
        return set
    }

    override fun onCreateDismissAnimation(): Animation? {
        // Built the same way as the show animation, differing only in the config read and the true
        // argument.
        val config = c.w
        val array = SparseArray<Any>()
        array.delete(config.javaClass.toString().hashCode())
        array.append(config.javaClass.toString().hashCode(), config)
        val set = AnimationSet(false)
        for (i in 0 until array.size()) {
            val animation = (array.valueAt(i) as a).a(true)
            if (animation.isFillEnabled) {
                set.isFillEnabled = true
            }
            if (animation.fillBefore) {
                set.fillBefore = true
            }
            if (animation.fillAfter) {
                set.fillAfter = true
            }
            set.addAnimation(animation)
        }
        return set
    }
}
