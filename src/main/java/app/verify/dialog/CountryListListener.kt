/*
 * Receives the filter result from FiatCountryChooseAdapter and replaces that adapter's data with
 * it, so only matching sections are displayed.
 */
package app.verify.dialog

import com.garvarex.exchange.new_version.adapter.FiatCountryChooseAdapter

class CountryListListener(
    private val adapter: FiatCountryChooseAdapter
) : FiatCountryChooseAdapter.FilterCallback {
    override fun onFiltered(filteredSections: List<FiatCountryChooseAdapter.MySection>) {
        adapter.setNewData(filteredSections)
    }
}
