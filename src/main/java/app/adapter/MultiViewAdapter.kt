/*
 * Drives one RecyclerView list whose rows all share a single layout, chosen once by the
 * constructor's viewType code, from courier history, loyalty history, onboarding bullets or
 * images, review products, vouchers, voucher products, or, for any other code, referral cards.
 * onCreateViewHolder and onBindViewHolder both switch on that same stored code, so a holder built
 * in one branch is only ever cast back in the matching bind branch. Rows come from the untyped
 * items list, which must be assigned before the list is attached. Each bind branch casts
 * items[position] to the model type its layout expects. Several branches load remote images by
 * filling an ImageRequestBuilder and passing it to ImageLoader.load.
 */
package app.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.imageloader.ImageRequestBuilder

import coffee.fore2.fore.databinding.VoucherRowBinding
import coffee.fore2.fore.databinding.OnboardingImageItemBinding
import coffee.fore2.fore.databinding.OrderHistoryRowBinding
import coffee.fore2.fore.databinding.BulletListItemBinding
import coffee.fore2.fore.databinding.ReviewProductItemBinding
import app.databinding.ReferralItemBinding
import coffee.fore2.fore.databinding.ProductBadgeItemBinding
import loyalty.LoyaltyHistoryItem
import app.model.CourierHistoryModel
import app.model.OnboardModel
import app.model.ReviewProductModel
import app.parcel.ImageLoader
import app.model.ItemSelectionState
import app.ui.adapters.ReferralViewHolder
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.data.model.VoucherProductModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.uiparts.CourierHistoryItem
import coffee.fore2.fore.uiparts.ProductRateClickListener
import coffee.fore2.fore.utils.SpacingDecoration
import coffee.fore2.fore.utils.TextInputFilter
import com.google.android.flexbox.FlexboxLayoutManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The code given here is kept for the adapter's lifetime and overrides the per-row view type
 * RecyclerView passes in; codes outside the companion constants fall through to the referral
 * layout.
 */
