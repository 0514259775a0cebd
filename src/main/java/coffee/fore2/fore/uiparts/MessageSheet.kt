/*
 * Builds one bottom sheet in one of three layouts and stores whichever views that layout has in
 * three shared fields. The Int constructor builds a list layout for type 2 and a card layout for
 * any other type, while the Boolean constructor always builds the info layout as type 1. Each
 * setter casts a field to the view type that one layout puts there, so calling a setter meant for
 * another layout throws ClassCastException. The overridden getters switch on sheetType and defer
 * to the base dialog for the card layout.
 */
package coffee.fore2.fore.uiparts

import app.adapter.MultiViewAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.CardDialogBinding
import bindings.ListDialogBinding
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import com.google.android.material.card.MaterialCardView
import layouts.TextDialogBinding
import views.ViewFinder

class MessageSheet : BaseBottomSheetDialog {

    // 1: info text with a button, 2: bullet list, anything else: card layout.
    // The views held by the fields below depend on it.
    val sheetType: Int
    /**
     * Holds a ButtonText in the list layout, a TextView in the info layout and a CardView in the
     * card layout.
     */
    val labelView: View
    /**
     * Typed Any because the list layout stores its MultiViewAdapter here; the info layout stores a
     * ButtonText and the card layout a MaterialCardView.
     */
    val actionView: Any
    /**
     * The title in the list layout, the value text in the info layout and the card's text view in
     * the card layout.
     */
    val valueText: TextView

    constructor(context: Context, type: Int) : super(context, false, true, 2) {
        sheetType = type
        // Only 2 selects the list layout; 1 and every other value fall through to the card layout,
        // while sheetType still keeps the value passed in.
        if (type == 2) {
            val view = LayoutInflater.from(context).inflate(2131558855, null, false)
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val button = ViewFinder.findById(2131364127, view) as ButtonText? ?: throw missingView(2131364127)
            val recyclerView = ViewFinder.findById(2131364130, view) as RecyclerView? ?: throw missingView(2131364130)
            val title = ViewFinder.findById(2131364135, view) as TextView? ?: throw missingView(2131364135)
            val layout = view as LinearLayout
            ListDialogBinding(layout, button, recyclerView, title, 6)
            setContentView(layout)
            valueText = title
            labelView = button
            val adapter = MultiViewAdapter(MultiViewAdapter.TYPE_ONBOARDING_LIST)
            // Starts empty so the adapter has a list before setItems supplies the rows.
            adapter.items = mutableListOf()
            actionView = adapter
            // Vertical and not reversed, so rows appear top to bottom in list order.
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter

            val closeAction = PaymentActionHandler(this, 24)
            // This is the only click wiring for the list button: setClickAction and
            // setOnButtonClick cannot replace it here because actionView holds the adapter, not a
            // button.
            button.setOnClickListener { closeAction.invoke(it) }
        } else {
            val view = LayoutInflater.from(context).inflate(2131558815, null, false)
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val card = ViewFinder.findById(2131362255, view) as CardView? ?: throw missingView(2131362255)
            // The result is dropped, but a missing view still stops construction, so the lookups
            // on these lines serve only as presence checks.
            ViewFinder.findById(2131362256, view) as MaterialCardView? ?: throw missingView(2131362256)
            val materialCard = ViewFinder.findById(2131362349, view) as MaterialCardView? ?: throw missingView(2131362349)
            ViewFinder.findById(2131362388, view) as CardView? ?: throw missingView(2131362388)
            val innerView = ViewFinder.findById(2131363180, view) ?: throw missingView(2131363180)
            val text = ViewFinder.findById(2131365553, view) as TextView? ?: throw missingView(2131365553)
            ViewFinder.findById(2131365662, view) as TextView? ?: throw missingView(2131365662)
            val layout = view as ConstraintLayout
            CardDialogBinding(layout, card, materialCard, innerView, text, 12)
            setContentView(layout)
            labelView = card
            actionView = materialCard
            valueText = text
        }
    }

