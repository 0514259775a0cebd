package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.CardStoreAddressBinding
import app.model.CardAddressModel
import app.model.CardStoreModel

/**
 * Custom view untuk menampilkan informasi store dengan format khusus.
 * 
 * Komponen ini menggunakan ViewBinding untuk manajemen view hierarchy.
 */
class CardStoreAddress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Data model untuk informasi store.
     * Gunakan objek ini untuk menyimpan dan mengelola data store.
     */
    val storeData = CardStoreModel()

    /**
     * Data model untuk informasi address.
     * Gunakan objek ini untuk menyimpan dan mengelola data address.
     */
    val addressData = CardAddressModel()

    /**
     * ViewBinding instance yang digunakan untuk akses view components.
     */
    private val multiViewScreenBinding: CardStoreAddressBinding

    /**
     * @property storeCard CardView untuk menampilkan informasi store.
     */
    val storeCard: CardView

    /**
     * @property addressCard CardView untuk menampilkan informasi address.
     */
    val addressCard: CardView

    /**
     * @property separator View sebagai pemisah visual antar komponen.
     */
    val separator: View

    init {
        // Inflating with attachToRoot false and then calling addView keeps the inflated root as a
        // single child, so the binding can be bound to that view rather than to this layout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.card_store_address, this, false
        )
        addView(view)

        // Binding must happen before the cards are read below; the three vals are assigned only
        // here, so the order cannot change.
        multiViewScreenBinding = CardStoreAddressBinding.bind(view)

        // The store card comes from the binding's pickupCard view, not from a view named after the
        // store.
        storeCard = multiViewScreenBinding.pickupCard
        addressCard = multiViewScreenBinding.addressCard
        separator = multiViewScreenBinding.separator
    }

    /**
     * Fungsi untuk melakukan konfigurasi on click address.
     */
    fun setAddressOnClickListener(listener: (View) -> Unit) {
        // The listener goes on the address card only; clicks elsewhere in this layout are not
        // handled.
        addressCard.setOnClickListener(listener)
    }

    /**
     * Fungsi untuk melakukan konfigurasi on click store.
     */
    fun setStoreOnClickListener(listener: (View) -> Unit) {
        // The listener goes on the store card only, separate from the address card listener.
        storeCard.setOnClickListener(listener)
    }

}
