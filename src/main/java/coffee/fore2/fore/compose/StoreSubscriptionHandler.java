/*
 * One Function2 class serving three roles, chosen by which constructor built it. Variant 0 redraws
 * ProductActionRow, variant 1 redraws DualButton, and variant 2 handles the outcome of a store
 * selection request. The generic fields target, number, flag and extra hold different types in
 * each role, and invoke casts them back, so a field's meaning depends entirely on the variant. In
 * the store role, the callback clears the holder's loading flag, updates StoreRepository's current
 * store, and publishes a SelectResult on one of two subjects.
 */
package coffee.fore2.fore.compose;

import coffee.fore2.fore.compose.screens.ProductActions;
import coffee.fore2.fore.data.model.StoreModel;
import coffee.fore2.fore.data.repository.StoreRepository;
import coffee.fore2.fore.network.EndpointError;
import coffee.fore2.fore.viewmodel.SelectResult;
import state.StateHolder;
import widgets.DualButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StoreSubscriptionHandler implements Function2 {
    public final int variant;
    /**
     * Holds a ProductItemState for variant 0, the first Function0 for variant 1, or a StateHolder
     * for variant 2.
     */
    public final Object target;
    /**
     * The row number for variant 0, the change mask for variant 1, and a store id for variant 2.
     */
    public final int number;
    /**
     * For variant 2, chooses the subject: false publishes to storeSelectResult and true to
     * storeChangeResult.
     */
    public final boolean flag;
    public final Object extra;

    /**
     * Variant 0 constructor. Its redraw uses a fixed mask of 1.
     */
    public StoreSubscriptionHandler(final ProductItemState target, final int number, final boolean flag, final ProductActions extra, final int changed) {
        this.variant = 0;
        this.target = target;
        this.number = number;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final boolean flag = this.flag;
        final int number = this.number;
        final Object extra = this.extra;
        final Object target = this.target;
        switch (variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                o2.getClass();
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionCardComposables.ProductActionRow((ProductItemState)target, this.number, this.flag, (ProductActions)extra, composer, b0);
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                o2.getClass();
                // Unlike variant 0, this branch uses the stored number as the change mask, OR-ed
                // with 1.
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(number | 1);
                DualButtonComposables.DualButton(flag, (Function0)target, (Function0)extra, composer, b0);
                return Unit.INSTANCE;
            }
            default: {
                // Here the two arguments are a success flag and an EndpointError rather than a
                // Composer. Callers must supply those types, because any other type fails the
                // casts with ClassCastException.
                final boolean booleanValue = (Boolean)o;
                final EndpointError endpointError = (EndpointError)o2;
                final StateHolder stateHolder = (StateHolder)target;
                // Loading is cleared before the repository or subjects are touched, whatever the
                // outcome.
                stateHolder.isLoading = false;
                final StoreModel store = (StoreModel)extra;
                // On success, the full StoreModel becomes the current store. On failure, only the
                // stored store id is set.
                if (booleanValue) {
                    final io.reactivex.rxjava3.subjects.PublishSubject currentStoreSubject = StoreRepository.INSTANCE.getStoreIdSubject();
                    StoreRepository.INSTANCE.setCurrentStore(store);
                }
                else {
                    final io.reactivex.rxjava3.subjects.PublishSubject currentStoreSubject = StoreRepository.INSTANCE.getStoreIdSubject();
                    StoreRepository.INSTANCE.setCurrentStoreId(number);
                }
                if (!flag) {
                    // Both branches put the same store, success flag and error into the published
                    // result; only the subject differs. For example, flag false with success true
                    // sets the current store and emits on storeSelectResult.
                    final SelectResult result = new SelectResult(store, booleanValue, endpointError);
                    ((io.reactivex.rxjava3.subjects.PublishSubject)stateHolder.storeSelectResult).onNext(result);
                }
                else {
                    final SelectResult result = new SelectResult(store, booleanValue, endpointError);
                    ((io.reactivex.rxjava3.subjects.PublishSubject)stateHolder.storeChangeResult).onNext(result);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Variant 2 constructor. Its argument order is holder, store, id, then the flag that picks the
     * subject.
     */
    public StoreSubscriptionHandler(final StateHolder target, final StoreModel extra, final int number, final boolean flag) {
        this.variant = 2;
        final io.reactivex.rxjava3.subjects.PublishSubject currentStoreSubject = StoreRepository.INSTANCE.getStoreIdSubject();
        this.target = target;
        this.extra = extra;
        this.number = number;
        this.flag = flag;
    }

    /**
     * Variant 1 constructor. The two callbacks go into target and extra, and the change mask goes
     * into number.
     */
    public StoreSubscriptionHandler(final boolean flag, final Function0 target, final Function0 extra, final int number) {
        this.variant = 1;
        this.flag = flag;
        this.target = target;
        this.extra = extra;
        this.number = number;
    }
}
