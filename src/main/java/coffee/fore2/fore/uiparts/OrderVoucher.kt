/*
 * A compound voucher row that inflates its layout into itself and exposes setters for enabled
 * state, click callbacks on the row body and trash icon, the right-hand text and trash-icon
 * visibility; the trash icon and its placeholder are toggled as a pair so that exactly one is
 * shown after each call.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ContentOrderVoucherBinding

class OrderVoucher @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with attachToRoot true, so the layout's views become children of this
   * ConstraintLayout itself.
   */
  private val binding = ContentOrderVoucherBinding.inflate(LayoutInflater.from(context), this, true)

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.layout.isEnabled = enabled
    binding.trashImage.isEnabled = enabled
    binding.trashPlaceholder.isEnabled = enabled
    binding.tvTitle.isEnabled = enabled
    // Delegates the right-hand text and icon so they follow the same state as the rest of the row.
    setRightContentEnabled(enabled)
  }

  fun setLayoutClickListener(l: (View) -> Unit) {
    binding.layout.setOnClickListener { l(it) }
  }

  fun setRightContentEnabled(enabled: Boolean) {
    binding.tvRight.isEnabled = enabled
    binding.ivRight.isEnabled = enabled
  }

  fun setRightText(text: String) {
    binding.tvRight.text = text
  }

  fun setTrashImageClickListener(l: (View) -> Unit) {
    binding.trashImage.setOnClickListener { l(it) }
  }

  /**
   * INVISIBLE rather than GONE keeps the space reserved, so the row's width does not shift when
   * the icon toggles.
   */
  fun setTrashImageVisible(visible: Boolean) {
    if (visible) {
      binding.trashImage.visibility = View.VISIBLE
      binding.trashPlaceholder.visibility = View.INVISIBLE
    } else {
      binding.trashImage.visibility = View.INVISIBLE
      binding.trashPlaceholder.visibility = View.VISIBLE
    }
  }
}
