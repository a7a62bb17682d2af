/*
 * Shows a list dialog of a contract's leverage levels. When a level is picked, it dismisses the
 * dialog and sends a change-leverage request for that level. The constructor builds the display
 * list, preselects the current level and keeps the dialog so the selection callback can close it.
 * The request's result goes to a ChangeLeverageObserver together with the caller's listener, the
 * chosen level and the context.
 */
package app.leverage;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.timmy.tdialog.TDialog;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.api.service.ApiService;
import app.common.CommonUtils;
import app.contract.Contract2PublicInfoManager;
import app.verify.dialog.ExchangeDialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import kotlin.collections.IntIterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeverageSelector {
    @Nullable
    public TDialog dialog;

    public LeverageSelector(@NotNull final Context context, final int contractId, @NotNull String currentLever, @NotNull final LeverageSelector.Listener listener) {
        ArrayList dialogList = Contract2PublicInfoManager.instance.getLeverageLevels(contractId);
        Iterator indexIterator = CommonUtils.indices(dialogList).iterator();

        // every level is shown with an "X" suffix
        while(indexIterator.hasNext()) {
            int id = ((IntIterator)indexIterator).nextInt();
            dialogList.set(id, ((String)dialogList.get(id)) + "X");
        }

        // The preselected index is found by appending 'X' to currentLever so it matches the
        // suffixed entries. indexOf returns -1 when the current level is not in the list.
        this.dialog = ExchangeDialogs.Companion.showListDialog$default(ExchangeDialogs.Companion, context, dialogList, dialogList.indexOf(currentLever + 'X'), new ExchangeDialogs.OnListSelectListener() {
            @Override
            public void onItemSelected(@NotNull ArrayList<String> data, int item) {
                // dialog is assigned only after showListDialog returns, so it is checked for null
                // before it is dismissed.
                if(LeverageSelector.this.dialog != null) {
                    DialogFragment shown = LeverageSelector.this.dialog;
                    if(shown != null) {
                        shown.dismissAllowingStateLoss();
                    }
                }

                // The chosen level is read by index from a fresh getLeverageLevels call for the
                // contract, not from the displayed data list.
                LeverageSelector.this.sendChangeLeverageRequest(contractId, (String) Contract2PublicInfoManager.instance.getLeverageLevels(contractId).get(item), context, (app.leverage.LeverageSelector.Listener)listener);
            }
        }, 0.0F, 16);
    }

    /**
     * Builds the request from the API manager's base params plus contractId and leverageLevel,
     * signs it, sends it, and hands the result to ChangeLeverageObserver.
     */
    private final void sendChangeLeverageRequest(int contractId, String newLevel, final Context context, final LeverageSelector.Listener listener) {
        // lazily create the shared ApiManager
        if (ApiManager.instance == null) {
            // The second null test inside the lock keeps two threads that both passed the first
            // test from each creating an instance.
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager api = ApiManager.instance;
        String contractIdText = String.valueOf(contractId);
        TreeMap<String, String> params = api.buildParams(false);
        params.put("contractId", contractIdText);
        params.put("leverageLevel", newLevel);
        ApiService service = api.service;
        // sign receives the complete map, and toRequestBody runs after it, so anything sign adds
        // to the map reaches the request body.
        SignatureUtil.sign(params);
        service.changeLeverageLevel(api.toRequestBody(params)).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
                .subscribe(new ChangeLeverageObserver(listener, newLevel, context));
    }

    /**
     * Callback for the leverage change. Here it is only passed on to ChangeLeverageObserver, which
     * decides which method fires.
     */
    public interface Listener {

        void onLevelChanged(@NotNull String level);

        void onLevelSelected(@NotNull String level);
    }
}
