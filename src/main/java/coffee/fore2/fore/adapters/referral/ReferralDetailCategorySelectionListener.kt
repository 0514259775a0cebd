package coffee.fore2.fore.adapters.referral

import app.adapter.FilterAdapter
import app.model.ItemSelectionState
import io.reactivex.rxjava3.subjects.PublishSubject

internal class ReferralDetailCategorySelectionListener(val adapter: FilterAdapter) : Function1<ItemSelectionState, Unit> {
    override fun invoke(targetState: ItemSelectionState) {
        // Forwards the chosen category unchanged to the adapter's subject (listData).
        (adapter.listData as PublishSubject<Any>).onNext(targetState)
    }
}
