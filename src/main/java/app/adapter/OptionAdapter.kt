/*
 * RecyclerView adapter for product options in one of two modes set by type. PRESET rows show
 * ProductUpsellingModel cards with an image and a select button, and any other type shows String
 * chips. items is untyped and each bind casts it by mode, so the list must match the mode.
 * selectedPosition decides highlighting in both modes: chip rows compare it with their position,
 * preset rows with the item's id. Click listeners are attached once per holder in
 * onCreateViewHolder and route back to this adapter through dispatcher objects; optionClicks
 * returns the same subject as selectionSubject.
 */
package app.adapter

import app.adapter.ClickDispatcher2
import app.adapter.ClickDispatcher3
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import app.callbacks.CallbackDispatcher
import app.callbacks.DateUtils
import app.databinding.CheckoutBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.model.ProductUpsellingModel
import app.parcel.ImageLoader
import app.ui.adapters.ChipViewHolder
import app.ui.adapters.ResultHandler
import views.ViewFinder
import coffee.fore2.fore.R
import androidx.core.widget.TextViewCompat
import io.reactivex.rxjava3.subjects.PublishSubject

class OptionAdapter(val type: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any>
    /**
     * -1 means nothing is selected. Category mode starts at 0, so its first chip is highlighted
     * from the first bind.
     */
    var selectedPosition = -1
    val selectionSubject = PublishSubject.create<Any>()
    /** The product detail screen's name for the option taps. */
    val optionClicks get() = selectionSubject

    /**
     * Both branches start with an empty list; only the starting selection differs. Assigning items
     * later notifies nothing.
     */
    init {
        if (type == CATEGORY){
            selectedPosition = 0
            items = emptyList()
        } else {
            items = emptyList()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // PRESET builds the card row; any other type value builds a chip.
        return when (type) {
            PRESET ->{
                val view = DateUtils.inflate(parent, "parent", 2131558480, parent, false)
                // missingId follows the lookup in progress, so the exception names the first
                // absent child; each lookup runs only after the one before it succeeded.
                var missingId = 2131362549
                val buttonText = ViewFinder.findChildViewById(2131362549, view) as TextView?
                if (buttonText != null) {
                    missingId = 2131363929
                    val leftBar = ViewFinder.findChildViewById(2131363929, view) as CardView?
                    if (leftBar != null) {
                        missingId = 2131364696
                        val presetDescription = ViewFinder.findChildViewById(2131364696, view) as TextView?
                        if (presetDescription != null) {
                            missingId = 2131364698
                            val presetImage = ViewFinder.findChildViewById(2131364698, view) as ImageView?
                            if (presetImage != null) {
                                missingId = 2131364699
                                val presetLayout = ViewFinder.findChildViewById(2131364699, view) as ConstraintLayout?
                                if (presetLayout != null) {
                                    missingId = 2131364702
                                    val presetName = ViewFinder.findChildViewById(2131364702, view) as TextView?
                                    if (presetName != null) {
                                        missingId = 2131364912
                                        val recommendationButton =
                                            ViewFinder.findChildViewById(2131364912, view) as ConstraintLayout?
                                        if (recommendationButton != null) {
                                            // The root is cast to CardView without a check; a root
                                            // of another class throws ClassCastException.
                                            val binding = CheckoutBinding(
                                                view as CardView, buttonText, leftBar, presetDescription,
                                                presetImage, presetLayout, presetName, recommendationButton
                                            )
                                            val viewholder = PresetViewHolder(binding)
                                            // The listener gets the holder itself, not a fixed
                                            // position, so it stays tied to that holder as it is
                                            // rebound to other items.
                                            viewholder.recommendationButton.setOnClickListener(
                                                ClickDispatcher2(24, viewholder, CallbackDispatcher(this, 22))
                                            )
                                            return viewholder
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
                val binding = DetailBinding.inflate(LayoutInflater.from(parent.context), parent)
                val viewHolder = ChipViewHolder(binding)
                // The listener is attached once per holder, and the holder is passed in with the
                // handler.
                viewHolder.chipLayout.setOnClickListener(ClickDispatcher3(9, ResultHandler(this, 1), viewHolder))

                viewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {

            PRESET -> {
                val viewHolder = holder as PresetViewHolder
                val item = items[position] as ProductUpsellingModel
                // Read once so that every branch below compares against the same value.
                val selectedItem = selectedPosition

                viewHolder.apply {
                    this.item = item
                    presetName.text = item.name
                    presetDescription.text = item.description

                    // The request is built step by step and then handed to ImageLoader; the
                    // placeholder drawable shows in presetImage until the image arrives.
                    val imageRequest = ImageRequestBuilder()
                    imageRequest.context(itemView.context)
                    imageRequest.url(item.image)
                    imageRequest.placeholder(R.drawable.ic_icon_detail)
                    imageRequest.into(presetImage)
                    ImageLoader.load(imageRequest)


                    if (item.isAvailable){
                        presetLayout.setBackgroundResource(R.drawable.border_background_dark)
                        recommendationButton.isClickable = false
                        recommendationButton.visibility = View.GONE
                        leftBar.setCardBackgroundColor(resSpacing1)
                        presetName.setTextColor(resSpacing1)
                        presetDescription.setTextColor(resSpacing1)
                        presetDescription.text = itemView.resources.getString(R.string.out_of_stock)
                        presetImage.alpha = 0.7f
                    }
                    else {
                        // In preset mode the selection is matched against the item's id, so
                        // callers must store the chosen preset's id in selectedPosition, not its
                        // row index.
                        if (item.id == selectedItem){
                            presetLayout.setBackgroundResource(R.drawable.border_background_bright)
                            recommendationButton.setBackgroundResource(R.drawable.non_rouded_background)
                            presetName.setTextColor(resSpacing2)
                            presetDescription.setTextColor(resSpacing2)
                            buttonText.setTextColor(resSpacing3)
                            buttonText.text = itemView.resources.getString(R.string.selected)
                        }
                        else {
                            presetLayout.setBackgroundResource(R.drawable.border_background_moccaccino)
                            recommendationButton.setBackgroundResource(R.drawable.border_background_white)
                            buttonText.setTextColor(resSpacing4)
                            buttonText.text = itemView.resources.getString(R.string.select_button)
                            presetName.setTextColor(resSpacing5)
                            presetDescription.setTextColor(resSpacing5)
                        }
                        // Set in both the selected and the unselected case, so a recycled row that
                        // had its button hidden becomes visible and clickable again.
                        recommendationButton.isClickable = true
                        recommendationButton.visibility = View.VISIBLE
                        leftBar.setCardBackgroundColor(resSpacing2)
                        // Resets full opacity in case the recycled row had been dimmed.
                        presetImage.alpha = 1f
                    }
                }

            }
            else ->{
                val viewHolder = holder as ChipViewHolder
                // Chip mode expects plain strings; an item of another class throws
                // ClassCastException.
                val item = items[position] as String
                val selectedItem = selectedPosition
                // Records the bound position on the holder.
                viewHolder.selectedId = position
                viewHolder.chipText.text = item

                // E.g. a fresh category adapter has selectedPosition 0: row 0 gets the selected
                // background, hover style and colour, and every other row gets the idle ones.
                if (position == selectedItem){
                    viewHolder.chipLayout.background = viewHolder.selectedIcon
                    // The text appearance is applied before the colour because a style can carry
                    // its own text colour, which the explicit setTextColor then overrides.
                    TextViewCompat.setTextAppearance(viewHolder.chipText, R.style.OnHoverTextStyle)
                    viewHolder.chipText.setTextColor(viewHolder.selectedColor)
                } else{
                    viewHolder.chipLayout.background = viewHolder.unselectedIcon
                    TextViewCompat.setTextAppearance(viewHolder.chipText, R.style.OnIdleTextStyle)
                    viewHolder.chipText.setTextColor(viewHolder.unselectedColor)
                }
            }

        }
    }

    /**
     * Any type other than PRESET acts as chip mode when creating and binding rows; only CATEGORY
     * also starts with selectedPosition 0.
     */
    companion object {
        const val PRESET = 0
        const val CATEGORY = 1
    }
}
