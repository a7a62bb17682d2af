/*
 * Receives filtered country lists and pushes each one into the AreaAdapter, replacing what the
 * adapter showed before.
 */
package app.exchange.ui;

import com.garvarex.exchange.bean.CountryInfo;
import com.garvarex.exchange.new_version.adapter.AreaAdapter;
import com.garvarex.exchange.new_version.adapter.AreaAdapter.OnResultsListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import r2.j.b.g;

public final class AreaDataListener implements OnResultsListener {
    public final AreaAdapter adapter;

    @Override
    public void onFilterResults(@NotNull ArrayList<CountryInfo> arrayList) {
        g.f(arrayList, "list");
        // Hands the filtered list straight to the adapter's setNewData, with no copying or sorting
        // here.
        this.adapter.setNewData(arrayList);
    }

    public AreaDataListener(AreaAdapter areaAdapter) {
        this.adapter = areaAdapter;
    }
}
