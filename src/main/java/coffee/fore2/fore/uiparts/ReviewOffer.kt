/*
 * A card with a star row and a close control. Star taps from the inner HorizontalStars are
 * subscribed to a PurchasableCallbackDispatcher built with this view. onClose emits Unit each time
 * the close control is tapped.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import coffee.fore2.fore.databinding.ReviewOfferBinding
import io.reactivex.rxjava3.subjects.PublishSubject

class ReviewOffer
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    val onStarClicked: PublishSubject<Int> = PublishSubject.create()
    val onClose: PublishSubject<Unit> = PublishSubject.create()

    private val stars: coffee.fore2.fore.uiparts.HorizontalStars


    init {
        ReviewOfferBinding.inflate(LayoutInflater.from(context), this, true).apply {
            stars = rating
            stars.onStarClicked.subscribe(coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher(this@ReviewOffer, 8))
            // Here background resolves to this card, not to the binding, so the CardView's own
            // background drawable is removed.
            background = null
            close.setOnClickListener {
                // A PublishSubject does not replay, so only subscribers attached before the tap
                // receive it.
                onClose.onNext(Unit)
            }
        }
    }
}
