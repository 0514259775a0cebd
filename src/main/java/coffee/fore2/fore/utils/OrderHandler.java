/*
 * Declares an abstract accepts check on an OrderModel, plus a reset hook.
 */
package coffee.fore2.fore.utils;

import coffee.fore2.fore.data.model.OrderModel;

public abstract class OrderHandler {
    public abstract boolean accepts(OrderModel order);

    public abstract void reset();
}
