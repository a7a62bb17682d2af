/*
 * Passes a layout resource id and string items straight to TBaseAdapter, adding no behaviour of
 * its own.
 */
package com.garvarex.exchange.otc.dialog

import com.timmy.tdialog.base.TBaseAdapter

class BottomDialogAdapter(
    list: MutableList<String>,
    layoutId: Int,
    items: MutableList<String>
) : TBaseAdapter<String>(layoutId, items)
