/*
 * Shows a bottom sheet with two text labels and two clickable rows, each row with its own label.
 * The constructor inflates the layout and requires all nine looked-up views, even the ones it does
 * not keep. It stores seven of them and installs a default listener on each row, which
 * setFirstClickListener and setSecondClickListener later replace. The class is open, so subclasses
 * inherit this construction order and the row fields.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewBindingHolder
import coffee.fore2.fore.screens.DialogDismissAction2
import views.ViewFinder

open class DetailsDialog(context: Context, reversed: Boolean) :
    BaseBottomSheetDialog(context, false, reversed, 2) {

    val divider: View
    val thirdLabel: TextView
    val fourthLabel: TextView
    @JvmField val firstRow: LinearLayout
    @JvmField val firstLabel: TextView
    @JvmField val secondRow: LinearLayout
    @JvmField val secondLabel: TextView

    init {
        val inflate = LayoutInflater.from(context).inflate(2131558822, null, false)
        // The result of this lookup is not kept. The lookup only enforces that the view exists and
        // throws a NullPointerException with the resource name otherwise; the divider and bottom
        // lookups work the same way.
        ViewFinder.findChildViewById(2131362451, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362451))
        val firstRowLayout = ViewFinder.findChildViewById(2131362456, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362456))
        val secondRowLayout = ViewFinder.findChildViewById(2131362461, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362461))
        val dividerView = ViewFinder.findChildViewById(2131363945, inflate)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131363945))
        val firstLabelText = ViewFinder.findChildViewById(2131365556, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365556))
        val secondLabelText = ViewFinder.findChildViewById(2131365557, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365557))
        val fourthLabelText = ViewFinder.findChildViewById(2131365561, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365561))
        val thirdLabelText = ViewFinder.findChildViewById(2131365562, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365562))
        val bottomView = ViewFinder.findChildViewById(2131365702, inflate)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365702))
        val root = inflate as ConstraintLayout
        ViewBindingHolder(root, firstRowLayout, secondRowLayout, dividerView, firstLabelText, secondLabelText, fourthLabelText, thirdLabelText, bottomView, 4)
        setContentView(root)
        // The fields are set before the listeners below because both row setters dereference
        // firstRow and secondRow.
        this.divider = dividerView
        this.thirdLabel = thirdLabelText
        this.fourthLabel = fourthLabelText
        this.firstRow = firstRowLayout
        this.firstLabel = firstLabelText
        this.secondRow = secondRowLayout
        this.secondLabel = secondLabelText
        // These are the default row listeners, built with 4 and 5. Any later call to a row setter
        // replaces them, because a view holds a single click listener.
        setFirstClickListener(DialogDismissAction2(this, 4))
        setSecondClickListener(DialogDismissAction2(this, 5))
    }

    fun setFirstClickListener(clickListener: (View) -> Unit) {
        // The handler reaches the first row through IndexedClickListener with selector 27; the
        // second row's setter uses 26.
        val listener = IndexedClickListener(27, clickListener)
        this.firstRow.setOnClickListener(listener)
    }

    fun setFirstLabelText(firstLabelText: String) {
        this.firstLabel.setText(firstLabelText)
    }

    fun setSecondClickListener(clickListener: (View) -> Unit) {
        val listener = IndexedClickListener(26, clickListener)
        this.secondRow.setOnClickListener(listener)
    }

    fun setSecondLabelText(secondLabelText: String) {
        this.secondLabel.setText(secondLabelText)
    }

    fun setFourthLabelText(fourthLabelText: String) {
        this.fourthLabel.setText(fourthLabelText)
    }

    fun setThirdLabelText(thirdLabelText: String) {
        this.thirdLabel.setText(thirdLabelText)
    }

    /// The confirm-dialog names the store list uses: the header and body labels, the first row
    /// as cancel and the second row as the action.
    fun setHeaderText(text: String) = setThirdLabelText(text)

    fun setBodyText(text: String) = setFourthLabelText(text)

    fun setCancelActionText(text: String) = setFirstLabelText(text)

    fun setActionText(text: String) = setSecondLabelText(text)

    /**
     * Adapts a no-argument action to the row's View handler and drops the clicked view; setAction
     * does the same for the second row.
     */
    fun setCancelAction(action: () -> Unit) = setFirstClickListener { action() }

    fun setAction(action: () -> Unit) = setSecondClickListener { action() }
}
