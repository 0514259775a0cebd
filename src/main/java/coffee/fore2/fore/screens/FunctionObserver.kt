/*
 * Wraps one of several callback types as a LiveData Observer, so each can be registered on
 * LiveData. The constructor that is chosen fixes kind, and onChanged casts the function back to
 * that type by kind before invoking it with the new value. Equality and hash code use only the
 * wrapped function, so a second wrapper around the same function can find and remove the first
 * one.
 */
package coffee.fore2.fore.screens

import androidx.lifecycle.Observer
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherClaimCallback
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherDetailCallback
import coffee.fore2.fore.screens.giftvoucher.OrderPageHandler
import coffee.fore2.fore.screens.giftvoucher.ThemeActions
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.screens.payments.ShopeeLinkCallback
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1
import coffee.fore2.fore.viewmodel.ActiveSubsListener
import coffee.fore2.fore.viewmodel.MultiActionCallback
import kotlin.jvm.internal.FunctionAdapter
import coffee.fore2.fore.screens.TrackCourierCallback

/**
 * Each constructor fixes kind to one value from 0 to 11; kind 10 has no case of its own and is
 * handled by the else branch of onChanged.
 */
class FunctionObserver private constructor(
    // Selects which wrapped callback type the function is invoked as
    val kind: Int,
    val function: Function1<*, *>,
) : Observer<Any?>, FunctionAdapter {

    constructor(function: UiActionHandler) : this(2, function)
    constructor(function: TrackCourierCallback) : this(0, function)
    constructor(function: GiftVoucherClaimCallback) : this(1, function)
    constructor(function: GiftVoucherDetailCallback) : this(3, function)
    constructor(function: OrderPageHandler) : this(4, function)
    constructor(function: ThemeActions) : this(5, function)
    constructor(function: PaymentActionHandler) : this(7, function)
    internal constructor(function: ShopeeLinkCallback) : this(6, function)
    constructor(function: MultiCaseFunction1) : this(10, function)
    constructor(function: MultiActionCallback) : this(9, function)
    constructor(function: ActiveSubsListener) : this(8, function)
    /** A plain lambda observer. */
    constructor(function: (Any?) -> Unit) : this(11, function)

    override fun getFunctionDelegate(): Function<*>
        = function

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate; kind is not
     * compared, so two wrappers around one function are equal whichever constructors built them.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    /**
     * Hashes the delegate alone, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as TrackCourierCallback).invoke(value)
            1 -> (function as GiftVoucherClaimCallback).invoke(value)
            2 -> (function as UiActionHandler).invoke(value)
            3 -> (function as GiftVoucherDetailCallback).invoke(value)
            4 -> (function as OrderPageHandler).invoke(value)
            5 -> (function as ThemeActions).invoke(value)
            6 -> (function as ShopeeLinkCallback).invoke(value)
            7 -> (function as PaymentActionHandler).invoke(value)
            8 -> (function as ActiveSubsListener).invoke(value)
            9 -> (function as MultiActionCallback).invoke(value)
            // Generic types are erased at runtime, so this cast checks only that function is a
            // Function1.
            11 -> (function as (Any?) -> Unit).invoke(value)
            else -> (function as MultiCaseFunction1).invoke(value)
        }
    }
}
