package coffee.fore2.fore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject

class CartItemsViewModel : ViewModel() {
    /**
     * Starts as an empty list rather than null, so observers never receive null before loading.
     */
    private val _cartItems = MutableLiveData<List<CartItemModel>>().apply { value = emptyList() }
    val cartItems: LiveData<List<CartItemModel>> get() = _cartItems

    val isCartLoadingLiveData = MutableLiveData<Boolean>(false)
    val isCartLoading: LiveData<Boolean> = isCartLoadingLiveData

    /** The order vouchers and the delivery vouchers applied to the current cart. */
    fun getOrderVouchers(): List<VoucherModel> = CartRepository.getCart().vouchers

    fun getDeliveryVouchers(): List<VoucherModel> = CartRepository.getCart().deliveryVouchers

    fun loadCartItems() {
        val cartItemList = mutableListOf<CartItemModel>()
        val currentCartData = CartRepository.cartData
        // Throws when the repository cart is not yet loaded rather than publishing an empty cart.
        val cartData = CartRepository.cartData ?: throw kotlin.UninitializedPropertyAccessException("cartData")
        val cartDataMap = cartData.cartMap
        // Items from every cart group are flattened into one sorted list and copied. Later
        // quantity edits then change only these copies, not the repository's items.
        cartDataMap.values.sortedBy { it.cartOrder }.forEach { originalItem ->
            val clonedItem = originalItem.copy()
            cartItemList.add(clonedItem)
        }
        _cartItems.value = cartItemList
    }

    /**
     * Returns false when the item is absent or the new quantity would be zero or less. Example:
     * quantity 1 with change -1 is rejected.
     */
    fun updateItemQuantity(item: CartItemModel, quantityChange: Int): Boolean {
        val currentCartItems = _cartItems.value
        val itemToUpdate = currentCartItems?.find { it.cartIdentifier == item.cartIdentifier }
        return if (itemToUpdate != null && itemToUpdate.quantity + quantityChange > 0) {
            val updatedCartList = _cartItems.value?.toMutableList() ?: mutableListOf()
            updatedCartList.find { it.cartIdentifier == item.cartIdentifier }?.apply {
                quantity = itemToUpdate.quantity + quantityChange
            }
            // The list is reassigned so LiveData observers are notified.
            _cartItems.value = updatedCartList
            true
        } else {
            false
        }
    }

    /** The items the cart screen observes and edits. */
    val cartItemsLiveData: MutableLiveData<List<CartItemModel>> get() = _cartItems

    fun increase(item: CartItemModel) {
        updateItemQuantity(item, 1)
    }

    fun decrease(item: CartItemModel) {
        updateItemQuantity(item, -1)
    }

    fun delete(item: CartItemModel) {
        _cartItems.value = _cartItems.value.orEmpty().filter { it.cartIdentifier != item.cartIdentifier }
    }

    /** Empties the cart (the screen then closes) and sends the empty cart. */
    fun deleteAll() {
        _cartItems.value = emptyList()
        submitOrderLocal()
    }

    /** The server's refusal of the edited cart; the cart screen shows it. */
    val errorSubject = PublishSubject.create<EndpointError>()

    /**
     * Writes the edited items back into the shared cart and sends it (without a price summary); a
     * refused cart puts the shared cart's items back and goes to [errorSubject].
     */
    fun submitOrderLocal() {
        val cart = CartRepository.cartData
        val before = cart.cartMap.toMap()
        cart.cartMap.clear()
        _cartItems.value.orEmpty().forEach { cart.cartMap[it.cartIdentifier] = it.copy() }
        isCartLoadingLiveData.value = true
        CartRepository.submitCartWithoutSummary(cart) { ok, error ->
            isCartLoadingLiveData.value = false
            if (!ok) {
                cart.cartMap.clear()
                cart.cartMap.putAll(before)
                error?.let { errorSubject.onNext(it) }
            }
        }
    }

    /** "Add more": keeps the edits so far before the user goes on choosing products. */
    fun longPressAdd() = submitOrderLocal()
}
