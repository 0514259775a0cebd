/*
 * Relays LiveData to a CartFragment in one of two ways, chosen by value: 0 reads the payload as a
 * lock flag, and any other number reads it as the list of cart items.
 */
package coffee.fore2.fore.screens

import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.CartItemModel

class CartLiveDataObserver(val frag: CartFragment, val value: Int) :
  Observer<Any> {
  override fun onChanged(_value: Any) {
    when (value) {
      0 -> (_value as Boolean)
      .let {
        val unlock = !it
        with(frag) {
          // While locked, every control is disabled; when unlocked, order is enabled only if the
          // cart list is non-empty.
          orderButton.setButtonEnabled(unlock && cartViewModel.cartItemsLiveData.value!!.isNotEmpty())
          addMoreButton.setButtonEnabled(unlock)
          headerBar.setButtonsClickable(unlock)
          deleteAllText.isClickable = unlock
          cartAdapter.selectionLocked = it
          if (!it) {
            cartAdapter.dirtyCartIds.clear()
          }
          // Rows are redrawn so each picks up the new selectionLocked value and the cleared dirty
          // IDs.
          cartAdapter.notifyDataSetChanged()
        }
      }
      else -> {
        val list = _value as List<CartItemModel>
        frag.cartAdapter.setCartData(list)
        frag.orderButton.setButtonEnabled(list.size > 0)
      }
    }
  }
}
