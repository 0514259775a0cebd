/*
 * Bundles two-argument callbacks chosen by kind. Kinds 0 to 2 receive a text and a checked state
 * for a payment row, and kind 3 draws a ToggleButton composable. For the payment kinds, a set flag
 * asks the PaymentHandler to check the amount in the shared DoubleRef first. The handler gets an
 * ActionLambda of kind 1, 2 or 3 that applies the result later. A clear flag updates the row's
 * controller at once, with the enabled state set to true.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.adapter

import androidx.compose.runtime.Composer
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.compose.ToggleButton
import app.payment.PaymentController
import app.adapter.ItemViewHolder
import java.io.Serializable
import kotlin.jvm.internal.Ref
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

/**
 * Two-argument callback whose behaviour is selected by [kind].
 */
class CallbackLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val action: Any?,
    val ref: Serializable?,
    val holder: Any?,
) : (Any?, Any?) -> Unit {

    // The leading Int is not stored; this form always builds kind 3.
    constructor(flags: Int, text: String, fontName: String, onToggle: () -> Unit, isSelected: Boolean) :
        this(3, isSelected, text, fontName, onToggle)

    /**
     * In this form the handler, amount ref and view holder become the action, ref and holder
     * fields used by kinds 0 to 2.
     */
    constructor(
        flag: Boolean,
        handler: PaymentHandler,
        ref: Ref.DoubleRef,
        holder: RecyclerView.ViewHolder,
        kind: Int,
    ) : this(kind, flag, handler, ref, holder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (kind) {
            0 -> {
                val text = p1 as String
                val checked = p2 as Boolean
                val paymentHolder = holder as PaymentMethodHolder
                if (flag) {
                    // The amount is read when the callback runs, not when it was built, so any
                    // write to the shared ref before then is seen.
                    val amount = (ref as Ref.DoubleRef).element
                    val callback = ActionLambda(paymentHolder, text, checked, 1)
                    (action as PaymentHandler).checkAmount(amount, callback)
                } else {
                    (paymentHolder.holder as PaymentController).updateText(text, checked, true)
                }
            }
            // Works like kind 0, but for an ItemViewHolder, and the immediate path updates through
            // updateTextState with false as the last argument.
            1 -> {
                val text = p1 as String
                val checked = p2 as Boolean
                val handler = holder as ItemViewHolder
                if (flag) {
                    val amount = (ref as Ref.DoubleRef).element
                    val callback = ActionLambda(handler, text, checked, 2)
                    (action as PaymentHandler).checkAmount(amount, callback)
                } else {
                    (handler.controller as PaymentController).updateTextState(text, checked, true, false)
                }
            }
            // Works like kind 1, but the immediate path calls updateText, and the deferred check
            // uses ActionLambda kind 3.
            2 -> {
                val text = p1 as String
                val checked = p2 as Boolean
                val handler = holder as ItemViewHolder
                if (flag) {
                    val amount = (ref as Ref.DoubleRef).element
                    val callback = ActionLambda(handler, text, checked, 3)
                    (action as PaymentHandler).checkAmount(amount, callback)
                } else {
                    (handler.controller as PaymentController).updateText(text, checked, true)
                }
            }
            else -> {
                // The composable branch takes p1 as the current Composer. The fields set by the
                // five-argument constructor come back as text, font name, toggle callback and
                // selected state.
                val composer = p1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                ToggleButton(
                    changed,
                    composer,
                    action as String,
                    ref as String,
                    holder as () -> Unit,
                    flag
                )
            }
        }
    }
}
