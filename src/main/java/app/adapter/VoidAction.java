/*
 * Packages one of five deferred actions as a Kotlin no-argument function. The kind chosen at
 * construction decides how target and payload are cast and what position means. Kinds 0 and 1
 * update the selection in a reason adapter or a checkout state adapter, and kind 2 restores a
 * screen for a product. Kind 3 changes the country, and any other kind drives the checkout view
 * model.
 */
package app.adapter;

import androidx.core.os.BundleKt;
import android.os.Bundle;

import app.callbacks.CallbackTask;
import app.model.DeactivateReason;

import coffee.fore2.fore.data.model.CartModel;
import coffee.fore2.fore.screens.ScreenContract;
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment;
import coffee.fore2.fore.uiparts.CountryInfoModal;
import coffee.fore2.fore.uiparts.ProgressDialog;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.CheckoutViewModel;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoidAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Reused per kind as a row index, a product id, a country value or a subscription selector.
     */
    public final int position;

    public VoidAction(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    /**
     * Fixes kind 1, so invoke selects the position in the adapter only while the schedule slot is
     * available.
     */
    public VoidAction(ScheduleTimesState target, CheckoutStateAdapter payload, int position) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                DeactivateReasonsAdapter deactivateReasonsAdapter = (DeactivateReasonsAdapter) this.target;
                // Clicking the already selected row clears the selection to -1 and hides the extra
                // item; clicking another row selects it.
                if (this.position == deactivateReasonsAdapter.selectedIndex) {
                    deactivateReasonsAdapter.selectedIndex = -1;
                    if (deactivateReasonsAdapter.radioListener != null) {
                        deactivateReasonsAdapter.radioListener.invoke((DeactivateReason) this.payload);
                    }
                    deactivateReasonsAdapter.showExtraItem=false;
                } else {
                    deactivateReasonsAdapter.selectedIndex = this.position;
                    if (deactivateReasonsAdapter.radioListener != null) {
                        deactivateReasonsAdapter.radioListener.invoke((DeactivateReason) this.payload);
                    }
                    // The extra item shows only when the chosen reason's detail text has length 0;
                    // any non-empty detail hides it.
                    deactivateReasonsAdapter.showExtraItem = ((DeactivateReason) this.payload).deactRsnDetail.length() == 0;
                }
                if (deactivateReasonsAdapter.showExtraItem) {
                    if (deactivateReasonsAdapter.radioListener != null) {
                        deactivateReasonsAdapter.radioListener.invoke((DeactivateReason) this.payload);
                    }
                }
                deactivateReasonsAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            case 1:
                ScheduleTimesState scheduleTimesState = (ScheduleTimesState) this.target;
                // Unavailable slots ignore the click entirely: no selection change, redraw or
                // callback.
                if (scheduleTimesState.isAvailable()) {
                    CheckoutStateAdapter checkoutStateAdapter = (CheckoutStateAdapter) this.payload;
                    checkoutStateAdapter.setSelectedPosition(this.position);
                    checkoutStateAdapter.notifyDataSetChanged();
                    kotlin.jvm.functions.Function1 onItemSelected = checkoutStateAdapter.onItemSelected;
                    if (onItemSelected != null) {
                        onItemSelected.invoke(this.position);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Here position carries the product id, stored under the key product_id in the
                // bundle handed to restoreState before the progress dialog is dismissed.
                Integer productId = this.position;
                Pair<String, Integer> pair = new Pair<>("product_id", productId);
                Bundle bundle = BundleKt.bundleOf(pair);
                ((ScreenContract) this.target).restoreState(bundle);
                ((ProgressDialog) this.payload).dismiss();
                return Unit.INSTANCE;
            case 3:
                // The position is passed as its decimal string to changeCountry, with a callback
                // built from the country modal in target and the onboarding fragment in payload.
                AppUtilsKt.changeCountry(
                        String.valueOf(this.position),
                        (Function0) new CallbackTask(29, (CountryInfoModal) this.target,(OnboardV2Fragment) this.payload)
                );
                return Unit.INSTANCE;
            default:
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) this.target;
                // A positive position selects that subscription, and zero or a negative value
                // resyncs the payload cart with defaults. For example, 3 calls
                // selectSubscription(3, false) and 0 calls syncCartWithDefaults.
                if (this.position > 0) {
                    checkoutViewModel.selectSubscription(this.position, false);
                } else {
                    checkoutViewModel.syncCartWithDefaults((CartModel) this.payload, false, null);
                }
                return Unit.INSTANCE;
        }
    }
}
