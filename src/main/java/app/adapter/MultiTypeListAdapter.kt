/*
 * Builds and fills RecyclerView rows for one of eleven row kinds, picked once by the constructor's
 * viewType rather than per item. onCreateViewHolder inflates that kind's layout, checks each
 * required child view in a fixed order, wraps the views in a holder and attaches a click listener
 * built with this adapter. onBindViewHolder casts the matching holder and the item at the position
 * to that kind's model and writes text, images, colors and visibility. The items list is shared
 * state: updateItems and its aliases replace it and redraw every row, while setSwitchState swaps
 * one LinkTextModel and redraws only that row.
 */
package app.adapter

import app.adapter.ClickDispatcher2
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import app.binding.DetailBinding
import app.binding.ListLayoutBinding
import app.callbacks.CallbackDispatcher
import app.callbacks.DateUtils
import androidx.core.content.ContextCompat
import app.databinding.CheckItemBinding
import app.databinding.LinearItemBinding
import app.databinding.SettingsBinding
import app.databinding.ReferralItemBinding
import app.databinding.StoreListSearchBinding
import app.deeplink.DeeplinkViewHolder
import app.events.ItemClickCallback
import app.format.CurrencyConfig
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.model.LinkTextModel
import app.model.RadioItemModel
import app.parcel.ImageLoader
import app.model.ItemSelectionState
import referral.ReferralHistoryItem
import app.text.StringHelper
import topup.TopupItem
import app.ui.adapters.ItemPreviewViewHolder
import app.ui.adapters.ReferralHistoryViewHolder
import app.ui.adapters.ResultHandler
import views.ViewFinder
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel
import coffee.fore2.fore.data.model.LinkTextMode
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductRelatedBundleModel
import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel.PackageTransStatus
import coffee.fore2.fore.data.model.referral.ReferralHistoryType
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.imageloader.ImageLoadSourceType
import coffee.fore2.fore.imageloader.PlaceholderType
import coffee.fore2.fore.uiparts.RadioItem
import coffee.fore2.fore.utils.FormatUtils
import java.text.SimpleDateFormat
import java.util.Locale
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Both methods switch on the viewType property, so an adapter shows exactly one row kind for its
 * whole life: 0 through 9 each have a branch and any other value, such as -1 or 10, falls to the
 * String row. Items must all be of the model class that kind's bind branch casts to. The setter is
 * renamed on the JVM because a plain setItems setter would have the same JVM signature as the
 * setItems(List) function declared below.
 */
