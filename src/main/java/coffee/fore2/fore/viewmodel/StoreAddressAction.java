/*
 * A callback for OrderMethodViewModel that recomputes the distance when either end changes. Type 0
 * receives a new StoreModel and pairs it with the address LiveData's current value; other types
 * receive a new AddressModel and pair it with the store LiveData's current value.
 */
package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.data.model.AddressModel;
import coffee.fore2.fore.data.model.StoreModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoreAddressAction implements Function1 {
    public final int type;
    public final OrderMethodViewModel viewModel;

    public StoreAddressAction(OrderMethodViewModel orderMethodViewModel, int type) {
        this.type = type;
        this.viewModel = orderMethodViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                StoreModel storeModel = (StoreModel) obj;
                // The other side is read from LiveData, so it is null if it was never set.
                this.viewModel.updateDistance(storeModel, this.viewModel.getAddressModel().getValue());
                return Unit.INSTANCE;
            default:
                AddressModel addressModel = (AddressModel) obj;
                this.viewModel.updateDistance(this.viewModel.getStoreModel().getValue(), addressModel);
                return Unit.INSTANCE;
        }
    }
}