    constructor(context: Context, isShowLocation: Boolean) :
            super(context, false, isShowLocation, 2) {
        // Fixed at 1 whatever isShowLocation is; that flag reaches only the base constructor.
        sheetType = 1
        val view = LayoutInflater.from(context).inflate(2131558830, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button = ViewFinder.findById(2131364127, view) as ButtonText? ?: throw missingView(2131364127)
        val label = ViewFinder.findById(2131364130, view) as TextView? ?: throw missingView(2131364130)
        val value = ViewFinder.findById(2131364135, view) as TextView? ?: throw missingView(2131364135)
        val layout = view as LinearLayout
        TextDialogBinding(layout, button, label, value, 29)
        setContentView(layout)
        valueText = value
        labelView = label
        actionView = button
        // Default action dismisses the sheet; a later setClickAction or setOnButtonClick replaces
        // it, since a view keeps a single click listener.
        setClickAction { dismissSheet() }
    }

    override fun getAuthToken(): String {
        return when (sheetType) {
            1 -> "Info"
            2 -> "Confirm Bullet List"
            else -> super.getAuthToken()
        }
    }

    override fun getBaseUrl(): String {
        return when (sheetType) {
            // Type 1 also covers the card layout built through the Int constructor; there
            // valueText is the card's text view, so this returns that text.
            1 -> valueText.text.toString()
            // In the list layout this returns the title text.
            2 -> valueText.text.toString()
            else -> super.getBaseUrl()
        }
    }

    override fun getLocale(): String {
        return when (sheetType) {
            // Type 1 from the Boolean constructor holds a TextView in labelView; a type-1 card
            // layout holds a card there and defers to the base dialog.
            1 -> (labelView as? TextView)?.text?.toString() ?: super.getLocale()
            else -> super.getLocale()
        }
    }

    /**
     * Works in the info layout only; in the card layout labelView is a CardView, and in the list
     * layout it is a ButtonText, so the result depends on that class.
     */
    fun setLabelText(title: String) { (labelView as TextView).text = title }
    fun setValueText(content: String) { valueText.text = content }
    /**
     * Wraps the action in a ViewActionHandler together with this sheet; only the info layout keeps
     * a ButtonText in actionView, so any other layout throws here.
     */
    fun setClickAction(action: Function1<Any?, Unit>) {
        (actionView as ButtonText).setOnClickListener(ViewActionHandler(29, this, action))
    }
    fun setButtonText2(buttonText: String)  { (actionView as ButtonText).setButtonText(buttonText) }

    // The info sheet (type 1) under the names its error callers use: heading, body, button.
    fun setHeading(title: String) = setLabelText(title)
    fun setBody(content: String) = setValueText(content)
    fun setButtonLabel(buttonText: String) = setButtonText2(buttonText)
    /**
     * Sets the listener directly with no wrapper, replacing the dismiss action the Boolean
     * constructor installed.
     */
    fun setOnButtonClick(action: (android.view.View) -> Unit) {
        (actionView as ButtonText).setOnClickListener(action)
    }

    // The bullet list sheet (type 2): its rows, its title and its button's text.
    /** Card layout: a tap on the card ([labelView]), the sheet's cancel control. */
    fun setOnCancelClick(action: () -> Unit) {
        labelView.setOnClickListener { action() }
    }

    /** Card layout: a tap on the action card ([actionView]), the sheet's main control. */
    fun setOnControlClick(action: () -> Unit) {
        (actionView as View).setOnClickListener { action() }
    }

    /**
     * Valid only for the list layout. The whole list is swapped, so notifyDataSetChanged rebinds
     * every row; for example, passing two strings leaves exactly two rows.
     */
    fun setItems(items: List<String>) {
        val adapter = actionView as MultiViewAdapter
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
    fun setTextTitle(title: String) { valueText.text = title }
    /**
     * In the list layout the button sits in labelView, because actionView there holds the adapter.
     */
    fun setPrimaryButtonText(buttonText: String) { (labelView as ButtonText).setButtonText(buttonText) }
}