class MultiTypeListAdapter @JvmOverloads constructor(
    val viewType: Int,
    @set:JvmName("setItemsValue")
    var items: List<Any> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * PublishSubject only passes values to observers that are already subscribed, so observers
     * must subscribe before a tap is expected. The three accessors below all return this same
     * instance, so subscribers through any name see the same values. This class never calls onNext
     * itself; the listeners built in onCreateViewHolder are handed this adapter.
     */
    val subject = PublishSubject.create<Any>()
    /** The product detail screen's name for the item taps. */
    val itemClicks get() = subject
    /** The FAQ group's names for the taps and the rows. */
    val clicks get() = subject
    /**
     * Reads and writes go straight to items without calling notify, so assigning data alone does
     * not redraw anything; use updateItems when the rows must refresh.
     */
    var data: List<Any>
        get() = items
        set(value) { items = value }

    /** The clicked radio items (kind 7) of [subject]. */
    val itemStream: io.reactivex.rxjava3.core.Observable<RadioItemModel>
        get() = subject.ofType(RadioItemModel::class.java)

    /**
     * Lets callers pass the list first; it only swaps the order and hands both values to the
     * primary constructor.
     */
    constructor(items: List<Any>, viewType: Int) : this(viewType, items)

    /**
     * All replacing entry points below end here, so every full list swap redraws every row the
     * same way.
     */
    fun updateItems(items: List<Any>) {
        // The given list reference is stored as is, and setSwitchState later replaces it with its
        // own copy instead of mutating it.
        this.items = items
        // Redraws every visible row with no diffing, which also means there are no item
        // animations; an empty list simply leaves zero rows.
        notifyDataSetChanged()
    }

    /** The list screens' names for [updateItems]. */
    fun submitList(items: List<Any>) = updateItems(items)

    /** Replaces the rows (updateItems), as the FAQ search names it. */
    fun update(items: List<Any>) = updateItems(items)
    fun setItems(items: List<Any>) = updateItems(items)
    /**
     * Null entries are dropped before storing, so positions shift: [a, null, b] becomes [a, b] and
     * getItemCount returns 2.
     */
    fun submitItems(items: List<*>) = updateItems(items.filterNotNull())

    /**
     * The parameter viewType is ignored and this.viewType is used instead; this adapter does not
     * override getItemViewType, so the parameter would be 0 anyway. Every inflating branch follows
     * one pattern: before each lookup, missingId is set to the ID about to be looked up. The first
     * lookup that returns null therefore leaves that ID behind, and the exception at the end of
     * the branch names that view's resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A child present under the wrong class throws ClassCastException at its cast, not the
        // NullPointerException below, and the same holds for each root cast to CardView,
        // ConstraintLayout or LinearLayout.
        return when (this.viewType) {
            0 -> {
                // The view is inflated with attachToRoot false, so the RecyclerView attaches it
                // later; the same call shape is used in every inflating branch.
                val view = DateUtils.inflate(parent, "parent", 2131558542, parent, false)
                var missingId = 2131364914
                // Lookups nest so that each view is only searched after all earlier ones were
                // found, which keeps missingId pointing at the first absent view.
                val productImage = ViewFinder.findChildViewById(2131364914, view) as ImageView?
                if (productImage != null) {
                    missingId = 2131364915
                    val badgeImage = ViewFinder.findChildViewById(2131364915, view) as ImageView?
                    if (badgeImage != null) {
                        missingId = 2131364916
                        val nameText = ViewFinder.findChildViewById(2131364916, view) as TextView?
                        if (nameText != null) {
                            missingId = 2131364917
                            val priceText = ViewFinder.findChildViewById(2131364917, view) as TextView?
                            if (priceText != null) {
                                // The root is cast only after all four children are found, so a
                                // missing child is reported before a wrong root type.
                                val card = view as CardView
                                val binding = DetailBinding(card, productImage, badgeImage, nameText, priceText)
                                val holder = RecommendationViewHolder(binding)
                                // The listener holds this adapter, and the click wrapper also gets
                                // the holder, so a tap can be tied back to the row's bound
                                // product.
                                val listener = CallbackDispatcher(this, 4)
                                holder.addButton.setOnClickListener(ClickDispatcher2(7, holder, listener))
                                return holder
                            }
                        }
                    }
                }
                // Reached only when one of the nested checks failed; getResourceName turns the
                // stored numeric ID into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = DateUtils.inflate(parent, "parent", 2131558644, parent, false)
                // Kind 1 checks thirteen children in this order; two of them are looked up only to
                // confirm they exist and are not kept.
                var missingId = 2131363525
                val codeText = ViewFinder.findChildViewById(2131363525, view) as TextView?
                if (codeText != null) {
                    missingId = 2131363528
                    val detailLayout = ViewFinder.findChildViewById(2131363528, view) as LinearLayout?
                    if (detailLayout != null) {
                        missingId = 2131363530
                        // No cast here, so any View class is accepted for this divider, as for the
                        // second divider below.
                        val topDivider = ViewFinder.findChildViewById(2131363530, view)
                        if (topDivider != null) {
                            missingId = 2131363534
                            val dateText = ViewFinder.findChildViewById(2131363534, view) as TextView?
                            if (dateText != null) {
                                missingId = 2131363535
                                // Existence check only; the ImageView is not passed to the
                                // binding.
                                if (ViewFinder.findChildViewById(2131363535, view) as ImageView? != null) {
                                    missingId = 2131363536
                                    if (ViewFinder.findChildViewById(2131363536, view) as TextView? != null) {
                                        missingId = 2131363537
                                        val nameText = ViewFinder.findChildViewById(2131363537, view) as TextView?
                                        if (nameText != null) {
                                            missingId = 2131363538
                                            val priceText = ViewFinder.findChildViewById(2131363538, view) as TextView?
                                            if (priceText != null) {
                                                // The root is cast between child lookups here, so a
                                                // root of the wrong type fails before the remaining
                                                // children are checked.
                                                val rootLayout = view as ConstraintLayout
                                                missingId = 2131363543
                                                val statusText = ViewFinder.findChildViewById(2131363543, view) as TextView?
                                                if (statusText != null) {
                                                    missingId = 2131363544
                                                    val bottomDivider = ViewFinder.findChildViewById(2131363544, view)
                                                    if (bottomDivider != null) {
                                                        missingId = 2131363548
                                                        val timeText = ViewFinder.findChildViewById(2131363548, view) as TextView?
                                                        if (timeText != null) {
                                                            missingId = 2131364678
                                                            val quantityCard = ViewFinder.findChildViewById(2131364678, view) as CardView?
                                                            if (quantityCard != null) {
                                                                missingId = 2131364679
                                                                val quantityText = ViewFinder.findChildViewById(2131364679, view) as TextView?
                                                                if (quantityText != null) {
                                                                    // rootLayout is passed twice, once as the binding
                                                                    // root and once in a later slot, so both refer to
                                                                    // the same ConstraintLayout.
                                                                    val binding = CheckItemBinding(
                                                                        rootLayout, codeText, detailLayout,
                                                                        topDivider, dateText, nameText, priceText, rootLayout,
                                                                        statusText, bottomDivider, timeText, quantityCard, quantityText
                                                                    )
                                                                    val holder = GiftOrderHolder(binding)
                                                                    val listener = CallbackDispatcher(this, 9)
                                                                    // The click is attached to the holder's container,
                                                                    // which the bind for kind 1 does not change.
                                                                    holder.container.setOnClickListener(ClickDispatcher2(11, holder, listener))
                                                                    return holder
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as kind 0: missingId holds the first child ID that was not
                // found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = DateUtils.inflate(parent, "parent", 2131558775, parent, false)
                // Kind 2 has a single required child, so its ID is checked directly without a
                // missingId variable.
                val messageText = ViewFinder.findChildViewById(2131363950, view) as TextView?
                if (messageText == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363950))
                }
                // Only the TextView is kept; the whole root is the click target set below.
                val layout = view as ConstraintLayout
                val binding = ListLayoutBinding(layout, messageText, 7)
                val holder = LinkTextViewHolder(binding)
                val listener = CallbackDispatcher(this, 13)
                holder.binding.rootView.setOnClickListener(ClickDispatcher2(16, listener, holder))
                holder
            }
            3 -> {
                LayoutInflater.from(parent.context).inflate(2131558956, parent, false)
                // Only this second inflation is used; the earlier inflate result is discarded, and
                // the first ID below is only checked for existence.
                val view = LayoutInflater.from(parent.context).inflate(2131558956, parent, false)
                var missingId = 2131364432
                // Kind 3 requires three children; the first is only verified, while the banner
                // image and the title are kept for binding.
                if (ViewFinder.findChildViewById(2131364432, view) as ImageView? != null) {
                    missingId = 2131364433
                    val bannerImage = ViewFinder.findChildViewById(2131364433, view) as ImageView?
                    if (bannerImage != null) {
                        missingId = 2131364434
                        val titleText = ViewFinder.findChildViewById(2131364434, view) as TextView?
                        if (titleText != null) {
                            val layout = view as ConstraintLayout
                            val binding = BannerItemBinding(layout, bannerImage, titleText, 6)
                            val holder = TopupItemViewHolder(binding)
                            val listener = CallbackDispatcher(this, 19)
                            holder.binding.rootView.setOnClickListener(ClickDispatcher2(20, listener, holder))
                            return holder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                // Kind 4 shows place predictions: one icon is checked for existence and the two
                // texts are kept for the main and secondary lines.
                val view = DateUtils.inflate(parent, "parent", 2131559015, parent, false)
                var missingId = 2131363732
                if (ViewFinder.findChildViewById(2131363732, view) as ImageView? != null) {
                    missingId = 2131363865
                    val mainText = ViewFinder.findChildViewById(2131363865, view) as TextView?
                    if (mainText != null) {
                        missingId = 2131363886
                        val secondaryText = ViewFinder.findChildViewById(2131363886, view) as TextView?
                        if (secondaryText != null) {
                            val layout = view as ConstraintLayout
                            val binding = BannerItemBinding(layout, mainText, secondaryText, 7)
                            // The holder is typed as the base ViewHolder so itemView can be used
                            // for the click, and the whole row is the click target.
                            val holder: RecyclerView.ViewHolder = PlacePredictionViewHolder(binding)
                            val listener = CallbackDispatcher(this, 21)
                            holder.itemView.setOnClickListener(ClickDispatcher2(23, listener, holder))
                            return holder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            5 -> {
                // Kind 5 uses the same child IDs as kind 0 minus its first one, so the two layouts
                // share those view names.
                val view = DateUtils.inflate(parent, "parent", 2131559034, parent, false)
                var missingId = 2131364915
                val productImage = ViewFinder.findChildViewById(2131364915, view) as ImageView?
                if (productImage != null) {
                    missingId = 2131364916
                    val nameText = ViewFinder.findChildViewById(2131364916, view) as TextView?
                    if (nameText != null) {
                        missingId = 2131364917
                        val priceText = ViewFinder.findChildViewById(2131364917, view) as TextView?
                        if (priceText != null) {
                            val card = view as CardView
                            // The card is passed both first and last, as root and as the card that
                            // receives the click below.
                            val binding = DetailBinding(card, productImage, nameText, priceText, card)
                            val holder = ProductRelatedBundleViewHolder(binding)
                            val listener = CallbackDispatcher(this, 25)
                            holder.card.setOnClickListener(ClickDispatcher2(26, holder, listener))
                            return holder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                // Kind 6 checks eight children; the first LinearLayout is only verified to exist.
                val view = DateUtils.inflate(parent, "parent", 2131559046, parent, false)
                var missingId = 2131361856
                if (ViewFinder.findChildViewById(2131361856, view) as LinearLayout? != null) {
                    missingId = 2131361857
                    val dateText = ViewFinder.findChildViewById(2131361857, view) as TextView?
                    if (dateText != null) {
                        missingId = 2131361858
                        val discountText = ViewFinder.findChildViewById(2131361858, view) as TextView?
                        if (discountText != null) {
                            missingId = 2131361859
                            val discountLayout = ViewFinder.findChildViewById(2131361859, view) as LinearLayout?
                            if (discountLayout != null) {
                                missingId = 2131361860
                                val itemPriceText = ViewFinder.findChildViewById(2131361860, view) as TextView?
                                if (itemPriceText != null) {
                                    missingId = 2131361861
                                    val locationText = ViewFinder.findChildViewById(2131361861, view) as TextView?
                                    if (locationText != null) {
                                        missingId = 2131361862
                                        val purchaseStatusText = ViewFinder.findChildViewById(2131361862, view) as TextView?
                                        if (purchaseStatusText != null) {
                                            missingId = 2131361863
                                            val timeText = ViewFinder.findChildViewById(2131361863, view) as TextView?
                                            if (timeText != null) {
                                                // The root is cast only after every child was found,
                                                // and it also serves as the click target.
                                                val historyLayout = view as LinearLayout
                                                val binding = SettingsBinding(
                                                    historyLayout, dateText, discountText, discountLayout,
                                                    itemPriceText, locationText, purchaseStatusText, timeText, historyLayout
                                                )
                                                // The holder receives the root view and has each
                                                // text and layout assigned below. onBindViewHolder
                                                // for kind 6 reads all of these fields, so each must
                                                // be set before the holder is returned.
                                                val holder = ProductDetailCompletion(historyLayout)
                                                holder.locationText = locationText
                                                holder.dateText = dateText
                                                holder.timeText = timeText
                                                holder.itemPriceText = itemPriceText
                                                holder.discountText = discountText
                                                holder.purchaseStatusText = purchaseStatusText
                                                holder.discountLayout = discountLayout
                                                // The click wrapper gets the holder, whose history
                                                // field is set in bind, so a tap can reach the bound
                                                // purchase entry.
                                                val listener = CallbackDispatcher(this, 26)
                                                historyLayout.setOnClickListener(ClickDispatcher2(27, holder, listener))
                                                return holder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Kind 7 builds its row in code from a RadioItem view instead of inflating XML, so
            // there are no child views to check and no NullPointerException path.
            7 -> {
                val context = parent.context
                val item = RadioItem(context)
                val holder = RadioItemViewHolder(item)
                // The callback gets this adapter and the item view; itemStream above filters the
                // subject down to RadioItemModel values for this kind.
                item.setOnClickCallback(ItemClickCallback(15, this, item))
                holder
            }
            8 -> {
                // Kind 8 checks five children; the first ImageView is only verified, and icon,
                // card, subtitle and title are kept.
                val view = DateUtils.inflate(parent, "parent", 2131559062, parent, false)
                var missingId = 2131362356
                if (ViewFinder.findChildViewById(2131362356, view) as ImageView? != null) {
                    missingId = 2131363732
                    val icon = ViewFinder.findChildViewById(2131363732, view) as ImageView?
                    if (icon != null) {
                        missingId = 2131364511
                        // Kept as View after the CardView cast, since it is only used as the click
                        // target.
                        val parentCard: View? = ViewFinder.findChildViewById(2131364511, view) as CardView?
                        if (parentCard != null) {
                            missingId = 2131365483
                            val subtitle = ViewFinder.findChildViewById(2131365483, view) as TextView?
                            if (subtitle != null) {
                                missingId = 2131365662
                                val title = ViewFinder.findChildViewById(2131365662, view) as TextView?
                                if (title != null) {
                                    val layout = view as ConstraintLayout
                                    val binding = StoreListSearchBinding(layout, icon, parentCard, subtitle, title, 23)
                                    // The holder is given the layout and then its icon, title and
                                    // subtitle fields; the bind for kind 8 writes to all three.
                                    val holder = ItemPreviewViewHolder(layout)
                                    holder.icon = icon
                                    holder.title = title
                                    holder.subtitle = subtitle
                                    val listener = CallbackDispatcher(this, 29)
                                    // Only the card reacts to taps, not the whole row.
                                    parentCard.setOnClickListener(ClickListenerWrapper(7, holder, listener))
                                    return holder
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            9 -> {
                // Kind 9 checks nine children; the first ConstraintLayout is only verified, and
                // the other eight go into the binding.
                val view = DateUtils.inflate(parent, "parent", 2131559067, parent, false)
                var missingId = 2131362494
                // The holder later toggles these cards and texts per referral type, so all of them
                // must exist even if a row hides some.
                if (ViewFinder.findChildViewById(2131362494, view) as ConstraintLayout? != null) {
                    missingId = 2131363175
                    val divider = ViewFinder.findChildViewById(2131363175, view)
                    if (divider != null) {
                        missingId = 2131364212
                        val descriptionText = ViewFinder.findChildViewById(2131364212, view) as TextView?
                        if (descriptionText != null) {
                            missingId = 2131364584
                            val startDateText = ViewFinder.findChildViewById(2131364584, view) as TextView?
                            if (startDateText != null) {
                                missingId = 2131365010
                                val titleText = ViewFinder.findChildViewById(2131365010, view) as TextView?
                                if (titleText != null) {
                                    missingId = 2131365022
                                    val rewardCard = ViewFinder.findChildViewById(2131365022, view) as CardView?
                                    if (rewardCard != null) {
                                        missingId = 2131365193
                                        val registerCard = ViewFinder.findChildViewById(2131365193, view) as CardView?
                                        if (registerCard != null) {
                                            missingId = 2131365730
                                            val endDateText = ViewFinder.findChildViewById(2131365730, view) as TextView?
                                            if (endDateText != null) {
                                                missingId = 2131365733
                                                val actionCard = ViewFinder.findChildViewById(2131365733, view) as CardView?
                                                if (actionCard != null) {
                                                    val layout = view as ConstraintLayout
                                                    val binding = ReferralItemBinding(
                                                        layout, divider, descriptionText, startDateText, titleText,
                                                        rewardCard, registerCard, endDateText, actionCard
                                                    )
                                                    // The holder exposes actionButton, which the bind
                                                    // for kind 9 shows only for REGISTER entries, so
                                                    // taps can occur only on those rows.
                                                    val holder = ReferralHistoryViewHolder(binding)
                                                    // Kind 9 and the default kind use a ResultHandler
                                                    // with this adapter instead of a CallbackDispatcher.
                                                    val handler = ResultHandler(this, 2)
                                                    holder.actionButton.setOnClickListener(ClickListenerWrapper(10, holder, handler))
                                                    return holder
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Default branch for any viewType not matched above; it inflates a row with one
                // required TextView.
                val view = DateUtils.inflate(parent, "parent", 2131559185, parent, false)
                val deeplinkText = ViewFinder.findChildViewById(2131363092, view) as TextView?
                if (deeplinkText == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363092))
                }
                // The root must be a LinearLayout, otherwise this cast throws.
                val layout = view as LinearLayout
                val binding = LinearItemBinding(layout, deeplinkText, 1)
                val holder = DeeplinkViewHolder(binding)
                val handler = ResultHandler(this, 25)
                // Only the label text view is clickable, not the whole row.
                holder.binding.label.setOnClickListener(ClickListenerWrapper(12, handler, holder))
                holder
            }
        }
    }

    /**
     * Switches on the same property as onCreateViewHolder, so the holder cast in each branch
     * matches the holder that was created. Each branch casts items[position] to its model class;
     * an item of another class throws ClassCastException. Every view whose visibility or color
     * depends on the item is set in both cases, because recycled holders keep whatever the
     * previous row left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                // The holder keeps the model in order so that its click listener can read the
                // bound gift order.
                val giftHolder = holder as GiftOrderHolder
                val model = items[position] as GiftOrderHistoryModel
                giftHolder.order = model
                // The raw status string is shown as is, while a separate label and its color come
                // from statusLabel below.
                val status = model.status
                giftHolder.statusText.text = status
                giftHolder.nameText.text = model.name
                // Formats a string resource with the recipient as its argument.
                giftHolder.recipientText.text = giftHolder.itemView.context.getString(coffee.fore2.fore.R.string.gift_sent_to, model.recipient)
                val date = model.date
                // Date and time are formatted separately from the same timestamp into two text
                // views.
                giftHolder.dateText.text = FormatUtils.formatDate(date.time)
                giftHolder.timeText.text = FormatUtils.formatTime(date.time)
                // CurrencyConfig.format is called with a null first argument here and in every
                // other price below.
                giftHolder.priceText.text = CurrencyConfig.format(null, model.price)
                val quantity = model.quantity
                // A quantity of zero or less removes the
                // quantity card from the layout.
                val visibility = if (quantity > 0) View.VISIBLE else View.GONE
                val quantityCard = giftHolder.quantityCard
                quantityCard.visibility = visibility
                // The text is set even when the card is hidden; the "-" is passed into the
                // quantity formatter.
                giftHolder.quantityText.text = FormatUtils.formatQuantity(giftHolder.itemView.context, quantity, "-")
                // Only a status equal to the literal "GAGAL" gives the failed background, and any
                // other value uses the default color; both colors come from the holder.
                quantityCard.setCardBackgroundColor(if (model.status == "GAGAL") giftHolder.failedColor else giftHolder.defaultColor)
                val label = model.statusLabel
                val labelText = giftHolder.labelText
                labelText.text = label.status
                // The label color is a resource ID from the model, resolved against the row's
                // context.
                labelText.setTextColor(ContextCompat.getColor(giftHolder.itemView.context, label.receiveColor))
            }
            4 -> {
                // The model is stored on the holder before its texts are read back, so the row
                // click can use the same prediction.
                val predictionHolder = holder as PlacePredictionViewHolder
                val model = items[position] as GMapsAutoCompletePredictionModel
                predictionHolder.place = model
                predictionHolder.mainText.text = predictionHolder.place.mainText
                predictionHolder.secondaryText.text = predictionHolder.place.secondaryText
            }
            // Kind 5 binds a related bundle with an image, name and added price.
            5 -> {
                val bundleHolder = holder as ProductRelatedBundleViewHolder
                // The model is stored on the holder so the card's click can identify the bundle.
                val model = items[position] as ProductRelatedBundleModel
                bundleHolder.bundle = model
                // The builder is configured step by step and only loads once it is passed to
                // ImageLoader.submit.
                val request = ImageRequestBuilder()
                request.withContext(bundleHolder.binding.card.context)
                request.placeholderRes(2131231788)
                request.url(model.imageUrl)
                // The corner radius of 20 is the same value kind 0 uses.
                request.radius = 20
                request.into(bundleHolder.productImage)
                // Submitting after into() lets the loader fill the image view, first with the
                // placeholder resource set above.
                ImageLoader.submit(request)
                bundleHolder.nameText.text = model.name
                // The formatted price is prefixed with "+", so a bundle row shows an added amount
                // rather than a full price.
                bundleHolder.priceText.text = StringHelper.concat("+", CurrencyConfig.format(null, model.price))
            }
            // Kind 0 binds a product with a name, a price without prefix, and an image loaded the
            // same way as kind 5.
            0 -> {
                val recommendationHolder = holder as RecommendationViewHolder
                val model = items[position] as ProductModel
                recommendationHolder.product = model
                recommendationHolder.nameText.text = model.name
                recommendationHolder.priceText.text = CurrencyConfig.format(null, model.price)
                // A fresh request is built on each bind, so a recycled row starts a new load for
                // its current product.
                val request = ImageRequestBuilder()
                request.withContext(recommendationHolder.itemView.context)
                request.placeholderRes(2131231788)
                request.url(model.imageUrl)
                request.radius = 20
                request.into(recommendationHolder.productImage)
                ImageLoader.submit(request)
            }
            // Kind 2 binds a link-style text row whose color depends on the model's mode.
            2 -> {
                val linkHolder = holder as LinkTextViewHolder
                val model = items[position] as LinkTextModel
                linkHolder.linkText = model
                val label = linkHolder.label
                label.text = model.text
                val context = linkHolder.binding.rootView.context
                // Resolved colors are cached per mode
                val colorCache = LinkTextViewHolder.colorCache
                // The lookup key is only the mode. The cache is reached through the holder class,
                // so all rows and adapters share it. The first context to resolve a mode fixes
                // that color for every later bind with the same mode.
                val mode = model.mode
                val color: Int
                // Example: the first INFO row misses, resolves its color and stores it; every
                // later INFO row takes the stored value.
                if (colorCache.containsKey(mode)) {
                    color = colorCache[mode]!!
                } else {
                    // INFO and any mode not listed resolve the same color resource.
                    color = when (mode) {
                        LinkTextMode.INFO -> ContextCompat.getColor(context, 2131099754)
                        LinkTextMode.WARNING -> ContextCompat.getColor(context, 2131099806)
                        LinkTextMode.DISABLED -> ContextCompat.getColor(context, 2131099730)
                        else -> ContextCompat.getColor(context, 2131099754)
                    }
                    // Stored only after it is resolved, so each mode is resolved at most once
                    // while the cache keeps its entry.
                    colorCache[mode] = color
                }
                // setSwitchState changes a row's mode and rebinds it, so the new color is applied
                // here.
                label.setTextColor(color)
            }
            // Kind 3 binds a top-up banner with a title and an image from a URI.
            3 -> {
                val topupHolder = holder as TopupItemViewHolder
                val item = items[position] as TopupItem
                topupHolder.item = item
                topupHolder.titleText.text = item.title
                val request = ImageRequestBuilder()
                request.withContext(topupHolder.binding.rootView.context)
                // The URL is parsed into a Uri and loaded with the URI source type instead of
                // url().
                val uri = Uri.parse(item.imageUrl)
                request.sourceType = ImageLoadSourceType.URI
                request.source = uri
                request.into(topupHolder.bannerImage)
                ImageLoader.submit(request)
            }
            // Kind 6 binds a purchase history entry; the text and visibility of its status depend
            // on whether it succeeded.
            6 -> {
                val historyHolder = holder as ProductDetailCompletion
                val item = items[position] as PurchasableActiveHistDetailModel
                historyHolder.history = item
                val discountLayout = historyHolder.discountLayout
                val purchaseStatusText = historyHolder.purchaseStatusText
                // Only SUCCESSFUL shows the discount layout; every other status hides it and uses
                // the other status string.
                if (item.status == PackageTransStatus.SUCCESSFUL) {
                    purchaseStatusText.text = historyHolder.itemView.resources.getString(2132019244)
                    discountLayout.visibility = View.VISIBLE
                } else {
                    purchaseStatusText.text = historyHolder.itemView.resources.getString(2132019237)
                    discountLayout.visibility = View.GONE
                }
                historyHolder.locationText.text = item.location
                val date = item.date
                historyHolder.dateText.text = FormatUtils.formatDate(date.time)
                historyHolder.timeText.text = FormatUtils.formatTime(date.time)
                // The price line is a string resource formatted with the item count and the
                // formatted item price.
                historyHolder.itemPriceText.text = historyHolder.itemView.resources
                    .getString(2132019240, item.count, CurrencyConfig.format(null, item.itemPrice))
                // The discount text is written even when its layout is hidden, so the row is
                // complete if the same holder later shows a successful entry.
                historyHolder.discountText.text = CurrencyConfig.format(null, item.discount)
            }
            // Kind 7 hands the whole model to the RadioItem view, which updates itself from it.
            7 -> {
                val radioHolder = holder as RadioItemViewHolder
                val model = items[position] as RadioItemModel
                // Selection state comes from the model each time, so a recycled RadioItem shows
                // the current item's state.
                radioHolder.radioItem.setDataAndUpdateView(model)
            }
            // Kind 8 binds a preview with an image, title and subtitle.
            8 -> {
                val previewHolder = holder as ItemPreviewViewHolder
                val item = items[position] as ItemSelectionState
                // The position is stored at bind time and is not updated if rows move without a
                // rebind.
                previewHolder.boundPosition = position
                Log.d("cekImg", item.imageUrl)
                val request = ImageRequestBuilder()
                request.withContext(previewHolder.itemView.context)
                request.url(item.imageUrl)
                // The placeholder is loaded as a Drawable from the row's context and passed with
                // the DRAWABLE type instead of a resource ID.
                val drawable = previewHolder.itemView.context.getDrawable(2131099747)
                request.placeholderType = PlaceholderType.DRAWABLE
                request.placeholderDrawable = drawable
                request.into(previewHolder.icon)
                ImageLoader.submit(request)
                previewHolder.title.text = item.title
                previewHolder.subtitle.text = item.subtitle
            }
            // Kind 9 binds a referral history entry and shows a different set of views for
            // REGISTER entries.
            9 -> {
                val referralHolder = holder as ReferralHistoryViewHolder
                val item = items[position] as ReferralHistoryItem
                referralHolder.history = item
                referralHolder.titleText.text = item.title
                referralHolder.descriptionText.text = item.description
                val startTemplate = referralHolder.itemView.resources.getString(2132019790)
                // A new formatter is built on each bind with the locale from LanguageHelper's tag,
                // so month names follow that language: two-digit day, short month name, four-digit
                // year, then 24-hour time.
                val start = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.forLanguageTag(LanguageHelper.languageTag))
                    .format(item.startDate.time)
                // Only the "{date}" token in the resource string is replaced; a template without
                // that token is shown unchanged.
                referralHolder.startDateText.text = startTemplate.replace("{date}", start)
                val endTemplate = referralHolder.itemView.resources.getString(2132019825)
                val end = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.forLanguageTag(LanguageHelper.languageTag))
                    .format(item.endDate.time)
                val endDateText = referralHolder.endDateText
                endDateText.text = endTemplate.replace("{date}", end)
                // Exactly one of two view groups is shown: REGISTER entries show register info and
                // the action button, and all others show reward info and the end date.
                val isRegister = item.type == ReferralHistoryType.REGISTER
                val rewardInfo = referralHolder.rewardInfo
                val actionButton = referralHolder.actionButton
                val registerInfo = referralHolder.registerInfo
                val endDateLabel = referralHolder.endDateLabel
                // Both branches set all five views because a recycled holder may have been bound
                // to the other type before.
                if (isRegister) {
                    endDateLabel.visibility = View.GONE
                    endDateText.visibility = View.GONE
                    registerInfo.visibility = View.VISIBLE
                    actionButton.visibility = View.VISIBLE
                    rewardInfo.visibility = View.GONE
                } else {
                    endDateLabel.visibility = View.VISIBLE
                    endDateText.visibility = View.VISIBLE
                    registerInfo.visibility = View.GONE
                    actionButton.visibility = View.GONE
                    rewardInfo.visibility = View.VISIBLE
                }
            }
            else -> {
                // Default kind: each item must be a String, which is shown as the text.
                val deeplinkHolder = holder as DeeplinkViewHolder
                // A non-String item throws ClassCastException here.
                val deeplink = items[position] as String
                deeplinkHolder.deeplinkText.text = deeplink
            }
        }
    }

    /**
     * Every branch, the default included, returns items.size, so the row count is the list size
     * for any kind.
     */
    override fun getItemCount(): Int = when (viewType) {
        1 ->  items.size
        4 -> items.size
        5 -> items.size
        0 -> items.size
        2 -> items.size
        3 -> items.size
        6 -> items.size
        7 -> items.size
        8 -> items.size
        9 -> items.size
        else -> items.size
    }

    /** Shows the link row [tag] as on (INFO) or off (WARNING), e.g. a permission's state. */
    fun setSwitchState(tag: String, on: Boolean) {
        // Only the first LinkTextModel with this tag is found; later duplicates are left as they
        // are, and items of other classes never match.
        val index = items.indexOfFirst { it is LinkTextModel && it.tag == tag }
        // An unknown tag, or an empty list, changes nothing and triggers no redraw.
        if (index < 0) return
        val model = items[index] as LinkTextModel
        // The list is copied before the swap, so the list the caller passed is not modified. The
        // data class copy keeps every other field of the model.
        items = items.toMutableList().also {
            it[index] = model.copy(textMode = if (on) LinkTextMode.INFO else LinkTextMode.WARNING)
        }
        // Only the changed position is redrawn; the kind 2 bind then reads the new mode and sets
        // the matching color.
        notifyItemChanged(index)
    }
}
