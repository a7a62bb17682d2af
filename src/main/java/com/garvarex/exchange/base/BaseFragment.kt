package com.garvarex.exchange.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.garvarex.exchange.R

import e.l.a.h
import e.l.a.r.a
import e.l.a.r.b

abstract class BaseFragment : Fragment(), a {
    lateinit var mContext: Context
    protected lateinit var mActivity: Activity
    // Callers use the function forms here (and Java a static form, below). The property forms
    // (hostActivity/hostContext) are declared by LazyLoadBaseFragment and BaseVisibilityFragment:
    // a Kotlin property of that name here would hide these functions from Kotlin callers that see
    // this class through the Java LazyLoadBaseFragment.
    fun getHostActivity(): Activity = mActivity

    fun getHostContext(): Context = mContext

    companion object {
        @JvmStatic
        fun getHostActivity(fragment: BaseFragment): Activity = fragment.mActivity

        @JvmStatic
        fun getHostContext(fragment: BaseFragment): Context = fragment.mContext
    }

    // Callback classes split out of the screens read views through these names; each finds the id
    // in this fragment's view, null before the view exists. (_$_findCachedViewById comes from the
    // Android Extensions plugin.) FiatSwapFragment keeps its own caching findCachedViewById.
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    fun getCachedView(id: Int): View? = view?.findViewById(id)
    fun findViewCached(id: Int): View? = view?.findViewById(id)
    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    fun getViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = javaClass.simpleName

    /** The same log tag, as the field Java callback classes read (`fragment.tag`). */
    @JvmField
    val tag: String = javaClass.simpleName
    val logTag: String get() = tag

    private var primaryView: View? = null
    private var secondaryView: View? = null

    private val fragmentDelegate = b(this)

    // ImmersionOwner's a() and b() are initImmersionBar() and isImmersionBarEnabled(), the names
    // the tabs override.
    override fun a() {
        initImmersionBar()
    }

    /** Sets the status bar up for this fragment; tabs extend it (after super) with their colours. */
    open fun initImmersionBar() {
        val bar = h.x(this)
        bar.n(R.color.bg_color)
        val params = bar.o
        val color = params.G
        params.F = true
        params.G = color
        bar.x = true
        bar.l()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun onViewDestroyed() {

    }

    override fun b(): Boolean = isImmersionBarEnabled()

    /** Whether initImmersionBar() runs when the fragment shows (off unless a tab turns it on). */
    open fun isImmersionBarEnabled(): Boolean = false

    override fun d() {
    }

    override fun e() {

    }

    override fun g() {
    }

    override fun h() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentDelegate.a()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Throws ClassCastException when the host context is not an Activity. Reading hostActivity
        // or hostContext before attach throws, since both stay uninitialized until here.
        this.mActivity = context as Activity
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        this.fragmentDelegate.b()

        this.refreshViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.fragmentDelegate.c()
        // Runs before onCreateView, so initData must not touch views; initView runs once the view
        // exists.
        this.initData()
    }

    var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(this.getLayoutId(), container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause and onResume check a for null before calling into b, so they do nothing after
        // this.
        this.fragmentDelegate.a = null
        this.fragmentDelegate.b = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.fragmentDelegate.a?.userVisibleHint = !hidden
    }

    override fun onPause() {
        super.onPause()
        if (this.fragmentDelegate.a != null) {
            this.fragmentDelegate.b.e()
        }
    }

    override fun onResume() {
        super.onResume()
        val fragment = this.fragmentDelegate.a
        if (fragment != null && fragment.userVisibleHint) {
            this.fragmentDelegate.b.d()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        primaryView = view.findViewById(R.id.title_bar_root)
        secondaryView = view.findViewById(R.id.toolbar)
        // Runs before initView, and again on every configuration change.
        refreshViews()

        this.initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.fragmentDelegate.d()
    }

    protected fun refreshViews() {
        // title_bar_root takes precedence over toolbar; when the layout has neither, nothing is
        // done.
        if (primaryView != null)
            h.r(activity, h.h(activity), primaryView)
        else if (secondaryView != null)
            h.s(activity, h.h(activity), secondaryView)
    }
}
