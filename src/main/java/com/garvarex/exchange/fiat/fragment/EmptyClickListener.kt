/*
 * Shared single-instance click listener that ignores every click.
 */
package com.garvarex.exchange.fiat.fragment

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
