/*
 * Maps a rise/buy or fall/sell flag to a colour resource, swapping green and red according to the
 * stored colour preference. Every public entry, including the Colors and DepthColorProvider views,
 * ends in getColorByFlag. That method rereads the preference on each call, so a changed setting
 * takes effect on the next call. The background and outline helpers derive from that same colour.
 */
package app.leverage

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.market.coin.CoinMarketCache
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp

/**
 * Rise/fall and buy/sell colours after the user's choice (MMKV color_selected, set in the settings):
 * 0 = global (rise and buy green, fall and sell red), 1 = China (rise and buy red). Every `flag`/`isBuy`
 * argument means "rise or buy" when true.
 */
object ColorResolver {

    /**
     * instance and getInstance() both return the object itself, for Java callers written against a
     * singleton accessor.
     */
    @JvmField
    val instance: ColorResolver = this

    @JvmStatic
    fun getInstance(): ColorResolver = this

    /** Palette view of the same colours (resolve(true) = rise colour). */
    val colors = Colors

    /** Depth-side view of the same colours. */
    val depthColorProvider = DepthColorProvider

    private fun colorRes(res: Int): Int = ContextCompat.getColor(MalFinanceApp.getAppContext(), res)

    private fun redRises(): Boolean = try {
        CoinMarketCache.store.decodeInt("color_selected", 0) == 1
    } catch (e: Exception) {
        // Any failure reading the store falls back to the global scheme, as does a missing key,
        // which reads as 0.
        false
    }

    /** The colour for a rise/buy (true) or a fall/sell (false). */
    @JvmStatic
    fun getColorByFlag(flag: Boolean): Int =
        if (flag != redRises()) colorRes(R.color.green) else colorRes(R.color.red)

    /**
     * These names all return getColorByFlag's result, which is green when flag differs from
     * redRises(). For example, global with flag true gives green, and China with flag true gives
     * red.
     */
    @JvmStatic fun getColor(flag: Boolean): Int = getColorByFlag(flag)
    @JvmStatic fun getTrendColor(flag: Boolean): Int = getColorByFlag(flag)
    @JvmStatic fun resolveColor(flag: Boolean): Int = getColorByFlag(flag)
    @JvmStatic fun resolveThirdColor(flag: Boolean): Int = getColorByFlag(flag)
    @JvmStatic fun sideColor(flag: Boolean): Int = getColorByFlag(flag)
    @JvmStatic fun textColor(flag: Boolean): Int = getColorByFlag(flag)
    @JvmStatic fun btnColor(flag: Boolean): Int = getColorByFlag(flag)

    /** The side colour at 12 % opacity, behind depth rows. */
    @JvmStatic
    fun depthBackgroundColor(flag: Boolean): Int {
        val c = getColorByFlag(flag)
        // Only alpha changes: it becomes 0x1F (31 of 255) whatever the source alpha, while the
        // red, green and blue channels are copied.
        return Color.argb(0x1F, Color.red(c), Color.green(c), Color.blue(c))
    }

    /** A rounded outline in the side colour (percent buttons of the order form). */
    @JvmStatic
    fun seekBarThumbDrawable(flag: Boolean): Drawable = GradientDrawable().apply {
        // The corner radius is 4 dp converted to pixels with the screen density, e.g. 12 px at
        // density 3.0.
        cornerRadius = 4f * MalFinanceApp.getAppContext().resources.displayMetrics.density
        setColor(Color.TRANSPARENT)
        // The stroke width is 2 raw pixels, not scaled by density.
        setStroke(2, getColorByFlag(flag))
    }

    object Colors {
        fun resolve(flag: Boolean): Int = getColorByFlag(flag)
    }

    /** Colours of the depth and trade views (buy side when true). */
    object DepthColorProvider {
        @JvmStatic fun colorFor(isBuy: Boolean): Int = getColorByFlag(isBuy)
        @JvmStatic fun getColor(isBuy: Boolean): Int = getColorByFlag(isBuy)
        @JvmStatic fun getDepthColor(isBuy: Boolean): Int = getColorByFlag(isBuy)
        @JvmStatic fun getRiseFallColor(rise: Boolean): Int = getColorByFlag(rise)
        @JvmStatic fun getTextColor(isBuy: Boolean): Int = getColorByFlag(isBuy)
        @JvmStatic fun getTradeColor(isBuy: Boolean): Int = getColorByFlag(isBuy)
        @JvmStatic fun resolve(rise: Boolean): Int = getColorByFlag(rise)
        @JvmStatic fun getBackgroundColor(isBuy: Boolean): Int = depthBackgroundColor(isBuy)
        @JvmStatic fun createBackground(isBuy: Boolean): Drawable = seekBarThumbDrawable(isBuy)
    }
}