class MultiViewAdapter(
	val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Neither constructor path except the secondary one sets this, so items or dataList must be
	 * assigned before RecyclerView asks for a count, or Kotlin throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var items: List<Any>

	/** A review product list (TYPE_REVIEW_PRODUCT) that starts with [items]. */
	constructor(items: List<Any>) : this(TYPE_REVIEW_PRODUCT) {
		this.items = items
	}

	/** The name the courier screens use for [items]. */
	var dataList: List<Any>
		get() = items
		set(value) { items = value }

	/**
	 * Every branch, including else, returns items.size, so the row count never depends on the
	 * layout type.
	 */
	override fun getItemCount(): Int = when (viewType) {
		TYPE_COURIER_HISTORY -> items.size
		TYPE_ORDER_HISTORY -> items.size
		TYPE_ONBOARDING_LIST -> items.size
		TYPE_ONBOARDING_IMAGE -> items.size
		TYPE_REVIEW_PRODUCT -> items.size
		TYPE_VOUCHER -> items.size
		TYPE_PRODUCT -> items.size
		else -> items.size
	}

	/**
	 * The viewType parameter is ignored in favour of this.viewType, so all rows in one adapter get
	 * the same holder class.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (this.viewType) {
			TYPE_COURIER_HISTORY -> {
				val courierHistoryItem = CourierHistoryItem(parent.context)
				courierHistoryItem.layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
				CourierHistoryViewHolder(courierHistoryItem)
			}

			TYPE_ORDER_HISTORY -> {
				val binding = OrderHistoryRowBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				ScreenHolder(binding)
			}

			TYPE_ONBOARDING_LIST -> {
				val binding = BulletListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				BulletListViewHolder(binding)
			}

			TYPE_ONBOARDING_IMAGE -> {
				val binding = OnboardingImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				ObserverCallback(binding)
			}

			// Each row builds its own ReviewProductAdapter that holds references to that row's
			// views and listeners, and the bind step later hands it the row's model.
			TYPE_REVIEW_PRODUCT -> {
				val productAdapter = ReviewProductAdapter()
				productAdapter.context = parent.context
				productAdapter.placeHolder = R.drawable.bg_thumbnail_placeholder_v2
				val binding = ReviewProductItemBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
				productAdapter.rootView = binding.root
				productAdapter.productImageView = binding.imvPhoto
				productAdapter.productNameView = binding.tvItemName
				productAdapter.additionalView = binding.tvProductAdditional
				productAdapter.negativeButton = binding.tvButtonNegative
				productAdapter.positiveButton = binding.tvButtonPositve
				productAdapter.noteCountView = binding.tvTextCountHint
				productAdapter.ratingLayout = binding.llRateProduct
				// Both rating buttons share the row's helper and differ only in the value passed
				// with it, 0 for the negative button and 1 for the positive one.
				productAdapter.negativeButton.setOnClickListener(
					ProductRateClickListener(
						productAdapter,
						0
					)
				)
				productAdapter.positiveButton.setOnClickListener(
					ProductRateClickListener(
						productAdapter,
						1
					)
				)
				binding.etInputText.setInputChangeListener(PaymentActionHandler(productAdapter, 27))
				binding.etInputText.addFilter(TextInputFilter(MAX_LINE))
				// The tag adapter starts empty, and its list is filled later by whatever the
				// helper does on refresh.
				productAdapter.tagAdapter = ReviewTagAdapter(
					emptyList(),
					false
				)
				// A row-direction FlexboxLayoutManager wraps tag chips onto new lines; the same
				// padding_V2 size is used for both spacing values of the decoration.
				val flexboxLayoutManager = FlexboxLayoutManager(parent.context)
				flexboxLayoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
				val padding =
					binding.root.resources.getDimensionPixelSize(R.dimen.padding_V2)
				val spacingDecoration = SpacingDecoration(padding, padding)
				binding.rvTagChipList.layoutManager = flexboxLayoutManager
				binding.rvTagChipList.adapter = productAdapter.tagAdapter
				binding.rvTagChipList.addItemDecoration(spacingDecoration)
				ReviewProductViewHolder(productAdapter)
			}

			TYPE_VOUCHER -> {
				val binding = VoucherRowBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				VoucherViewHolder(binding)

			}

			TYPE_PRODUCT -> {
				val binding = ProductBadgeItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				// The holder's image and name views are set right after construction, so they must
				// be filled before the holder is returned for binding.
				val productViewHolder = ProductViewHolder(binding.root)
				productViewHolder.productImage = binding.imgBadge
				productViewHolder.productName = binding.tvBadgeName
				productViewHolder
			}

			else -> {
				val binding = ReferralItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				ReferralViewHolder(binding)
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (viewType) {
			TYPE_COURIER_HISTORY -> {
				// The first row hides its top connector line and shows the node icon, and the last
				// row hides its bottom connector; with 3 items, row 0 has no top line and row 2
				// has no bottom line, while a single item loses both.
				val courierHistoryViewHolder = holder as CourierHistoryViewHolder
				val courierHistoryModel = items[position] as CourierHistoryModel
				courierHistoryViewHolder.courierHistoryItem.setData(courierHistoryModel)
				if (position == 0) {
					courierHistoryViewHolder.courierHistoryItem.setTopLineVisibility(View.GONE)
					courierHistoryViewHolder.courierHistoryItem.setNodeIsShowIcon(true)
				} else {
					courierHistoryViewHolder.courierHistoryItem.setTopLineVisibility(View.VISIBLE)
					courierHistoryViewHolder.courierHistoryItem.setNodeIsShowIcon(false)
				}
				courierHistoryViewHolder.courierHistoryItem.setBottomLineVisibility(
					if (position == (items.size - 1)) {
						View.GONE
					} else {
						View.VISIBLE
					}
				)
			}

			TYPE_ORDER_HISTORY -> {
				val scoreHolder = holder as ScreenHolder
				val orderHistoryItem = items[position] as LoyaltyHistoryItem

				scoreHolder.titleView.text = orderHistoryItem.title
				// Zero counts as positive, so a point value of 0 gets positiveColor.
				val colorItem: Int = if (orderHistoryItem.point >= 0) {
					scoreHolder.positiveColor
				} else {
					scoreHolder.negativeColor
				}
				scoreHolder.pointsView.setTextColor(colorItem)

				val currentDateTime = orderHistoryItem.timestamp.time
				// A new formatter is built on each bind using the language tag in
				// LanguageHelper.selectedLanguage, so a language change shows on rows bound after
				// it.
				val sdf = SimpleDateFormat(
					"EEEE, dd MMM yyyy HH:mm",
					Locale.forLanguageTag(LanguageHelper.selectedLanguage)
				)
				val date = sdf.format(currentDateTime)
				scoreHolder.dateView.text = date
				// Point entries show the description and the recurring_points text with {point}
				// replaced, and never show the extra line.
				if (orderHistoryItem.isPoint) {
					scoreHolder.extraView.visibility = View.GONE
					scoreHolder.detailView.text = orderHistoryItem.description
					scoreHolder.pointsView.text =
						scoreHolder.itemView.resources.getString(R.string.recurring_points).replace(
							"{point}",
							orderHistoryItem.point.toString()
						)
				} else {
					scoreHolder.extraView.visibility = View.VISIBLE
					// Non-point entries put "+" before the same text, so a point value of 5 shows
					// "+" followed by recurring_points with {point} replaced by 5.
					scoreHolder.pointsView.text =
						"+" + scoreHolder.itemView.resources.getString(R.string.recurring_points).replace(
							"{point}",
							orderHistoryItem.point.toString()
						)
					// With a positive item count the detail shows the item name and the extra line
					// fills {item_count} and {price}; otherwise it falls back to the description
					// and hides the extra line.
					if (orderHistoryItem.itemCount > 0) {
						scoreHolder.detailView.text = orderHistoryItem.itemName
						scoreHolder.extraView.visibility = View.VISIBLE
						scoreHolder.extraView.text =
							scoreHolder.itemView.resources.getString(R.string.points_history_extra).replace(
								"{item_count}",
								orderHistoryItem.itemCount.toString()
							).replace(
								"{price}",
								orderHistoryItem.price.toString()
							)

					} else {
						scoreHolder.detailView.text = orderHistoryItem.description
						scoreHolder.extraView.visibility = View.GONE
					}
				}
			}

			TYPE_ONBOARDING_LIST -> {
				val viewHolder = holder as BulletListViewHolder
				val text = items[position] as String
				viewHolder.bulletListText.text = text
			}

			TYPE_ONBOARDING_IMAGE -> {
				val viewHolder = holder as ObserverCallback
				val model = items[position] as OnboardModel
				// model.image is used as a drawable resource id and is loaded straight from
				// resources, not through the image loader.
				viewHolder.imageService.setImageDrawable(
					ResourcesCompat.getDrawable(
						viewHolder.itemView.resources,
						model.image,
						null
					)
				)
			}

			TYPE_REVIEW_PRODUCT -> {
				val productViewHolder = holder as ReviewProductViewHolder
				// The model is stored on the row's helper before its views are filled, and
				// refresh() runs last, after the name, additions and image request are set.
				var productModel = items[position] as ReviewProductModel
				productViewHolder.reviewProductBinding.productModel = productModel
				productViewHolder.reviewProductBinding.productNameView.text =
					productModel.productName
				// Additions are joined with ", ", so an empty list leaves the additional text
				// blank.
				val additionalName = productModel.additionalList.joinToString(", ")
				productViewHolder.reviewProductBinding.additionalView.text =
					additionalName

				val uri = productModel.productImageUrl
				val imageLoader = ImageRequestBuilder()
				imageLoader.setContext(productViewHolder.reviewProductBinding.context)
				imageLoader.setPlaceholderRes(productViewHolder.reviewProductBinding.placeHolder)
				imageLoader.setUrl(uri)
				imageLoader.cornerRadius = 20
				imageLoader.into(productViewHolder.reviewProductBinding.productImageView)
				ImageLoader.load(imageLoader)

				productViewHolder.reviewProductBinding.refresh()
			}

			TYPE_VOUCHER -> {
				val holderVoucher = holder as VoucherViewHolder
				val benefitTicket = items[position] as SubscriptionBenefitTicketState
				val title = benefitTicket.title
				holderVoucher.voucherName.setText(title)
				val countTicket = benefitTicket.totalVoucher
				holderVoucher.countTicket.text = countTicket.toString()
				val description = benefitTicket.subtitle
				holderVoucher.tvDescription.setText(description)


				// Counts above 1 take voucher_title and 0 or 1 take voucher_title_single, so 3
				// tickets use the plural label and 1 uses the single one.
				val labelVoucher = holderVoucher.itemView.resources.getString(
					if (countTicket > 1) R.string.voucher_title else R.string.voucher_title_single
				)
				holderVoucher.tvVoucherLabel.text = labelVoucher

				val imageLoader = ImageRequestBuilder()
				imageLoader.setContext(holderVoucher.itemView.context)
				imageLoader.setUrl(benefitTicket.imgSrc)
				imageLoader.setPlaceholderRes(coffee.fore2.fore.R.drawable.img_placeholder_product_group)
				imageLoader.into(holderVoucher.imgTicket)
				ImageLoader.load(imageLoader)
			}

			TYPE_PRODUCT -> {
				val productViewHolder = holder as ProductViewHolder
				val productModel = items[position] as VoucherProductModel
				val nameProduct = productModel.name
				productViewHolder.productName.text = nameProduct

				val pathImage = productModel.imagePath

				// With an empty image path no request is made and the product placeholder is set
				// directly on the image view.
				if (pathImage.isNotEmpty()) {
					val imageLoader = ImageRequestBuilder()
					imageLoader.setContext(productViewHolder.itemView.context)
					imageLoader.setUrl(pathImage)
					imageLoader.setPlaceholderRes(R.drawable.img_placeholder_product)
					imageLoader.into(productViewHolder.productImage)
					ImageLoader.load(imageLoader)
				} else {
					productViewHolder.itemView.context?.let {
						productViewHolder.productImage.setImageDrawable(
							it.getDrawable(
								R.drawable.img_placeholder_product
							)
						)
					}
				}

			}

			else -> {
				val referralViewHolder = holder as ReferralViewHolder
				val referral = items[position] as ItemSelectionState
				// The model is stored on the holder before its views are filled.
				referralViewHolder.referral = referral
				val imageLoader = ImageRequestBuilder()
				imageLoader.setContext(referralViewHolder.itemView.context)
				imageLoader.setUrl(referral.imagePath)
				imageLoader.setPlaceholderDrawable(referralViewHolder.itemView.context.getDrawable(2131099747))
				imageLoader.into(referralViewHolder.icon)
				ImageLoader.load(imageLoader)
				referralViewHolder.title.text = referral.title
				referralViewHolder.subtitle.text = referral.subtitle

				// The prize and terms texts go through the holder's rowHelper to become spannables
				// before they are shown.
				val prize = referralViewHolder.rowHelper.buildSpannable(referral.prizeText)
				referralViewHolder.prizeContent.text = prize

				val tnc = referralViewHolder.rowHelper.buildSpannable(referral.tncText)
				referralViewHolder.tncContent.text = tnc

				// The card background fades top to bottom from the referral's own colour resource
				// to clBgCard, so each referral can carry its own top tint.
				val gradientColors = IntArray(2).apply {
					this[0] = ResourcesCompat.getColor(
						referralViewHolder.itemView.resources,
						referral.colorRes,
						null
					) // Warna awal
					this[1] = ResourcesCompat.getColor(
						referralViewHolder.itemView.resources,
						R.color.clBgCard,
						null
					) // Warna akhir
				}

				val gradientDrawable = GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
					gradientColors
				)
				referralViewHolder.gradientBackground.background = gradientDrawable
			}
		}
	}

	/**
	 * The TYPE_ codes select the row layout through the primary constructor; MAX_LINE is not a
	 * type code and is only passed to the review note's TextInputFilter.
	 */
	companion object {
		const val TYPE_COURIER_HISTORY = 0
		const val TYPE_ORDER_HISTORY = 1
		const val TYPE_ONBOARDING_LIST = 2
		const val TYPE_ONBOARDING_IMAGE = 3
		const val TYPE_REVIEW_PRODUCT = 4
		const val TYPE_VOUCHER = 5
		const val MAX_LINE = 1
		const val TYPE_PRODUCT = 6
	}
}
