/*
 * A zero-argument action. When shouldNotify is true, it reads the voucher from the captured list
 * item state and hands it to the selection callback; when false, it does nothing. Either way it
 * returns Unit.
 */
package coffee.fore2.fore.uiparts;

import coffee.fore2.fore.data.model.VoucherModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoucherSelectAction implements Function0 {
     public final boolean shouldNotify;
     public final Function1 onVoucherSelected;
     public final VoucherListItemState state;

     public VoucherSelectAction(boolean shouldNotify, Function1 onVoucherSelected, VoucherListItemState state) {
          super();
          this.shouldNotify = shouldNotify;
          this.onVoucherSelected = onVoucherSelected;
          this.state = state;
     }

     @Override
     public final Object invoke() {
          if (this.shouldNotify){
               // The voucher is fetched from the state each time the action runs, not when the
               // action is built.
               VoucherModel voucher = this.state.getVoucherInfo();
               this.onVoucherSelected.invoke(voucher);
          }
          return Unit.INSTANCE;
     }
}
