/*
 * Receives an order lookup result as three untyped values and casts them to a success flag, an
 * order list and an endpoint error. It then launches a coroutine on the IO dispatcher that runs
 * latestHistoryOrderResult with those values and the two stored callbacks.
 */
package coffee.fore2.fore.data.repository;

import callbacks.AddressSelectionHandler;

import coffee.fore2.fore.network.EndpointError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the (success, list, error) result of the latest order lookup to a coroutine
 * that calls the matching callback.
 */
public final class SubscriptionCallback implements AddressSelectionHandler {
    public final Function1 onSuccess;

    public final Function1 onError;

    public SubscriptionCallback(Function1 onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object success, Object orders, Object error) {
        // A null success throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException, before anything is launched.
        boolean booleanValue = (Boolean) success;
        List orderList = (List) orders;
        EndpointError endpointError = (EndpointError) error;
        // GlobalScope is not bound to any lifecycle, so invoke returns Unit at once while the
        // coroutine keeps running independently of the caller.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                LatestHistoryOrderKt.latestHistoryOrderResult(booleanValue, onSuccess, orderList, onError,
                        endpointError));
        return Unit.INSTANCE;
    }
}
