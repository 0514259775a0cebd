/*
 * One bottom-sheet class builds five different sheets, chosen by kind and by which constructor is
 * called. The two-argument constructor gives card options (3), order confirmation (4) or, for any
 * other kind, a sheet with two radio options. The three-argument constructor gives an info sheet
 * (2) or, for any other kind, a gender wheel picker. Every branch fills the same four untyped
 * slots with different views or data, and the members cast those slots back. So each member works
 * only for the kinds whose slot holds the type it expects.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.CardOptionsDialogBinding
import bindings.DialogViewBinding
import bindings.ViewBindingHolder
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.screens.purchasable.PurchasableClickListener
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import layouts.LayoutBinding
import androidx.core.content.res.ResourcesCompat
import views.ViewFinder
import io.reactivex.rxjava3.subjects.PublishSubject

class DialogVariant : BaseBottomSheetDialog {

    // Selects which layout this dialog shows and how the other members treat the fields below
    val kind: Int

    /**
     * Slot contents per branch, in the order primary, secondary, tertiary, extra. Card options:
     * title, message, second card, first card. Order confirmation: loading button, order view,
     * content layout, title. Radio sheet: first option row, second option row, first radio, second
     * radio. Info: title, content, action button, empty string. Gender: gender-to-position map,
     * position-to-gender map, picker, PublishSubject.
     */
    val primary: Any
    val secondary: Any
    val tertiary: Any
    /**
     * This is the only mutable slot. For the info sheet getAuthToken reads it as a String, so
     * anything stored there later must stay a String.
     */
    var extra: Any

    /** The gender picker variant's parts: position-to-gender map, picker and chosen-gender subject. */
    val genderMap: Any get() = secondary
    val genderPicker: Any get() = tertiary
    /**
     * These three getters mean what their names say only in the gender sheet; on other kinds they
     * return whatever that kind stored in secondary, tertiary and extra.
     */
    val genderSubject: Any get() = extra

    /**
     * Kind 3 alone passes true, false and 4 to the base class; every other kind passes false, true
     * and 2.
     */
    constructor(context: Context, kind: Int) : super(context, kind == 3, kind != 3, if (kind == 3) 4 else 2) {
        // The kind is fixed here and drives getAuthToken, getBaseUrl and getLocale, independently
        // of which layout this constructor actually inflated.
        this.kind = kind
        when (kind) {
            3 -> {
                val view = LayoutInflater.from(context).inflate(2131558842, null, false)
                // This lookup and the other ones whose result is not kept only check that the view
                // exists. A missing view throws a NullPointerException naming its resource, and
                // the dialog is not built.
                ViewFinder.findChildViewById(2131362290, view) as MaterialCardView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362290))
                val titleText = ViewFinder.findChildViewById(2131362305, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362305))
                val separator = ViewFinder.findChildViewById(2131362317, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362317))
                val messageText = ViewFinder.findChildViewById(2131362320, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362320))
                ViewFinder.findChildViewById(2131362388, view) as CardView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362388))
                val firstCard = ViewFinder.findChildViewById(2131362906, view) as MaterialCardView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362906))
                val secondCard = ViewFinder.findChildViewById(2131363156, view) as MaterialCardView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363156))
                ViewFinder.findChildViewById(2131365662, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365662))
                val root = view as ConstraintLayout
                CardOptionsDialogBinding(root, titleText, separator, messageText, firstCard, secondCard)
                setContentView(root)
                primary = titleText
                secondary = messageText
                // The first card goes to extra, which setOnClickConfirm wires to the caller's
                // confirm action; the second card goes to tertiary.
                tertiary = secondCard
                extra = firstCard
            }
            // This branch looks up eight views but keeps only four of them in the slots, with the
            // title placed last in extra.
            4 -> {
                val view = LayoutInflater.from(context).inflate(2131558866, null, false)
                val confirmButton = ViewFinder.findChildViewById(2131362459, view) as ButtonLoading?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362459))
                val titleText = ViewFinder.findChildViewById(2131364125, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364125))
                val contentLayout = ViewFinder.findChildViewById(2131364126, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364126))
                val orderConfirmView = ViewFinder.findChildViewById(2131364146, view) as OrderConfirmView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364146))
                ViewFinder.findChildViewById(2131365590, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365590))
                val topView = ViewFinder.findChildViewById(2131365702, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365702))
                ViewFinder.findChildViewById(2131365799, view) as CardView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365799))
                val bottomView = ViewFinder.findChildViewById(2131365800, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365800))
                val root = view as ConstraintLayout
                ViewBindingHolder(12, confirmButton, titleText, contentLayout, topView, bottomView, orderConfirmView, root)
                setContentView(root)
                // The ButtonLoading goes into primary, where stopLoading reaches it with a safe
                // cast, so that call does nothing on other kinds.
                primary = confirmButton
                secondary = orderConfirmView
                tertiary = contentLayout
                extra = titleText
            }
            else -> {
                // This is the fallback of the two-argument constructor: any kind other than 3 or
                // 4, including 1 and 2, gets this two-option radio sheet.
                val view = LayoutInflater.from(context).inflate(2131558817, null, false)
                ViewFinder.findChildViewById(2131363105, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363105))
                val firstButton = ViewFinder.findChildViewById(2131363110, view) as RadioButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363110))
                ViewFinder.findChildViewById(2131363112, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363112))
                val firstOption = ViewFinder.findChildViewById(2131363115, view) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363115))
                ViewFinder.findChildViewById(2131363734, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363734))
                ViewFinder.findChildViewById(2131363745, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363745))
                ViewFinder.findChildViewById(2131364595, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364595))
                val secondButton = ViewFinder.findChildViewById(2131364599, view) as RadioButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364599))
                ViewFinder.findChildViewById(2131364601, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364601))
                val secondOption = ViewFinder.findChildViewById(2131364603, view) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364603))
                ViewFinder.findChildViewById(2131365590, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365590))
                val topView = ViewFinder.findChildViewById(2131365702, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365702))
                val bottomView = ViewFinder.findChildViewById(2131365799, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365799))
                val root = view as ConstraintLayout
                ViewBindingHolder(3, firstButton, firstOption, secondButton, topView, bottomView, secondOption, root)
                setContentView(root)
                primary = firstOption
                secondary = secondOption
                tertiary = firstButton
                extra = secondButton
            }
        }
    }

    /**
     * Passes tablet straight through to the base class, with false before it and 2 after it, for
     * both kinds built here.
     */
    constructor(context: Context, kind: Int, tablet: Boolean) : super(context, false, tablet, 2) {
        this.kind = kind
        when (kind) {
            2 -> {
                // Set first so that getAuthToken falls back to "Info" until a non-empty name is
                // stored in extra.
                extra = ""
                val view = LayoutInflater.from(context).inflate(2131558833, null, false)
                val actionButton = ViewFinder.findChildViewById(2131362477, view) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362477))
                val contentText = ViewFinder.findChildViewById(2131362941, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362941))
                val titleText = ViewFinder.findChildViewById(2131365662, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365662))
                ViewFinder.findChildViewById(2131365704, view) as CardView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365704))
                val root = view as ConstraintLayout
                DialogViewBinding(root, actionButton, contentText, titleText, 3)
                setContentView(root)
                primary = titleText
                secondary = contentText
                tertiary = actionButton
                // The action button's default handler; setOnButtonClickListener replaces it with
                // one that closes the sheet before running the caller's action.
                actionButton.setOnClickListener(PurchasableClickListener(this, 21))
            }
            else -> {
                // The two maps are inverses: primary turns a Gender into its wheel position (MALE
                // 0, FEMALE 1), and secondary turns a position back into a Gender. The picker's
                // data list below must keep the same order for them to match.
                val male = Gender.MALE
                val malePair = Pair(male, 0)
                val female = Gender.FEMALE
                val femalePair = Pair(female, 1)
                primary = mapOf(malePair, femalePair)
                val firstPair = Pair(0, male)
                val secondPair = Pair(1, female)
                secondary = mapOf(firstPair, secondPair)
                // A PublishSubject delivers only items emitted after an observer subscribes, so
                // code reading the chosen gender must subscribe before the pick happens.
                extra = PublishSubject.create<Any>()
                val view = LayoutInflater.from(context).inflate(2131558828, null, false)
                val selectButton = ViewFinder.findChildViewById(2131364127, view) as ButtonText?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364127))
                val picker = ViewFinder.findChildViewById(2131364132, view) as WheelPicker?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364132))
                ViewFinder.findChildViewById(2131364135, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364135))
                val root = view as LinearLayout
                LayoutBinding(root, selectButton, picker, 28)
                setContentView(root)
                // Only the gender sheet calls setHideable(false); the other variants leave the
                // base class setting as it is.
                setHideable(false)
                tertiary = picker
                picker.setAtmospheric(true)
                picker.setItemTextColor(ResourcesCompat.getColor(context.resources, 2131099754, null))
                picker.setSelectedItemTextColor(ResourcesCompat.getColor(context.resources, 2131099754, null))
                picker.setItemTextSize(48)
                picker.setTypeface(ResourcesCompat.getFont(context, 2131296264))
                picker.setCurved(true)
                // The labels come from each Gender's resId in the order MALE then FEMALE, so
                // position 0 shows the male label and position 1 the female one, matching both
                // maps.
                picker.setData(listOf(context.getString(male.resId), context.getString(female.resId)))
                // The select button's handler is built with this dialog and selector 21, the same
                // number the info button's default handler uses.
                selectButton.setOnClickListener(PaymentActionHandler(this, 21))
            }
        }
    }

    /**
     * Kind 2 must come from the three-argument constructor, since only there does extra hold a
     * String. For example, extra "" gives "Info" and extra "Promo" gives "Promo". Kinds without a
     * case here use the base name.
     */
    override fun getAuthToken(): String {
        return when (kind) {
            1 -> "Gender"
            2 -> if ((extra as String).length > 0) extra as String else "Info"
            4 -> "Order Confirmation"
            else -> super.getAuthToken()
        }
    }

    /**
     * Only the info sheet overrides this, returning its current title text; every other kind
     * defers to the base class.
     */
    override fun getBaseUrl(): String {
        return when (kind) {
            2 -> (primary as TextView).text.toString()
            else -> super.getBaseUrl()
        }
    }

    /**
     * Only for the info sheet; on other kinds the casts throw a ClassCastException, for example
     * because kind 3 keeps a MaterialCardView in tertiary.
     */
    fun setInfo(title: String, content: String, buttonText: String) {
        (primary as TextView).setText(title)
        (secondary as TextView).setText(content)
        (tertiary as MaterialButton).setText(buttonText)
    }

    /** Kind 3 (card options): the title and message texts. */
    fun setData(title: String, message: String) {
        (primary as TextView).setText(title)
        (secondary as TextView).setText(message)
    }

    /** Kind 3 (card options): the first card confirms and runs [listener]. */
    fun setOnClickConfirm(listener: () -> Unit) {
        (extra as View).setOnClickListener { listener() }
    }

    /** The info variant's texts (see setInfo), under the name the payment views use. */
    fun bindTexts(title: String, content: String, buttonText: String) = setInfo(title, content, buttonText)

    /** Valid only for the info variant: its button closes the dialog, then runs [listener]. */
    fun setOnButtonClickListener(listener: () -> Unit) {
        (tertiary as MaterialButton).setOnClickListener {
            // The sheet closes before the caller's listener runs, so the listener always runs with
            // the sheet already closed.
            close()
            listener()
        }
    }

    /** The gender picker's preselect-and-show, under the name the profile screen uses. */
    fun selectGender(gender: Gender?) = getBirthday(gender)

    /**
     * For the gender picker only, since it casts primary to the Gender map. It preselects a gender
     * and then shows the sheet. FEMALE maps to 1 and moves the wheel to the second item, and a
     * Gender missing from the map falls back to 0. A null gender skips the selection and only
     * shows the sheet.
     */
    fun getBirthday(gender: Gender?) {
        if (gender != null) {
            val map = primary as Map<Gender, Int>
            val index = map[gender] ?: 0
            (tertiary as WheelPicker).setSelectedItemPosition(index, false)
        }
        show()
    }

    /**
     * For the info sheet this returns the live content text; other kinds defer to the base class.
     */
    override fun getLocale(): String {
        return when (kind) {
            2 -> (secondary as TextView).text.toString()
            else -> super.getLocale()
        }
    }

    /** The order button of the order confirmation sheet (kind 4). */
    val confirmButton: Any
        get() = primary

    /** The order summary view of the order confirmation sheet (kind 4). */
    val orderConfirmView: Any
        get() = secondary

    /** Ends the loading state of the order button of the order confirmation sheet (kind 4). */
    fun stopLoading() {
        (primary as? ButtonLoading)?.setButtonEnabled(true)
    }
}
