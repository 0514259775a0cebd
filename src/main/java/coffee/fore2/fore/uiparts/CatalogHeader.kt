/*
 * Custom header for the catalog screen that inflates its layout into itself and turns an HTML
 * string resource into the select-store label. The host screen then fills it through setters:
 * store name and distance, the order-method hint, two independent alpha levels, and three click
 * handlers. The select-store label's visibility is computed from StoreRepository only when
 * setStoreInformation runs, so it reflects the selection as of that call.
 */
package coffee.fore2.fore.uiparts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.StoreRepository
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.CatalogHeaderBinding
import html.HtmlUtils

@SuppressLint("ResourceType")
class CatalogHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * With attachToParent true, the layout's root is added under this view during construction.
     */
    private val binding: CatalogHeaderBinding = CatalogHeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var textColor: Int = ContextCompat.getColor(context, R.color.neutral_100)

    init {
        // The resource is parsed as HTML, so its markup shows as styled text rather than raw tags.
        binding.tvSelectStore.text = HtmlUtils.fromHtml(resources.getString(R.string.select_store))
    }

    fun setStoreInformation(store: StoreModel) {
        val name = store.name
        binding.tvStoreName.text = name
        binding.tvStoreAddress.text = store.getDistanceText()

        // With no selected store the id falls back to 0. The label then shows only when this store
        // matches: store 12 against selected 12 is VISIBLE, against selected 7 it is GONE.
        val storeInCart = StoreRepository.getSelectedStore()?.id ?: 0
        val storeVisibility = if (store.id == storeInCart) View.VISIBLE else View.GONE
        binding.tvSelectStore.visibility = storeVisibility
    }

    fun setOrderMethodText(orderMethod: OrderMethod) {
        val orderMethodText = context.resources.getString(
            when (orderMethod) {
                // Every method other than DELIVERY falls through to the pickup hint.
                OrderMethod.DELIVERY -> R.string.order_method_hint_delivery
                else -> R.string.order_method_hint_pickup
            }
        )

        binding.tvOrderMethod.text = orderMethodText
    }

    /**
     * Only the overlay's alpha changes here; the text container's alpha is set separately by
     * setTextTransparency.
     */
    fun setTransparency(value: Float) {
        binding.vHeaderOverlay.alpha = value
    }

    fun setTextTransparency(value: Float) {
        binding.llTextContainer.alpha = value
    }

    fun setBackButtonClickListener(l: (View) -> Unit) {
        binding.btnBack.setOnClickListener(l)
    }

    fun setSelectStoreClickListener(l: (View) -> Unit) {
        binding.btnSelectStore.setOnClickListener(l)
    }

    fun setSearchButtonClickListener(l: (View) -> Unit) {
        binding.btnSearch.setOnClickListener(l)
    }
}
