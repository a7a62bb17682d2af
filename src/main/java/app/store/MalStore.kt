package app.store

import com.garvarex.exchange.manager.PublicInfoManager
import com.tencent.mmkv.MMKV

/** Access to the public_info store, where PublicInfoCallback keeps what public/index returned (e.g. "lan"). */
object MalStore {
    @JvmStatic
    val instance: MMKV
        get() = PublicInfoManager.store
}
