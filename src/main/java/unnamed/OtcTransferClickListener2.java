/*
 * Handles the OTCTransferFragment buttons with three kinds: kind 0 submits a transfer of the
 * amount in the transfer field, kind 1 swaps the direction, and kind 2 fills the field with the
 * balance for the current direction. Two fragment fields steer each path. If transferForBibao is
 * set, a dedicated bibao transfer request is built and sent through ApiManager. Otherwise
 * transferType ("contract", "otc" or "bibi") picks the accounts, and isSwapped reverses them. Kind
 * 1 toggles isSwapped, which kinds 0 and 2 read later, so the fill and submit clicks follow the
 * direction last chosen.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import app.contract.bean.ContractAccountInfoBean;
import app.api.ApiManager;
import base.app.core.network.RequestParams;
import base.app.core.network.api.OtcService;
import base.app.core.otc.subscriber.BibaoTransferSubscriber;
import app.common.CommonUtils;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCGetCoinBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.fragment.OTCTransferFragment;
import com.garvarex.exchange.widget.ClearEditText;

import java.util.TreeMap;

import kotlin.text.StringsKt;

public final class OtcTransferClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View v) {
        String str = null;
        int i = this.kind;
        if (i == 0) {
            AppCompatEditText editText = (ClearEditText) ((OTCTransferFragment) this.host)._$_findCachedViewById(R.id.fragment_otc_transfer_edittext);
            // Whitespace around the typed text is trimmed. An empty result makes the click do
            // nothing: no toast and no request.
            String amount = StringsKt.trim((CharSequence) String.valueOf(editText.getText())).toString();
            if (!TextUtils.isEmpty(amount)) {
                OTCTransferFragment oTCTransferFragment;
                if (((OTCTransferFragment) this.host).transferForBibao) {
                    double parsedAmount;
                    // A non-numeric amount such as "1.2.3" is dropped by returning from the catch,
                    // with no message.
                    try {
                        parsedAmount = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The amount is checked against exchangeNormalValue. For example, 150 against
                    // 100 shows the warning toast and sends nothing, while exactly 100 passes
                    // because only a strictly smaller balance is rejected.
                    if (((OTCTransferFragment) this.host).exchangeNormalValue < parsedAmount) {
                        CommonUtils.showToast(MalFinanceApp.appContext, "\u53ef\u7528\u4f59\u989d\u4e0d\u8db3");
                    } else {
                        oTCTransferFragment = (OTCTransferFragment) this.host;
                        String coinSymbol = oTCTransferFragment.coinName;
                        // lazily creates the shared ApiManager instance
                        if (ApiManager.instance == null) {
                            // The second null test inside the lock stops two threads that both saw
                            // null from each creating an instance.
                            synchronized (ApiManager.class) {
                                if (ApiManager.instance == null) {
                                    ApiManager.instance = new ApiManager(null);
                                }
                            }
                        }
                        ApiManager apiManager = ApiManager.instance;
                        // A TreeMap keeps the parameters sorted by key. addCommonParams puts the
                        // shared request fields into the same map before createRequestBody turns
                        // it into the body.
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("amount", amount);
                        params.put("coin_symbol", coinSymbol);
                        OtcService service = apiManager.otcService;
                        RequestParams.addCommonParams(params);
                        // The request is subscribed on one scheduler and observed on another.
                        // BibaoTransferSubscriber gets the fragment so it can act on the result.
                        service.bibaoTransfer(apiManager.createRequestBody(params)).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
                                .subscribe(new BibaoTransferSubscriber(oTCTransferFragment));
                    }
                } else {
                    Object obj = ((OTCTransferFragment) this.host).transferType;
                    // The constants are the strings' hash codes, and equals confirms each match
                    // because different strings can share a hash. An unknown transferType falls to
                    // default and does nothing.
                    switch (obj.hashCode()) {
                        case -566947566:
                            if (obj.equals("contract")) {
                                oTCTransferFragment = (OTCTransferFragment) this.host;
                                ContractAccountInfoBean accountBean = ((OTCTransferFragment) this.host).accountBean;
                                // A missing bean or account type becomes an empty string rather
                                // than null before it is passed on.
                                String contractAccount = accountBean != null && accountBean.contractAccountType != null ? accountBean.contractAccountType : "";
                                String spotAccount = accountBean != null && accountBean.walletAccountType != null ? accountBean.walletAccountType : "";
                                // isSwapped only changes the order of the two account types passed
                                // to submitTransfer. The wallet type comes first when unswapped,
                                // and the contract type first when swapped.
                                if (((OTCTransferFragment) this.host).isSwapped) {
                                    oTCTransferFragment.submitTransfer(contractAccount, spotAccount, amount, ((OTCTransferFragment) this.host).coinName);
                                    break;
                                }
                                oTCTransferFragment.submitTransfer(spotAccount, contractAccount, amount, ((OTCTransferFragment) this.host).coinName);
                                break;
                            }
                            break;
                        case 110366:
                            if (obj.equals("otc")) {
                                oTCTransferFragment = (OTCTransferFragment) this.host;
                                if (((OTCTransferFragment) this.host).isSwapped) {
                                    // For "otc", the account codes are "1","2" when swapped and
                                    // "2","1" otherwise. "bibi" below uses the opposite pairing,
                                    // so one isSwapped value gives reversed codes for the two
                                    // types.
                                    oTCTransferFragment.submitAccountTransfer("1", "2", amount, ((OTCTransferFragment) this.host).coinName);
                                    break;
                                }
                                oTCTransferFragment.submitAccountTransfer("2", "1", amount, ((OTCTransferFragment) this.host).coinName);
                                break;
                            }
                            break;
                        case 3023566:
                            if (obj.equals("bibi")) {
                                oTCTransferFragment = (OTCTransferFragment) this.host;
                                if (((OTCTransferFragment) this.host).isSwapped) {
                                    oTCTransferFragment.submitAccountTransfer("2", "1", amount, ((OTCTransferFragment) this.host).coinName);
                                    break;
                                }
                                oTCTransferFragment.submitAccountTransfer("1", "2", amount, ((OTCTransferFragment) this.host).coinName);
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (i == 1) {
            // The direction cannot be swapped for a bibao transfer. Otherwise isSwapped flips and
            // swapTitles updates the labels to match.
            if (!((OTCTransferFragment) this.host).transferForBibao) {
                OTCTransferFragment oTCTransferFragment2 = (OTCTransferFragment) this.host;
                oTCTransferFragment2.isSwapped = oTCTransferFragment2.isSwapped ^ true;
                ((OTCTransferFragment) this.host).swapTitles();
            }
        } else if (i == 2) {
            // For bibao, the field is always filled from getExchangeNormal, whatever the isSwapped
            // and transferType values.
            if (((OTCTransferFragment) this.host).transferForBibao) {
                ((ClearEditText) ((OTCTransferFragment) this.host)._$_findCachedViewById(R.id.fragment_otc_transfer_edittext))
                        .setText(((OTCTransferFragment) this.host).getExchangeNormal());
            } else {
                Object obj2 = ((OTCTransferFragment) this.host).transferType;
                switch (obj2.hashCode()) {
                    case -566947566:
                        if (obj2.equals("contract")) {
                            EditText editText2 = (ClearEditText) ((OTCTransferFragment) this.host)._$_findCachedViewById(R.id.fragment_otc_transfer_edittext);
                            ContractAccountInfoBean accountBean = ((OTCTransferFragment) this.host).accountBean;
                            if (((OTCTransferFragment) this.host).isSwapped) {
                                if (accountBean != null) {
                                    // canUseBalance is turned into text with String.valueOf. A
                                    // null bean leaves str null, and that null is what setText
                                    // receives.
                                    str = String.valueOf(accountBean.canUseBalance);
                                }
                                editText2.setText(str);
                            } else {
                                // When not swapped, walletBalance is used as it is, again null
                                // when there is no bean.
                                editText2.setText(accountBean != null ? accountBean.walletBalance : null);
                            }
                        }
                        return;
                    case 110366:
                        if (obj2.equals("otc")) {
                            EditText editText2 = (ClearEditText) ((OTCTransferFragment) this.host)._$_findCachedViewById(R.id.fragment_otc_transfer_edittext);
                            OTCGetCoinBean oTCGetCoinBean = ((OTCTransferFragment) this.host).coinBean;
                            // "otc" and "bibi" read the same two coinBean values in opposite
                            // order. "otc" shows exNormal when swapped and otcNormal when not, and
                            // "bibi" does the reverse.
                            if (((OTCTransferFragment) this.host).isSwapped) {
                                if (oTCGetCoinBean != null) {
                                    str = oTCGetCoinBean.getExNormal();
                                }
                            } else {
                                if (oTCGetCoinBean != null) {
                                    str = oTCGetCoinBean.getOtcNormal();
                                }
                            }
                            editText2.setText(str);
                        }
                        return;
                    case 3023566:
                        if (obj2.equals("bibi")) {
                            EditText editText2 = (ClearEditText) ((OTCTransferFragment) this.host)._$_findCachedViewById(R.id.fragment_otc_transfer_edittext);
                            OTCGetCoinBean oTCGetCoinBean = ((OTCTransferFragment) this.host).coinBean;
                            if (((OTCTransferFragment) this.host).isSwapped) {
                                if (oTCGetCoinBean != null) {
                                    str = oTCGetCoinBean.getOtcNormal();
                                }
                            } else {
                                if (oTCGetCoinBean != null) {
                                    str = oTCGetCoinBean.getExNormal();
                                }
                            }
                            // A missing coinBean leaves str null for the field.
                            editText2.setText(str);
                        }
                        return;
                    default:
                        return;
                }
            }
        } else {
            // Any other kind throws a NullPointerException.
            throw null;
        }
    }

    public OtcTransferClickListener2(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
