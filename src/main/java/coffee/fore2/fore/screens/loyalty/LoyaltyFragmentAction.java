/*
 * Performs loyalty screen actions on the LoyaltyFragment it holds, the type from the constructor
 * choosing which. Type 0 navigates up, types 1 and 2 navigate with arguments read from the view
 * model's loyaltyInfo, and type 3 or any other value navigates with no arguments. Every navigating
 * call passes the same first id to navigateSafeWithDefaults, and every branch returns Unit so the
 * object serves as a Kotlin no-argument function. LoyaltyComposeContent builds it with types 3 and
 * 4.
 */
package coffee.fore2.fore.screens.loyalty;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;

import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel;

import coffee.fore2.fore.utils.AppUtilsKt;

import loyalty.LoyaltyViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class LoyaltyFragmentAction implements Function0 {
    public final int type;
    public final LoyaltyFragment fragment;

    public LoyaltyFragmentAction(LoyaltyFragment loyaltyFragment, int i) {
        this.type = i;
        this.fragment = loyaltyFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List typeList;
        switch (this.type) {
            case 0:
                AppUtilsKt.navigateUp(this.fragment);
                return Unit.INSTANCE;
            case 1:
                LoyaltyFragment loyaltyFragment = this.fragment;
                LoyaltyInfoModel model = loyaltyFragment.getViewModel().loyaltyInfo.getValue();
                // A missing loyaltyInfo value and a null type list both become the empty list, so
                // the type_list argument is never null.
                if (model == null || (typeList = model.getTypeList()) == null) {
                    typeList = EmptyList.INSTANCE;
                }
                AppUtilsKt.navigateSafeWithDefaults(loyaltyFragment, 2131363994, 2131362045, BundleKt.bundleOf(new Pair("type_list", typeList)), null, 24);
                return Unit.INSTANCE;
            case 2:
                LoyaltyFragment loyaltyFragment2 = this.fragment;
                LoyaltyViewModel viewModel = loyaltyFragment2.getViewModel();
                // The terms text is added first and the redeem text second, and the two lines
                // below turn a missing model or a null field into an empty string.
                ArrayList arrayList = new ArrayList();
                LiveData liveData = viewModel.loyaltyInfo;
                LoyaltyInfoModel model2 = (LoyaltyInfoModel) liveData.getValue();
                String str = model2 != null ? model2.getLoyaltyTnc() : null;
                if (str == null) {
                    str = "";
                }
                arrayList.add(str);
                LoyaltyInfoModel model3 = (LoyaltyInfoModel) liveData.getValue();
                String str2 = model3 != null ? model3.getLoyaltyRedeem() : null;
                arrayList.add(str2 != null ? str2 : "");
                // The list always holds exactly two items, so first gives the terms text for
                // collect-content and last gives the redeem text for redeem-content, and neither
                // call meets an empty list.
                AppUtilsKt.navigateSafeWithDefaults(loyaltyFragment2, 2131363994, 2131362044, BundleKt.bundleOf(new Pair("collect-content", CollectionsKt.first(arrayList)), new Pair("redeem-content", CollectionsKt.last(arrayList))), null, 24);
                return Unit.INSTANCE;
            case 3:
                LoyaltyFragment loyaltyFragment3 = this.fragment;
                AppUtilsKt.navigateSafeWithDefaults(loyaltyFragment3, 2131363994, 2131362048, null, null, 28);
                return Unit.INSTANCE;
            default:
                LoyaltyFragment loyaltyFragment4 = this.fragment;
                AppUtilsKt.navigateSafeWithDefaults(loyaltyFragment4, 2131363994, 2131362049, null, null, 28);
                return Unit.INSTANCE;
        }
    }
}
