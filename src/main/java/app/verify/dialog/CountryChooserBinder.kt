/*
 * Fills a country list dialog. A FiatCountryChooseAdapter built over the given sections is bound
 * to the rv_content RecyclerView, and its filter results come back through CountryListListener. A
 * tap dismisses the fragment tagged showFiatCurrencyChooseDialog, then passes the tapped section
 * to onCountrySelected.
 */
package app.verify.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.SectionEntity
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.adapter.FiatCountryChooseAdapter
import com.timmy.tdialog.base.BindViewHolder

class CountryChooserBinder(
    private val activity: Activity,
    private val countries: List<FiatCountryChooseAdapter.MySection>,
    private val onCountrySelected: (FiatCountryChooseAdapter.MySection) -> Unit
) : e.u.a.b.a {

    override fun a(holder: BindViewHolder) {
        val recycler = holder.getView(R.id.rv_content) as RecyclerView
        val adapter = FiatCountryChooseAdapter(activity, countries)
        adapter.bindToRecyclerView(recycler)
        adapter.setEmptyView(R.layout.view_empty)
        recycler.setHasFixedSize(true)
        // CountryListListener writes filtered results back into this same adapter, so the list and
        // the click positions below always refer to one data set.
        adapter.filterCallback = CountryListListener(adapter)
        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            (activity as AppCompatActivity).supportFragmentManager
                .findFragmentByTag("showFiatCurrencyChooseDialog")
                ?.let { (it as? DialogFragment)?.dismiss() }

            // position indexes displayData, the list as currently shown and possibly filtered, not
            // the original countries list. A section whose t is null is not forwarded, so tapping
            // it only closes the dialog.
            val section = (clickedAdapter as FiatCountryChooseAdapter).displayData[position] as FiatCountryChooseAdapter.MySection
            if (section.t != null) {
                onCountrySelected(section)
            }
        }
    }
}
