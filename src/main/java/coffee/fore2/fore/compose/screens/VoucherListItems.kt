package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.VoucherItemCmp
import coffee.fore2.fore.compose.VoucherItemState
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.utils.runComposable
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The body of the voucher list's load-more effect (VoucherListContent): when the effect starts
 * with [reachedEnd] true (the last voucher is in view) it calls [onLoadMore] once. A suspend block
 * at run time, a (CoroutineScope, Continuation) function that finishes without suspending;
 * [completion] is the continuation it was created with, null for a fresh block.
 */
class VoucherListLoadMore(
    val onLoadMore: () -> Unit,
    val reachedEnd: State<*>,
    val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (reachedEnd.value == true) {
            onLoadMore()
        }
        return Unit
    }
}

/** The content type of each voucher row of the list: none, as itemsIndexed gives by default. */
class VoucherListItemType(val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/**
 * One voucher row of the voucher list (HomeScreenLambda): a top space, the voucher card
 * ([VoucherItemCmp]) of [vouchers] at the row's index with [selectedVoucherCode] marked, and a
 * bottom space after the last row. A tap on the card passes its voucher to [onClickVoucher], the
 * use button to [onClickUseButton]; the cancel button runs [onClickCancelButton].
 */
class VoucherSearchListItemContent(
    val items: List<*>,
    val vouchers: List<*>,
    val selectedVoucherCode: String,
    val onClickVoucher: Function1<*, *>,
    val onClickCancelButton: Function0<*>,
    val onClickUseButton: Function1<*, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val state = items[index] as VoucherItemState
        val onVoucher = onClickVoucher as (VoucherModel) -> Any?
        val onUse = onClickUseButton as (VoucherModel) -> Any?
        composer.runComposable {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp3x)))
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.dp3x))
                    .fillMaxWidth()
            ) {
                VoucherItemCmp(
                    state,
                    selectedVoucherCode,
                    { onVoucher(state.voucher) },
                    { onClickCancelButton() },
                    { onUse(state.voucher) }
                )
            }
            if (index == vouchers.lastIndex) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp3x)))
            }
        }
    }
}
