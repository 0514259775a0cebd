/*
 * Renders a VoucherDetailFragment from LiveData emissions, with the kind given at construction
 * choosing the branch. Kind 0 takes a VoucherModel and first consumes the fragment's isLoading
 * flag. It then either shows a full-screen loading overlay for an empty claimed voucher, or
 * removes that overlay, binds every view and restarts the expiry countdown kept on the fragment's
 * viewModel. Kind 1 takes a Boolean that sets whether useButton is enabled and its color, and any
 * other kind writes a String into redDurationText.
 */
package coffee.fore2.fore.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.utils.FormatUtils.formatDateWithPattern
import coffee.fore2.fore.utils.getTimeDifference
import coffee.fore2.fore.utils.setGrayscale
import androidx.core.content.ContextCompat
import app.countdown.VoucherCountDownTimer
import imageloader.ImageLoading
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import io.sentry.android.core.SentryLogcatAdapter
import app.format.CurrencyConfig.Companion.formatPrice
import java.util.concurrent.TimeUnit
import colors.ColorResources

@Suppress("UNCHECKED_CAST")
class VoucherDetailObserver(
    private val fragment: VoucherDetailFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> with(fragment) {
                val data = value as VoucherModel
                // While isLoading is set, an emission only clears the flag and draws nothing. The
                // next emission renders.
                if (isLoading) {
                    isLoading = false
                } else if (data.voucherId == 0 && isClaimed && !data.isSubsSimulation) {
                    with(fullScreenLazyLoader) {
                        // The overlay is inflated only when no view with the full-screen loading
                        // id is found, so repeated emissions add at most one. Otherwise only a
                        // warning is logged.
                        if ((a as ConstraintLayout).findViewById<ViewGroup>(
                                R.id.loading_lottie_view_full_screen
                            ) == null
                        ) {
                            (c as LayoutInflater).inflate(
                                R.layout.item_loading_lottie_full_screen,
                                a as ConstraintLayout,
                                true
                            )

                            (a as ConstraintLayout).findViewById<ViewGroup>(
                                R.id.loading_lottie_view_full_screen
                            ).elevation = 2.1311653E9f
                        } else {
                            SentryLogcatAdapter.w(
                                "FULLSCREEN LAZY LOADER",
                                "Cannot show! still lazy loading..."
                            )
                        }
                    }
                } else {
                    resetViewState()
                    // The stored voucher is replaced only when code or voucherId matches, so data
                    // for another voucher still fills the views but leaves voucher unchanged.
                    if (voucher.code == data.code || voucher.voucherId == data.voucherId) {
                        voucher = data
                    }
                    with(fullScreenLazyLoader) {
                        // Removal looks the overlay up by the same id as the show step. When it is
                        // absent, a warning is logged instead.
                        if ((a as ConstraintLayout).findViewById<ViewGroup>(
                                R.id.loading_lottie_view_full_screen
                            ) != null
                        ) {
                            (a as ConstraintLayout).removeView(
                                (a as ConstraintLayout).findViewById<ViewGroup>(
                                    R.id.loading_lottie_view_full_screen
                                )
                            )
                        } else {
                            SentryLogcatAdapter.w(
                                "FULLSCREEN LAZY LOADER",
                                "Cannot hide! does not lazy loading..."
                            )
                        }
                    }
                    // With an image path, the request loads it into voucherImg and shows the
                    // placeholder meanwhile. An empty path sets the placeholder directly, which is
                    // skipped when the fragment has no context.
                    if (data.imagePath.isNotEmpty()) {
                        val request = ImageRequestBuilder()
                        request.context(requireContext())
                        request.url(data.imagePath)
                        request.placeholder(R.drawable.logo_placeholder)
                        request.target = voucherImg
                        ImageLoading.enqueue(request)
                    } else {
                        context?.let {
                            voucherImg.setImageDrawable(
                                it.getDrawable(R.drawable.logo_placeholder)
                            )
                        }
                    }

                    nameText.text = data.promoName

                    // An empty overview hides its text view. Otherwise the HTML is parsed and
                    // trimmed before display.
                    if (data.overview.isEmpty()) {
                        overviewText.visibility = View.GONE
                    } else {
                        overviewText.visibility = View.VISIBLE
                        overviewText.text = htmlParser.fromHtml(data.overview).trim()
                    }

                    // The end date is formatted with the dd MMM yyyy pattern and trimmed. The
                    // countdown below reads the same endCalendar.
                    durationText.text = formatDateWithPattern(
                        data.endCalendar.time, "dd MMM yyyy"
                    ).trim()
                    // The red duration row is shown and a countdown started only when
                    // getTimeDifference in hours is below 24. For example, 23 hours gives a
                    // timeLeft of 82,800,000 ms.
                    if (getTimeDifference(data.endCalendar.time, TimeUnit.HOURS) < 24) {
                        redDurationLayout.visibility = View.VISIBLE
                        // restart the expiry countdown, finishing the previous one first
                        val detailViewModel = viewModel
                        val timeLeft = getTimeDifference(data.endCalendar.time, TimeUnit.MILLISECONDS)
                        // Cancelling the old timer, running its onFinish and clearing the field
                        // before the new one is stored leaves only one timer on the view model.
                        detailViewModel.countDownTimer?.cancel()
                        detailViewModel.countDownTimer?.onFinish()
                        detailViewModel.countDownTimer = null
                        val timer = VoucherCountDownTimer(timeLeft, detailViewModel)
                        timer.start()
                        detailViewModel.countDownTimer = timer
                    }

                    // A minOrder of zero or below shows the voucher_price string instead of a
                    // formatted amount.
                    minTransactionText.text = if (data.minOrder <= 0)
                        requireContext().getString(R.string.voucher_price)
                    else
                        formatPrice(null, data.minOrder)

                    // These values are read once here and captured by the click listeners built
                    // below.
                    val productImgMap = data.productImgMap
                    val freeProductImgMap = data.freeProductImgMap
                    val available = data.isApplicable
                    val customVoucher =
                        data.availability == VoucherModel.VoucherAvailability.AVAILABLE
                    val tnc = data.tnc
                    val howToUse = data.howToUse
                    // The applied-menu listener gets productImgMap with kind 0, and the free-menu
                    // listener below gets freeProductImgMap with kind 1. Both receive the same
                    // availability flags.
                    appliedMenuLayout.setOnClickListener(
                        VoucherDetailClickListener(
                            this,
                            productImgMap,
                            available,
                            customVoucher,
                            0
                        )
                    )
                    // Product names are the productMap keys joined with the default separator, so
                    // keys A and B read "A, B".
                    appliedMenuText.text =
                        data.productMap.keys.toList().joinToString()
                    // The free-menu row and its divider appear only when freeProductMap has
                    // entries.
                    if (data.freeProductMap.isNotEmpty()) {
                        freeMenuLayout.visibility = View.VISIBLE
                        freeMenuDivider.visibility = View.VISIBLE
                        freeMenuText.text = data.freeProductMap.keys.toList().joinToString()
                        freeMenuLayout.setOnClickListener(
                            VoucherDetailClickListener(
                                this,
                                freeProductImgMap,
                                available,
                                customVoucher, 1
                            )
                        )
                    } else {
                        freeMenuLayout.visibility = View.GONE
                        freeMenuDivider.visibility = View.GONE
                    }

                    // The terms row uses VoucherClickListener kind 1 and the how-to row kind 0.
                    // Each listener gets its raw HTML string, while the rows show the parsed,
                    // trimmed text.
                    tncLayout.setOnClickListener(
                        VoucherClickListener(
                            this, tnc, 1
                        )
                    )
                    tncText.text = htmlParser.fromHtml(tnc).trim()

                    howToOrderLayout.setOnClickListener(
                        VoucherClickListener(
                            this, howToUse, 0
                        )
                    )
                    howToOrderText.text = htmlParser.fromHtml(data.howToUse).trim()

                    if (data.info.isEmpty()) {
                        infoBox.visibility = View.GONE
                    } else {
                        infoBox.visibility = View.VISIBLE
                        infoText.text = data.info
                    }

                    // A non-applicable voucher always has useButton disabled. The grayscale image,
                    // exhausted tag and shaded colors are added only when availability is not
                    // AVAILABLE.
                    if (!data.isApplicable) {
                        useButton.setButtonEnabled(
                            false,
                            ColorResources.getColor(resources, R.color.card_white)
                        )
                        if (data.availability != VoucherModel.VoucherAvailability.AVAILABLE) {
                            voucherImg.setGrayscale()
                            exhaustedTag.visibility = View.VISIBLE
                            durationTitleText.setTextColor(
                                ColorResources.getColor(resources, R.color.shaded)
                            )
                            minTransactionTitleText.setTextColor(
                                ColorResources.getColor(resources, R.color.shaded)
                            )
                            durationText.setTextColor(
                                ColorResources.getColor(resources, R.color.silver)
                            )
                            minTransactionText.setTextColor(
                                ColorResources.getColor(resources, R.color.silver)
                            )
                        }
                    } else {
                        // An applicable voucher enables useButton with the white color.
                        useButton.setButtonEnabled(
                            true,
                            ColorResources.getColor(resources, R.color.white)
                        )
                    }

                    // A delivery checkout opened from the cart shows useLaterButton only for codes
                    // in laterStore, and a delivery not opened from the cart hides both buttons.
                    // Every other case shows useLaterButton when the view model reports a voucher
                    // applied, and useButton otherwise.
                    if (isDeliveryCheckout && isSourceCart) {
                        if (laterStore.contains(data.code)) {
                            useLaterButton.visibility = View.VISIBLE
                            useButton.visibility = View.GONE
                        } else {
                            useLaterButton.visibility = View.GONE
                            useButton.visibility = View.VISIBLE
                        }
                    } else if (isDelivery && !isSourceCart) {
                        useLaterButton.visibility = View.GONE
                        useButton.visibility = View.GONE
                    } else {
                        if (viewModel.isVoucherApplied()) {
                            useLaterButton.visibility = View.VISIBLE
                            useButton.visibility = View.GONE
                        } else {
                            useLaterButton.visibility = View.GONE
                            useButton.visibility = View.VISIBLE
                        }
                    }

                    // A gift voucher (giftVoucherId above 0) replaces the overview text set above,
                    // keeping the visibility chosen from data.overview.
                    if (data.giftVoucherId > 0) {
                        overviewText.text = getString(R.string.gift_voucher_button_text)
                    }

                    // In search state, the {date} token of the claimed-date string is replaced by
                    // createdDate, and useButton is relabelled with the basket title.
                    if (isSearchState) {
                        claimedText.text = resources.getString(R.string.voucher_claimed_date)
                            .replace(
                                "{date}",
                                formatDateWithPattern(
                                    data.createdDate.time, "dd MMM yyyy HH:mm"
                                )
                            )
                        val buttonText = resources.getString(R.string.basket_title)
                        useButton.setButtonText(buttonText)
                    }
                }
            }
            1 -> with(fragment) {
                val data = value as Boolean
                // In search state the button is always disabled in silver. Otherwise it is enabled
                // when the voucher is not claimed or the value is true, and only the
                // claimed-and-false case gives silver. For example, isClaimed true with false
                // gives disabled silver, and isClaimed false gives enabled white.
                if (isSearchState) {
                    useButton.setButtonEnabled(
                        false,
                        ColorResources.getColor(resources, R.color.silver)
                    )
                } else
                    useButton.setButtonEnabled(
                        isClaimed.not() || data,
                        if (isClaimed && data.not())
                            ColorResources.getColor(resources, R.color.silver)
                        else
                            ColorResources.getColor(resources, R.color.white)
                    )
            }
            else -> with(fragment) {
                val data = value as String
                // The string is shown as given, and a non-String value throws at the cast above.
                redDurationText.text = data
            }
        }
    }
}
