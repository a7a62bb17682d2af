/*
 * Supplies the sticky section headers of the area list, grouping entries by the first character of
 * each stickItem.
 */
package app.exchange.ui

import com.garvarex.exchange.ui.activity.SelectAreaActivity
import com.garvarex.exchange.widget.SectionDecoration
import java.util.Locale

/**
 * 国家/地区列表的分组：按 stickItem 首字母分组并作为组名。
 */
class SelectAreaStickyHeaderProvider(
    val activity: SelectAreaActivity,
) : SectionDecoration.GroupListener {
    /**
     * The id is the code of the upper-cased first character, so "china" gives 'C' = 67 and entries
     * that differ only in case share a group. An empty stickItem throws.
     */
    override fun getGroupId(postion: Int): Long = activity.displayCountries[postion].stickItem[0].uppercaseChar().code.toLong()

    override fun getGroupName(postion: Int): String {
        val item: String = activity.displayCountries[postion].stickItem
        // The name is the lower-cased first letter, so "China" gives "c".
        return item.substring(0, 1).lowercase(Locale.getDefault())
    }
}
