/*
 * Gson type token for decoding a coin-name to CoinBean map.
 */
package app.market.coin

import com.google.gson.reflect.TypeToken
import com.garvarex.exchange.bean.coin.CoinBean
import java.util.HashMap

class CoinBeanMapTypeToken : TypeToken<HashMap<String?, CoinBean?>?>() {}
