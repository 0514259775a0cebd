/*
 * A card showing one purchasable voucher package, drawn in either a selected or a normal palette.
 * Colours and drawables for both palettes are loaded once at construction, and setTicketType swaps
 * them onto the card. init reads two optional boolean XML attributes and applies only those
 * present. setData fills the texts and fills the usage progress only when progressDetail is
 * visible at call time, so its visibility must already be set before data arrives.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.data.model.purchasable.PurchasableTicketModel
import databinding.ContentPackageVoucherTicketBinding
import app.format.CurrencyConfig
import androidx.core.content.res.ResourcesCompat

class PackageVoucherTicket @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  @ColorInt private val normalCardColor = ResourcesCompat.getColor(context.resources, R.color.md_theme_surface, null)
  @ColorInt private val selectedCardColor = ResourcesCompat.getColor(context.resources, R.color.md_theme_primaryContainer, null)

  private val normalProgressDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.background_flat_return_yellow, null)
  private val selectedProgressDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.background_flat_return_yellow_secondary, null)

  private val normalIconDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ticket, null)
  private val selectedIconDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ticket_secondary, null)

  private val normalBadgeDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.shape_ticket, null)
  private val selectedBadgeDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.shape_ticket_secondary, null)

  @ColorInt private val selectedTextColor = ResourcesCompat.getColor(context.resources, R.color.md_theme_onPrimaryContainer, null)
  @ColorInt private val normalTextColor = ResourcesCompat.getColor(context.resources, R.color.md_theme_onSurface, null)
  @ColorInt private val dimmedTextColor = ResourcesCompat.getColor(context.resources, R.color.materialColorGrey, null)

  private val binding = ContentPackageVoucherTicketBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // Null marks an absent attribute, leaving the inflated layout's defaults untouched.
    var ticketType: Boolean? = null
    var forDetail: Boolean? = null
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrIds.PackageVoucherTicket, 0, 0)
      // index 0: ticket type, index 1: ticket shown for detail
      ticketType = if (typedArray.hasValue(0)) typedArray.getBoolean(0, false) else null
      forDetail = if (typedArray.hasValue(1)) typedArray.getBoolean(1, false) else null
      // The TypedArray is recycled before the setters run, and the values have already been copied
      // into locals.
      typedArray.recycle()
    }
    if (ticketType != null) {
      setTicketType(ticketType)
    }
    if (forDetail != null) {
      setTicketForDetail(forDetail)
    }
  }

  fun setData(data: PurchasableTicketModel) {
    binding.tvTitle.text = data.title
    binding.tvSubtitle.text = context
        .getString(R.string.x_package_voucher)
        .replace(
          "{count}",
          data.totalVoucher.toString()
        )
    binding.tvQuantity.text = data.totalVoucher.toString() + "x"
    binding.tvPrice.text = CurrencyConfig.formatPrice(null, data.minOrder)
    // A positive maxUsagePerDay fills the per-day template; zero or a negative value falls back to
    // a fixed string.
    binding.tvVoucherPerDay.text =  if (data.maxUsagePerDay > 0)
      context.getString(R.string.x_per_day).replace("{count}", data.maxUsagePerDay.toString())
    else context.getString(R.string.sentence_case_multiple)
    binding.tvDetailDays.text = context.getString(R.string.valid_in_x_day)
        .replace("{days}", data.expiredDay.toString())

    // Skipped entirely when progressDetail is hidden, leaving the previous detail texts as they
    // were.
    if (binding.progressDetail.visibility == View.VISIBLE) {
      // Computed as totalVoucher minus voucherUsed; for example 10 total and 3 used gives 7.
      val usedVoucher = data.totalVoucher - data.voucherUsed
      binding.tvDetailUsed.text = usedVoucher.toString()
      binding.tvDetail.text = resources.getString(R.string.voucher_used, data.totalVoucher)
      // Float division avoids integer truncation: 7 / 10f * 100f = 70. With totalVoucher 0 the
      // result is NaN or infinity, which toInt maps to 0 or Int.MAX_VALUE.
      binding.progressDetail.progress = ((usedVoucher / data.totalVoucher.toFloat()) * 100f).toInt()
    }
  }

  fun setTicketForDetail(forDetail: Boolean) {
    binding.cvTicketDetail.visibility = if (forDetail) View.VISIBLE else View.GONE
  }

  fun setTicketType(isSelected: Boolean) {
    binding.cvTicket.setCardBackgroundColor(if (isSelected) selectedCardColor else normalCardColor)
    // The progress drawable is set tiled so it repeats across the bar.
    binding.progressDetail.setProgressDrawableTiled(if (isSelected) selectedProgressDrawable else normalProgressDrawable)
    binding.ivTicket.setImageDrawable(if (isSelected) selectedIconDrawable else normalIconDrawable)
    binding.ivTicketSpecial.setImageDrawable(if (isSelected) selectedBadgeDrawable else normalBadgeDrawable)

    val textColor = if (isSelected) selectedTextColor else normalTextColor

    binding.tvTitle.setTextColor(textColor)
    // In the normal state the subtitle uses the dimmed grey rather than the title's colour.
    binding.tvSubtitle.setTextColor(if (isSelected) selectedTextColor else dimmedTextColor)
  }
}
