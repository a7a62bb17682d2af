/*
 * Handles the deposit-method response for the bank-card recharge screen. It stores the payment
 * methods and the has-deposited flag on the fragment, reads the bundled area.json country list,
 * and keeps only the countries the response allows. It then sets the current currency and country
 * labels and refreshes the currency and payment views. All results are written straight into the
 * fragment's fields and views, so its lists must exist and its views must be present when this
 * runs.
 */
package app.fiat.buy;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.CountryInfo;
import com.garvarex.exchange.bean.fiat.FiatDepositWayBean;
import com.garvarex.exchange.fiat.fragment.BankCardRechargeFragment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.network.gson.BaseObserver;
import app.util.AppLanguageUtils;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import r2.j.b.Intrinsics;

public final class BankCardDepositCallback extends BaseObserver {

    public final BankCardRechargeFragment fragment;

    public BankCardDepositCallback(BankCardRechargeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(Object res) {
        FiatDepositWayBean depositWayBean = (FiatDepositWayBean) res;
        // Stops before any work once the fragment is detached or its host activity is finishing,
        // since every step below reads the fragment's context or views.
        if (fragment.isDetached() || BankCardRechargeFragment.hostActivityOf(fragment).isFinishing()) {
            return;
        }
        if (depositWayBean == null) {
            // A null body goes to the base error handler with code -1 and a localized message, and
            // no field of the fragment is changed.
            super.handleErrorCode(-1, fragment.getString(R.string.deposit_methods_load_failed));
            return;
        }
        fragment.paymentMethods = depositWayBean.getCurrencies_payment_methods();
        // Stored as 1 or 0 rather than as a boolean.
        fragment.hasDeposited = depositWayBean.getHas_deposited_fiat() ? 1 : 0;
        Context context = fragment.getHostContext();
        List<CountryInfo> countryInfos = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open("area.json");
            // The buffer is sized from available() and filled by one read; if opening or reading
            // throws IOException, countryInfos stays as the empty list created above and no
            // country is added.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String asString2 = new String(buffer, Charset.defaultCharset());
            JsonObject asJsonObject = (JsonObject) new JsonParser().parse(asString2);
            // Only the countryList member is used; its JSON text is parsed again as an array so
            // that Gson can map each element to a CountryInfo.
            String jsonString = asJsonObject.get("countryList").toString();
            List<CountryInfo> parsed = new ArrayList<>();
            if (!TextUtils.isEmpty(jsonString)) {
                // A malformed array keeps the entries read before the error
                try {
                    JSONArray array = new JSONArray(jsonString);
                    for (int index = 0; index < array.length(); index++) {
                        String item = array.get(index).toString();
                        parsed.add(new Gson().fromJson(item, CountryInfo.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Assigned only after parsing ends, so an IOException leaves countryInfos as the empty
            // list.
            countryInfos = parsed;
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (CountryInfo element : countryInfos) {
            CountryInfo info = element;
            // Allowed countries arrive as integers, so each numeric code string is parsed before
            // the lookup; "12" matches 12, while a non-numeric code throws NumberFormatException
            // and ends the method.
            if (depositWayBean.getCountries().contains(Integer.parseInt(info.getNumberCode()))) {
                fragment.countryList.add(info);
            }
        }
        fragment.currencies = depositWayBean.getCurrencies();
        // addAll appends to currencyList, so a second successful response adds the same currencies
        // again.
        fragment.currencyList.addAll(fragment.currencies);
        // selectedCurrencyIndex must point inside the returned list; an empty currency list or an
        // index past its end throws here.
        fragment.selectedCurrency = fragment.currencies.get(fragment.selectedCurrencyIndex);
        TextView currencyTxt = (TextView) fragment.findCachedView(R.id.tv_choose_currency);
        Intrinsics.b(currencyTxt, "tv_choose_currency");
        currencyTxt.setText(fragment.selectedCurrency.getCode());
        BankCardRechargeFragment.refreshCurrencyViews(fragment);
        // The default country is taken from fragment.countries, not from the countryList filled
        // above; when that list is empty, a CountryInfo built with no values is used.
        fragment.selectedCountry = fragment.countries.isEmpty()
                ? new CountryInfo(null, null, null, null, null, 31, null)
                : fragment.countries.get(0);
        TextView countryTxt = (TextView) fragment.findCachedView(R.id.tv_choose_country);
        Intrinsics.b(countryTxt, "tv_choose_country");
        // Shows the English name when the app language is English, and the getArName value
        // otherwise.
        countryTxt.setText(AppLanguageUtils.isEnglish(
                fragment.getHostContext()) ? fragment.selectedCountry.getEnName() : fragment.selectedCountry.getArName());
        // Runs last, after the currency and the country have both been chosen.
        BankCardRechargeFragment.refreshPaymentView(fragment);
    }
}
