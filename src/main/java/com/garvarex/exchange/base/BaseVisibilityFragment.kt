/*
 * Turns BaseFragment's two setup hooks into three empty hooks that subclasses override as needed.
 * It also adds accessors for the host activity and context under several names.
 */
package com.garvarex.exchange.base

import android.app.Activity
import android.content.Context

/**
 * Base of the address and withdraw tabs: a BaseFragment whose setup comes in optional steps.
 * parseArguments runs from initData (onCreate, before the view); initViewListener and then
 * bindListeners run from initView, once the view exists.
 */
abstract class BaseVisibilityFragment : BaseFragment() {

    override fun initData() {
        parseArguments()
    }

    /**
     * initViewListener always runs before bindListeners, so bindListeners can rely on listeners
     * set in the first hook.
     */
    override fun initView() {
        initViewListener()
        bindListeners()
    }

    /** Reads the fragment's arguments. */
    open fun parseArguments() {}

    /** Sets the view listeners. */
    open fun initViewListener() {}

    /** Sets the view listeners and fills the views. */
    open fun bindListeners() {}

    // Property forms of BaseFragment.getHostActivity()/getHostContext(), under other JVM names.
    @get:JvmName("hostActivityValue")
    val hostActivity: Activity
        get() = getHostActivity()

    /**
     * As with hostActivity above, without the JvmName this getter would compile to
     * getHostContext(). That would clash with the inherited method of the same JVM signature.
     */
    @get:JvmName("hostContextValue")
    val hostContext: Context
        get() = getHostContext()

    /** The host activity, null while the fragment is detached. */
    fun getFragmentActivity(): Activity? = activity

    /** Same as getHostContext() (the name the address form's callbacks call). */
    fun getFragmentContext(): Context = getHostContext()

    /** Same as getHostActivity()/getHostContext() (the names the withdraw callbacks call). */
    fun getAttachedActivity(): Activity = getHostActivity()

    fun getAttachedContext(): Context = getHostContext()

    /**
     * The static form returns fragment.activity directly, so it is null while the fragment is
     * detached.
     */
    companion object {
        /** Java form callback classes use: `AddAddressChainFragment.getFragmentActivity(fragment)`. */
        @JvmStatic
        fun getFragmentActivity(fragment: BaseVisibilityFragment): Activity? = fragment.activity
    }
}
