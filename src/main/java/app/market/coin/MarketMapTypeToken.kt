/*
 * Gson type token for a nested zone to (pair name to CoinMapBean) map.
 */
package app.market.coin

import com.google.gson.reflect.TypeToken
import com.garvarex.exchange.bean.coin.CoinMapBean
import java.util.HashMap

class MarketMapTypeToken : TypeToken<HashMap<String?, HashMap<String?, CoinMapBean?>?>?>() {}
