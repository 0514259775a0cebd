/*
 * Routes a click on a HomeDeliverySection to its pick-up callback for kind 0, or to its delivery
 * callback for any other kind.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HomeDeliverySectionClickListener implements View.OnClickListener {

    public final HomeDeliverySection section;

    public HomeDeliverySectionClickListener(HomeDeliverySection section, int kind) {
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        HomeDeliverySection section2 = section;

        // Callbacks are read from the section at click time, so ones set later are honored; a null
        // callback makes the click do nothing.
        switch (kind) {
            case 0:
               Function0 onClickPickUp = section2.getOnClickPickUp();
               if (onClickPickUp != null) {
                   onClickPickUp.invoke();
               }
               return;
            default:
               Function0 onClickDelivery = section2.getOnClickDelivery();
               if (onClickDelivery != null) {
                   onClickDelivery.invoke();
               }
        }
    }

    public final int kind;
}
