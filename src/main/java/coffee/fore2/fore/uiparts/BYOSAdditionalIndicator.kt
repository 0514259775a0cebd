/*
 * Shows one tappable indicator per BYOS selection and highlights the current step. setData stores
 * the list and rebuilds the indicators. setCurrentStep only walks the holders that setData
 * created, so it needs setData to run first. A tap pushes the selection to onIndicatorClicked,
 * then its index to positionSubject.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import coffee.fore2.fore.data.model.BYOSSelectionModel
import coffee.fore2.fore.databinding.BYOSIndicatorsContainerBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class BYOSAdditionalIndicator @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attr, defStyleAttr) {

    /**
     * Backing subject for onIndicatorClicked, which exposes it as a Subject, so outside code can
     * also push values into it.
     */
    private val indicatorClicks = PublishSubject.create<BYOSSelectionModel>()

    /** The positions of the indicators tapped. */
    val positionSubject: PublishSubject<Int> = PublishSubject.create()

    private val binding = BYOSIndicatorsContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private val indicators = ArrayList<BYOSSelectionViewHolder>()
    /**
     * Kept so setCurrentStep can read each step's added additionals and map a model back to its
     * index.
     */
    private var selections: List<BYOSSelectionModel> = emptyList()

    val onIndicatorClicked: Subject<BYOSSelectionModel>
        get() = indicatorClicks

    fun setData(selectionList: List<BYOSSelectionModel>) {

        selections = selectionList

        // Clearing both the views and the holder list keeps them the same length as selectionList
        // when this is called again.
        binding.indicatorsArea.removeAllViews()
        indicators.clear()

        // Only the last indicator gets showLabel true: for 3 selections, indices 0 and 1 give
        // false and index 2 gives true.
        selectionList.forEachIndexed { index, model ->

            BYOSSelectionViewHolder(
                selection = model, position = index, showLabel = index >= selectionList.size - 1, parentView = binding.indicatorsArea
            ).apply {
                // emit the selection of the clicked indicator
                productImage?.setOnClickListener {
                    indicatorClicks.onNext(model)
                    positionSubject.onNext(index)
                }
                indicators += this
            }
        }
    }

    fun setCurrentStep(step: Int) {
        //enable current step indicator
        indicators.forEachIndexed { index, holder ->

            val currentSelection = selections.getOrNull(index)

            // Each holder was built with its list index as position, so this matches the indicator
            // whose index equals step.
            val isCurrentStep = holder.position == step

            val checkIconDrawable = if (isCurrentStep) holder.selectedIcon
            else holder.unselectedIcon

            //.. set check icon
            holder.checkIcon?.setImageDrawable(checkIconDrawable)


            //.. set color
            val colorFilter = if (isCurrentStep) holder.selectedColor
            else holder.unselectedColor

            holder.productImage?.setColorFilter(colorFilter)

            // The lock icon shows only when that step's selection has additionals; with no
            // selection at this index the icon is left as it was.
            if (currentSelection != null) {
                val hasAdditionals = currentSelection.addedAdditionals.isNotEmpty()
                holder.lockIcon?.visibility = if (hasAdditionals) VISIBLE else GONE
            }


        }
    }

    public fun setCurrentStep(selection: BYOSSelectionModel) {
        // indexOf compares with equals; a selection not in the list gives -1, so the method
        // returns without changing any indicator.
        setCurrentStep(selections.indexOf(selection).takeIf { it >= 0 } ?: return)
    }
}
