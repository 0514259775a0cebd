/*
 * A callback that refreshes a PaymentListViewModel from PaymentRepository. Every type first copies
 * the selected payment id into countryIdSource and then shows a list. Type 0 shows the
 * repository's payment methods; other types show its pending methods and finally put the Boolean
 * first argument into loadingFlow.
 */
package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.data.repository.PaymentRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentResultHandler implements Function2<Object, Object, Unit> {
    public final int type;
    public final PaymentListViewModel viewModel;

    public PaymentResultHandler(PaymentListViewModel paymentListViewModel, int type) {
        this.type = type;
        this.viewModel = paymentListViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                PaymentListViewModel paymentListViewModel = this.viewModel;
                paymentListViewModel.getCountryIdSource().setValue(PaymentRepository.INSTANCE.getSelectedPaymentId());
                // The repository list is cast to ArrayList, so any other list type fails with
                // ClassCastException.
                paymentListViewModel.showPaymentMethods((java.util.ArrayList) PaymentRepository.INSTANCE.getPaymentMethods());
                return Unit.INSTANCE;
            default:
                Boolean isSuccess = (Boolean) obj;
                PaymentListViewModel paymentListViewModel2 = this.viewModel;
                paymentListViewModel2.getCountryIdSource().setValue(PaymentRepository.INSTANCE.getSelectedPaymentId());
                paymentListViewModel2.showPaymentMethods((java.util.ArrayList) PaymentRepository.INSTANCE.getPendingMethods());
                // This is set after the list is shown, so observers of loadingFlow see the new
                // list already in place.
                paymentListViewModel2.getLoadingFlow().setValue(isSuccess);
                return Unit.INSTANCE;
        }
    }
}
