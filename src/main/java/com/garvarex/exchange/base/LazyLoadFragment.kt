/*
 * Runs onLazyLoad() at most once until onDestroy, when the view exists and the fragment is marked
 * visible to the user, or when it is shown after being hidden. onActivityCreated and
 * setUserVisibleHint feed lazyLoad(); onHiddenChanged feeds lazyLoadOnShow(). After loading, each
 * path repeats itself on visible or shown LazyLoadFragment children.
 */
package com.garvarex.exchange.base

import android.os.Bundle

import com.garvarex.exchange.new_version.fragment.NewVersionDetailMarketFragment

abstract class LazyLoadFragment : BaseFragment() {
    private var isViewCreated = false
    private var isVisibleToUser=false
    private var isLoaded = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setUserVisibleHint can arrive before the view exists; lazyLoad() then does nothing, so
        // this call retries once the flag is set.
        isViewCreated = true
        lazyLoad()
    }

    override fun onDestroy() {
        // Clearing the flags lets a newly created view load again.
        isViewCreated = false
        isVisibleToUser = false
        isLoaded = false
        super.onDestroy()

    }
    /**
     * 在show时触发的懒加载
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            lazyLoadOnShow()
        }
    }

    /**
     * 判断父Fragment是否可见（嵌套Fragment时使用）
     */
    fun isParentVisible(): Boolean {
        var parent = parentFragment
        // A parent that is not a LazyLoadFragment counts as hidden, so such children never load
        // through lazyLoad().
        return parent == null || (parent is LazyLoadFragment && parent.isVisibleToUser)
    }

    private fun lazyLoad() {
        // Every condition must hold; a failed check on a NewVersionDetailMarketFragment takes the
        // else branch below.
        if (isViewCreated && isVisibleToUser && isParentVisible() && !isLoaded) {
            onLazyLoad()
            isLoaded = true
            val childFragments = childFragmentManager.fragments
            if (!childFragments.isNullOrEmpty()) {
                for (fragment in childFragments) {
                    // Children check isParentVisible(), which reads this fragment's
                    // isVisibleToUser.
                    if (fragment is LazyLoadFragment && fragment.isVisibleToUser) {
                        fragment.lazyLoad()
                    }
                }
            }
        }else{
            //为不可见时候关闭ws
            val socket=this as? NewVersionDetailMarketFragment
            val client=socket?.mSocketClient
            if (null!=client&&client.n()){
                client?.g()
            }

        }
    }

    /**
     * 可见性变化时触发的懒加载
     * @param isVisibleToUser
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        lazyLoad()
    }

    private fun lazyLoadOnShow() {
        var parent = parentFragment
        // This path checks isHidden, not the visible hint.
        if (parent == null || (parent is LazyLoadFragment && !parent.isHidden)) {
            if (!isLoaded) {
                onLazyLoad()
                isLoaded = true
                val childFragments = childFragmentManager.fragments
                if (!childFragments.isNullOrEmpty()) {
                    for (fragment in childFragments) {
                        if (fragment is LazyLoadFragment && !fragment.isHidden) {
                            fragment.lazyLoadOnShow()
                        }
                    }
                }
            }
        }
    }

    /**
     * 懒加载
     */
    abstract fun onLazyLoad()

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }


}
