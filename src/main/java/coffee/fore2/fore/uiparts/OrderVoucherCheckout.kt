/*
 * A checkout voucher row whose title is either a green "applied" text or a restyled default, with
 * an optional subtitle showing the total saved. setVoucherApplied writes both title and subtitle
 * from a voucher list, but the subtitle's visibility is set separately through setSubtitleVisible,
 * which also rewires the title's bottom constraint. Trash icon and placeholder swap visibility as
 * a pair, as in the plain voucher row.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import databinding.ContentOrderVoucherCheckoutBinding
import app.format.CurrencyConfig
import views.ViewShower
import androidx.core.content.ContextCompat

class OrderVoucherCheckout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Both colours are resolved once at construction; setRightText switches between them.
   */
  @ColorInt private val normalTextColor = ContextCompat.getColor(context, R.color.md_theme_onChangeThemeOnly)
  @ColorInt private val appliedTextColor = ContextCompat.getColor(context, R.color.onlyOneStrongGreen)

  private val binding = ContentOrderVoucherCheckoutBinding.inflate(LayoutInflater.from(context), this, true)

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.layout.isEnabled = enabled
    binding.trashImage.isEnabled = enabled
    binding.trashPlaceholder.isEnabled = enabled
    setRightContentEnabled(enabled)
  }

  fun setLayoutClickListener(l: (View) -> Unit) {
    binding.layout.setOnClickListener { l(it) }
  }

  /**
   * Here the right content is tvTitle and ivRight, so setEnabled and this method both control the
   * title.
   */
  fun setRightContentEnabled(enabled: Boolean) {
    binding.tvTitle.isEnabled = enabled
    binding.ivRight.isEnabled = enabled
  }

  fun setRightText(text: String, isApplied: Boolean) {
    binding.tvTitle.apply {
      if (isApplied) {
        ViewShower.show(this)
        setTextColor(appliedTextColor)
      } else {
        // The colour is set after the text appearance, so the explicit colour is the one left on
        // the view.
        AndroidApiCompat.applyTextAppearance(this)
        setTextColor(normalTextColor)
      }
      this.text = text
    }
  }

  fun setSubtitleVisible(visible: Boolean) {
    binding.tvSubtitle.visibility = if (visible) View.VISIBLE else View.GONE
    // Clones the layout's current constraints, changes only the title's bottom edge, then writes
    // them back.
    ConstraintSet().run {
      clone(binding.layout)

      if (visible) {
        // With the subtitle shown, the title's bottom is left unanchored so the subtitle can sit
        // below it.
        clear(binding.tvTitle.id, ConstraintSet.BOTTOM)
      } else {
        // With the subtitle gone, the title's bottom aligns with the placeholder's bottom.
        connect(
          binding.tvTitle.id, ConstraintSet.BOTTOM,
          binding.trashPlaceholder.id, ConstraintSet.BOTTOM
        )
      }

      applyTo(binding.layout)
    }
  }

  fun setTrashImageClickListener(l: (View) -> Unit) {
    binding.trashImage.setOnClickListener { l(it) }
  }

  fun setTrashImageVisible(visible: Boolean) {
    if (visible) {
      binding.trashImage.visibility = View.VISIBLE
      binding.trashPlaceholder.visibility = View.INVISIBLE
    } else {
      binding.trashImage.visibility = View.INVISIBLE
      binding.trashPlaceholder.visibility = View.VISIBLE
    }
  }

  fun setVoucherApplied(vouchers: List<VoucherModel>) {
    // Replaces the {count} token with the list size, so an empty list yields a count of 0.
    setRightText(
      context.getString(R.string.x_vouchers_applied)
        .replace(
          "{count}",
          vouchers.size.toString()
        ),
      isApplied = true
    )

    // Nominals are summed as doubles, for example 10000 and 5000 give 15000.0 before formatting;
    // an empty list gives 0.0.
    val totalVoucherAmount = vouchers.sumOf { it.applicableData.nominal.toDouble() }
    val content = context.getString(R.string.x_voucher_amount_saved)
      .replace(
        "{nominal}",
        CurrencyConfig.formatPrice(null, totalVoucherAmount)
      )
    binding.tvSubtitle.text = content
  }
}
