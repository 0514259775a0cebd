/*
 * Builds one bottom-sheet dialog class that can take six layouts, picked by the constructor used
 * and recorded in mode. Mode 0 is the country pair, 4 the Resources sheet, 3 a language list, and
 * 2, 5 or any other number come through the Int constructor. Each constructor inflates its layout,
 * checks every needed child with missingViewError, then stores the children in the same few
 * untyped fields. So firstView, contentView, leftButton, rightButton and cardView hold different
 * kinds of object per mode, and the accessors and setters cast them back assuming the matching
 * mode. The getBaseUrl, getHeaders, getLocale and getAuthToken overrides switch on mode and hand
 * every other mode to the base class.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher3
import app.adapter.MultiTypeAdapter
import views.ViewFinder
import databinding.DialogCardsBinding
import databinding.DialogContentBinding
import databinding.DialogListBinding
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.screens.DismissClickListener
import coffee.fore2.fore.screens.payments.PaymentClickListener
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import coffee.fore2.fore.viewmodel.LanguageViewModel

class DialogView : BaseBottomSheetDialog {
    /**
     * Holds a different object in each mode: the detected country code string in mode 0, the
     * Resources in mode 4, the left card's TextView in mode 2, the LanguageViewModel in mode 3,
     * and a name string that starts as "" in mode 5 and the default branch.
     */
    var firstView: Any? = null
        private set

    // Selects the layout of this dialog and the values it reports.
    val mode: Int
    /**
     * Never null once construction ends, because every constructor assigns it; the !! reads in
     * pointText, bindContent and getBaseUrl rely on that.
     */
    var titleText: TextView? = null
        private set
    var rightButton: View? = null
        private set
    /**
     * Holds the second button in mode 0, the ButtonLoading in mode 4, the label in mode 5, the
     * badge image in the default branch and the MultiTypeAdapter in mode 3; unlike the other view
     * fields its setter is public.
     */
    var leftButton: Any? = null
    var contentView: Any? = null
        private set
    var cardView: View? = null

    /** Mode 2: the action the right card runs (DialogCardClickListener kind 1). */
    var onCardClickListener: Any? = null

    /**
     * The reward quantity sheet (the Resources constructor): its quantity and points texts, the
     * redeem button and card, the close button, and the Resources it was built with.
     */
    val quantityText: Any? get() = contentView
    val pointText: TextView get() = titleText!!
    val redeemButton: Any? get() = leftButton
    val redeemCard: View? get() = rightButton
    val closeButton: View? get() = cardView
    /**
     * The cast succeeds only while firstView holds the Resources passed to the mode-4 constructor;
     * in any other mode it throws ClassCastException.
     */
    val resources: android.content.res.Resources get() = firstView as android.content.res.Resources

    /**
     * Mode 0 keeps detectedCountryCode in firstView so getHeaders can report it as
     * detected_country.
     */
    constructor(context: Context, detectedCountryCode: String) : super(context, false, true) {
        mode = 0
        firstView = detectedCountryCode
        val rootView = LayoutInflater.from(context).inflate(2131558821, null, false)
        // The cast to TextView? leaves a missing child as null, which the elvis turns into
        // missingViewError; a child of the wrong type throws ClassCastException instead.
        val content = ViewFinder.findChildViewById(2131362941, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131362941)
        val icon = ViewFinder.findChildViewById(2131362943, rootView) as ImageView?
            ?: throw missingViewError(rootView, 2131362943)
        val firstButton = ViewFinder.findChildViewById(2131364708, rootView) as MaterialButton?
            ?: throw missingViewError(rootView, 2131364708)
        val secondButton = ViewFinder.findChildViewById(2131365151, rootView) as MaterialButton?
            ?: throw missingViewError(rootView, 2131365151)
        val title = ViewFinder.findChildViewById(2131365662, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131365662)
        // Looked up only so that a missing card fails at construction; the result is not kept.
        ViewFinder.findChildViewById(2131365704, rootView) as CardView?
            ?: throw missingViewError(rootView, 2131365704)
        // The binding is built and not stored; the dialog keeps its own references in the fields
        // assigned below.
        DialogContentBinding(rootView as ConstraintLayout, content, icon, firstButton, secondButton, title, 2)
        setContentView(rootView)

        titleText = title
        contentView = content
        rightButton = icon
        // cardView takes the first button and leftButton the second, which are the views that
        // setPositiveClickListener and setNegativeClickListener write to.
        cardView = firstButton
        leftButton = secondButton

        // Each button gets its own ViewClickListener kind and ViewActionCallback index; a later
        // setPositiveClickListener or setNegativeClickListener call replaces these, since a view
        // keeps only one click listener.
        firstButton.setOnClickListener(ViewClickListener(1, ViewActionCallback(this, 0)))
        secondButton.setOnClickListener(ViewClickListener(0, ViewActionCallback(this, 1)))
    }

    /**
     * Mode 4 keeps the Resources in firstView for the resources accessor.
     */
    constructor(context: Context, resources: Resources) : super(context, false, false) {
        mode = 4
        firstView = resources
        val rootView = LayoutInflater.from(context).inflate(2131558868, null, false)
        val loading = ViewFinder.findChildViewById(2131364011, rootView) as ButtonLoading?
            ?: throw missingViewError(rootView, 2131364011)
        val pointView = ViewFinder.findChildViewById(2131364018, rootView)
            ?: throw missingViewError(rootView, 2131364018)
        // pointCard and pointText are searched inside pointView, the nested layout, not inside
        // rootView.
        val pointCard = ViewFinder.findChildViewById(2131362551, pointView) as MaterialCardView?
            ?: throw missingViewError(pointView, 2131362551)
        val pointText = ViewFinder.findChildViewById(2131364034, pointView) as TextView?
            ?: throw missingViewError(pointView, 2131364034)
        val pointBinding = DialogContentBinding(pointView as ConstraintLayout, pointCard, pointText, 0)
        val icon = ViewFinder.findChildViewById(2131364023, rootView) as ButtonIcon?
            ?: throw missingViewError(rootView, 2131364023)
        ViewFinder.findChildViewById(2131364024, rootView) as ButtonIcon?
            ?: throw missingViewError(rootView, 2131364024)
        val description = ViewFinder.findChildViewById(2131364025, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131364025)
        ViewFinder.findChildViewById(2131364796, rootView) as ConstraintLayout?
            ?: throw missingViewError(rootView, 2131364796)
        DialogListBinding(rootView as LinearLayout, loading, pointBinding, icon, description, 10)
        setContentView(rootView)

        titleText = pointText
        rightButton = pointCard
        cardView = icon
        // leftButton must hold the ButtonLoading before the applyState call below, which reaches
        // it through this field.
        leftButton = loading
        contentView = description

        (leftButton as ButtonLoading).applyState(false, true)

    }

    /**
     * Modes 2, 5 and every other number share this constructor; only mode 2 passes true as the
     * base class's third argument, and any mode not matched below, 1 included, gets the default
     * layout.
     */
    constructor(context: Context, mode: Int) : super(context, false, (mode == 2)) {
        this.mode = mode
        when (mode) {
            2 -> {
                val rootView = LayoutInflater.from(context).inflate(2131558852, null, false)
                val divider = ViewFinder.findChildViewById(2131362623, rootView)
                    ?: throw missingViewError(rootView, 2131362623)
                val content = ViewFinder.findChildViewById(2131362941, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131362941)
                val leftCard = ViewFinder.findChildViewById(2131363930, rootView) as MaterialCardView?
                    ?: throw missingViewError(rootView, 2131363930)
                val leftText = ViewFinder.findChildViewById(2131363931, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131363931)
                val rightCard = ViewFinder.findChildViewById(2131365078, rootView) as CardView?
                    ?: throw missingViewError(rootView, 2131365078)
                val rightText = ViewFinder.findChildViewById(2131365079, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131365079)
                val title = ViewFinder.findChildViewById(2131365662, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131365662)
                ViewFinder.findChildViewById(2131365704, rootView) as CardView?
                    ?: throw missingViewError(rootView, 2131365704)
                DialogCardsBinding(
                    rootView as ConstraintLayout,
                    divider,
                    content,
                    leftCard,
                    leftText,
                    rightCard,
                    rightText,
                    title
                )
                setContentView(rootView)

                titleText = title
                contentView = content
                // Mode 2 keeps the left card's text view in firstView and the right card's in
                // rightButton, the two views bindContent writes; modalName reads "" here because
                // firstView is not a String.
                firstView = leftText
                rightButton = rightText
                leftCard.setOnClickListener(DialogCardClickListener(this, 0))
                rightCard.setOnClickListener(DialogCardClickListener(this, 1))
            }

            5 -> {
                // Starts the name empty, so getAuthToken reports "Subscription Info" until
                // setModalName gives one.
                firstView = ""

                val rootView = LayoutInflater.from(context).inflate(2131558874, null, false)
                val card = ViewFinder.findChildViewById(2131362426, rootView) as CardView?
                    ?: throw missingViewError(rootView, 2131362426)
                val label = ViewFinder.findChildViewById(2131362542, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131362542)
                val content = ViewFinder.findChildViewById(2131362946, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131362946)
                val image = ViewFinder.findChildViewById(2131363732, rootView) as ImageView?
                    ?: throw missingViewError(rootView, 2131363732)
                val title = ViewFinder.findChildViewById(2131364158, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131364158)
                ViewFinder.findChildViewById(2131364512, rootView) as ConstraintLayout?
                    ?: throw missingViewError(rootView, 2131364512)
                ViewFinder.findChildViewById(2131365668, rootView) as LinearLayout?
                    ?: throw missingViewError(rootView, 2131365668)
                DialogListBinding(rootView as LinearLayout, card, label, content, image, title, 12)
                setContentView(rootView)

                titleText = title
                cardView = card
                rightButton = image
                contentView = content
                leftButton = label

                // Installs a first tap action on the card through setOnCardClickListener, so a
                // later setOnButtonClickListener or setOnConfirmClick call replaces it.
                setOnCardClickListener(DismissClickListener(this, 3))
            }

            else -> {
                // Starts firstView as an empty string; for mode 1 getAuthToken then reports "Subs
                // Success" until setModalName supplies a name.
                firstView = ""

                val rootView = LayoutInflater.from(context).inflate(2131558848, null, false)
                ViewFinder.findChildViewById(2131362388, rootView) as CardView?
                    ?: throw missingViewError(rootView, 2131362388)
                val image = ViewFinder.findChildViewById(2131362816, rootView) as ImageView?
                    ?: throw missingViewError(rootView, 2131362816)
                val card = ViewFinder.findChildViewById(2131362906, rootView) as MaterialCardView?
                    ?: throw missingViewError(rootView, 2131362906)
                ViewFinder.findChildViewById(2131363764, rootView) as LinearLayout?
                    ?: throw missingViewError(rootView, 2131363764)
                val badge = ViewFinder.findChildViewById(2131365485, rootView) as ImageView?
                    ?: throw missingViewError(rootView, 2131365485)
                val title = ViewFinder.findChildViewById(2131365570, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131365570)
                val content = ViewFinder.findChildViewById(2131365662, rootView) as TextView?
                    ?: throw missingViewError(rootView, 2131365662)
                DialogContentBinding(rootView as ConstraintLayout, image, card, badge, title, content, 5)
                setContentView(rootView)

                // cardView is a MaterialCardView here, a CardView subclass, so
                // setOnCardClickListener's cast holds.
                cardView = card
                titleText = title
                contentView = content
                rightButton = image
                leftButton = badge
            }
        }
    }

    constructor(
        context: Context,
        languageViewModel: LanguageViewModel,
        languageList: ArrayList<*>
    ) : super(context, false, false) {
        // Mode 3 keeps the LanguageViewModel in firstView and the raw list in contentView;
        // getHeaders reads both back.
        mode = 3
        firstView = languageViewModel
        contentView = languageList
        val disposables = CompositeDisposable()
        val rootView = LayoutInflater.from(context).inflate(2131558860, null, false)
        val list = ViewFinder.findChildViewById(2131362974, rootView) as RecyclerView?
            ?: throw missingViewError(rootView, 2131362974)
        val title = ViewFinder.findChildViewById(2131364135, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131364135)
        val button = ViewFinder.findChildViewById(2131365158, rootView) as ButtonText?
            ?: throw missingViewError(rootView, 2131365158)
        DialogListBinding(rootView as LinearLayout, list, title, button, 7)
        setContentView(rootView)
        titleText = title
        rightButton = list
        cardView = button

        // The adapter goes into leftButton before the RecyclerView receives it, because the next
        // lines read it back through that field; the list cast is unchecked, so item types are
        // only checked when the adapter uses them.
        leftButton = MultiTypeAdapter(languageList as ArrayList<app.model.MultiLanguageRadioItemModel>)

        (rightButton as RecyclerView).adapter = leftButton as MultiTypeAdapter
        (rightButton as RecyclerView).layoutManager = LinearLayoutManager(context)

        // Subscribes to the adapter's extra subject with PaymentClickListener kind 7 for items and
        // Functions.ERROR_CONSUMER for errors; the CompositeDisposable holding the subscription is
        // local to this constructor.
        disposables.add(
            ((leftButton as MultiTypeAdapter).extra as io.reactivex.rxjava3.subjects.PublishSubject<Any>).subscribe(
                PaymentClickListener(this, 7),
                Functions.ERROR_CONSUMER
            )
        )
    }

    /** Mode 0 (country confirmation): the title, the content text view, and the two buttons' actions. */
    fun setTitleText(text: String) {
        titleText?.text = text
    }

    /**
     * contentText, descriptionText and quantityText all return the same contentView, whatever the
     * mode.
     */
    val contentText: Any? get() = contentView

    /** Mode 5 (info sheet): the description text and the button's label. */
    val descriptionText: Any? get() = contentView
    val buttonText: Any? get() = leftButton

    /** Mode 5: the button's tap (the card that holds the label). */
    fun setOnConfirmClick(listener: (View) -> Unit) = setOnCardClickListener(listener)

    /** The first (confirm) button's tap, in place of closing the dialog. */
    fun setPositiveClickListener(listener: (View) -> Unit) {
        // Wraps the lambda in a click listener on cardView, which is the first button only in mode
        // 0; in mode 2 cardView is never assigned, so the safe call does nothing.
        cardView?.setOnClickListener { listener(it) }
    }

    /** The second (dismiss) button's tap, in place of closing the dialog. */
    fun setNegativeClickListener(listener: (View) -> Unit) {
        (leftButton as? View)?.setOnClickListener { listener(it) }
    }

    /** Either button of the two-button content layout closes the dialog. */
    fun onButtonClick() {
        dismiss()
    }

    /**
     * Fills the mode-2 layout: title and content first, then btnStart on the left card's text and
     * btnEnd on the right card's. Only mode 2 keeps TextViews in both firstView and rightButton;
     * in mode 0, for example, firstView is a String and the cast throws ClassCastException.
     */
    fun bindContent(title: String, subtitle: String, btnStart: String, btnEnd: String) {
        titleText!!.text = title
        (contentView as TextView).text = subtitle
        (firstView as TextView).text = btnStart
        (rightButton as TextView).text = btnEnd
    }

    /** Modes 5 and 1: the name the dialog is reported under (kept in firstView, see getAuthToken). */
    var modalName: String
        get() = firstView as? String ?: ""
        /**
         * JvmName is needed because the property's default JVM setter would be
         * setModalName(String), the same signature as the function below.
         */
        @JvmName("assignModalName") set(value) { firstView = value }

    /**
     * Writes firstView, the field that modes 0, 2, 3 and 4 use for their own object, so it fits
     * modes 5 and 1 only.
     */
    fun setModalName(name: String) {
        modalName = name
    }

    /** Modes 5 and 1: what a tap on the dialog's button card does. */
    fun setOnButtonClickListener(clickListener: (View) -> Unit) = setOnCardClickListener(clickListener)

    /**
     * Wraps the lambda in ClickDispatcher3 kind 27 together with this dialog. The CardView cast
     * holds in mode 5 and the default branch; in mode 0 cardView is a MaterialButton and in mode 2
     * it is null, so the cast throws there.
     */
    fun setOnCardClickListener(clickListener: (View) -> Unit) {
        (cardView as CardView).setOnClickListener(
            ClickDispatcher3(27, this, clickListener)
        )
    }

    /**
     * Reads the title text at call time, so a later setTitleText is reflected; modes other than 5,
     * 0 and 3 defer to the base class.
     */
    override fun getBaseUrl(): String =
        when (mode) {
            5 -> titleText!!.text.toString()
            0 -> titleText!!.text.toString()
            3 -> titleText!!.text.toString()
            else -> {
                super.getBaseUrl()
            }
        }

    override fun getHeaders(): Map<String, Any?> =
        when (mode) {
            0 -> {
                // Keeps insertion order: current_country comes from
                // CountryRepository.countryPrefs, then detected_country from firstView; a dialog
                // built with code "XX" reports detected_country = "XX".
                linkedMapOf<String, Any?>(
                    "current_country" to CountryRepository.countryPrefs.countryName,
                    "detected_country" to (firstView as String)
                )
            }
            3 -> {
                val linkedHashMap = LinkedHashMap<String, Any>()
                val languageViewModel = (this.firstView as LanguageViewModel)
                // current_language is left out entirely when the view model's language value is
                // null.
                languageViewModel.language.value?.let {
                    linkedHashMap["current_language"] = it
                }
                // Maps each item through StateMapperLambda(1) and joins the results with
                // joinToString's default ", " separator; items mapping to "A" and "B" give "A, B",
                // and an empty list gives "".
                linkedHashMap["language_list"] =
                    (this.contentView as ArrayList<*>).joinToString { StateMapperLambda(1).invoke(it) as CharSequence }
                linkedHashMap
            }
            else -> {
                super.getHeaders()
            }
        }

    override fun getLocale(): String =
        when (mode) {
            // Mode 0 returns the current text of the content text view.
            0 -> (contentView as TextView).text.toString()
            else -> super.getLocale()
        }

    /**
     * Modes 5 and 1 return the stored name unless it is empty. After setModalName("Promo"), mode 5
     * returns "Promo", while an untouched mode-5 dialog returns "Subscription Info"; modes 0 and 3
     * return fixed strings.
     */
    override fun getAuthToken(): String =
        when (mode) {
            5 -> if ((firstView as String).isNotEmpty()) firstView as String else "Subscription Info"
            0 -> "Confirm_V2"
            3 -> "Info"
            1 -> if ((firstView as String).isNotEmpty()) firstView as String else "Subs Success"
            else -> super.getAuthToken()
        }

}

/**
 * Builds the exception without throwing it; callers throw it from their elvis branch.
 * getResourceName turns the id into its package:type/entry name for the message.
 */
internal fun missingViewError(root: View, id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
