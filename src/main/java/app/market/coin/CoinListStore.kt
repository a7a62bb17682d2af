/*
 * Keeps two ordered coin lists, a liked list and a history list, in the default MMKV store, each
 * as one Java-serialized LinkedHashMap encoded as a Base64 string. saveMap writes a whole map and
 * loadMap reads it back, giving an empty map when nothing is stored yet. addSymbol and
 * removeSymbol each load, change and save the full map, so every edit rewrites the whole entry.
 * isLiked reads only the liked map.
 */
package app.market.coin

import android.text.TextUtils
import android.util.Base64
import app.util2.AppUtils
import app.main.core.data.CoinDataManager
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.util.LinkedHashMap

object CoinListStore {

    /** The store itself, as callers reach it (CoinListStore.instance, a static field for Java). */
    @JvmField val instance: CoinListStore = this

    // 保存map
    fun saveMap(
        map: LinkedHashMap<String, CoinMapBean>,
        isLike: Boolean
    ) {
        // 1. 序列化
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        // writeObject throws NotSerializableException unless CoinMapBean and everything it holds
        // are Serializable.
        objectOutputStream.writeObject(map)
        // 2. 转Base64
        val bytes = Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
        // 3. 存储
        val base64String = String(bytes)
        // This key choice must match the one in loadMap, or saved maps are never found.
        MMKV.defaultMMKV().encode(if (isLike) "like" else "history", base64String)
    }

    // 读取map
    fun loadMap(isLike: Boolean): LinkedHashMap<String, CoinMapBean> {
        // 1. 存储中读取
        val base64String =
            MMKV.defaultMMKV().decodeString(if (isLike) "like" else "history", "")
        // The empty default means nothing has been saved under this key yet, so a fresh map is
        // returned without decoding.
        if (TextUtils.isEmpty(base64String))
            return LinkedHashMap()
        // 2. Base64解码
        val decodeBytes: ByteArray = Base64.decode(base64String, Base64.DEFAULT)
        val byteArrayInputStream = ByteArrayInputStream(decodeBytes)
        // 3. 反序列化
        return AppUtils.deserialize(byteArrayInputStream) as LinkedHashMap<String, CoinMapBean>
    }

    // 添加一个币种
    fun addSymbol(symbol: String, isLike: Boolean) {
        val map = loadMap(isLike)
        // Adding a symbol that is already present replaces its value but keeps its original place
        // in insertion order.
        map[symbol] = CoinDataManager.getInstance().getCoinMapBean(symbol)
        saveMap(map, isLike)
    }

    // 移除一个币种
    fun removeSymbol(symbol: String, isLike: Boolean) {
        val map = loadMap(isLike)
        // Removing a symbol that is absent leaves the map as it was, but the map is still saved
        // again.
        map.remove(symbol)
        saveMap(map, isLike)
    }

    // 判断币种是否喜欢
    fun isLiked(symbol: String): Boolean {
        // Returns true only if the symbol is present with a non-null value.
        return loadMap(true)[symbol] != null
    }

}
