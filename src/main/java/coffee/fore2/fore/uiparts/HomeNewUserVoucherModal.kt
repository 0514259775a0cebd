/*
 * Shows a modal that presents a new user's vouchers. The constructor inflates
 * layout_home_new_user_voucher_modal, adds it as the only child, and binds its views through
 * bindViews. After that, setData fills the count text, the expiry text and the voucher list from a
 * HomeNewUserVoucherModel. Taps on the close and see-voucher controls go to two nullable callbacks
 * that are read when the tap happens, so they can be assigned before or after setData. setData
 * writes to lateinit text views, so it must only be called once construction has finished.
 */
package coffee.fore2.fore.uiparts

import app.adapter.MultiViewAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeNewUserVoucherModel
import coffee.fore2.fore.data.repository.LanguageHelper
import app.databinding.ToolbarBinding
import java.text.SimpleDateFormat
import java.util.Locale
import views.ViewFinder

class HomeNewUserVoucherModal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts empty in init. setData swaps in the model's voucherList and calls
     * notifyDataSetChanged, so every call redraws the whole list instead of applying a diff.
     */
    private val voucherAdapter = MultiViewAdapter(MultiViewAdapter.TYPE_VOUCHER)
    /**
     * Read when the tap happens rather than captured in bindViews, so assigning it later still
     * works. While it is null, a tap does nothing.
     */
    @JvmField var onClickSeeVoucherButton: (() -> Unit)? = null
    @JvmField var onClickCloseButton: (() -> Unit)? = null

    /**
     * Assigned from txtDeclare in bindViews during init. Writing to it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var countText: TextView
    private lateinit var dateText: TextView

    init {
        voucherAdapter.items = emptyList()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_new_user_voucher_modal, this, false)
        addView(view)
        bindViews(view)
    }

    fun setData(data: HomeNewUserVoucherModel) {
        with(data) {
            val context = context

            val declareTemplate = context.getString(R.string.home_voucher_modal_desc)
            val declareFilled =
                declareTemplate.replace("{count}", "${data.earnedPoints}")
            countText.text = declareFilled

            val templateExpire = context.getString(R.string.home_voucher_modal_extra_info)

            val expirationDate = expiryDate.time
            // Uses the app's selected language instead of the device locale, and builds a new
            // formatter on each call. The dd pattern pads day 5 to 05, and MMMM spells out the
            // month name in full.
            val dateString = SimpleDateFormat(
                "dd MMMM yyyy",
                Locale.forLanguageTag(LanguageHelper.selectedLanguage)
            ).format(expirationDate)

            val textFilled = templateExpire.replace("{date}", dateString)
            dateText.text = textFilled

            voucherAdapter.items = voucherList
            voucherAdapter.notifyDataSetChanged()
        }
    }

    fun setOnClickCloseButton(onClickCloseButton: () -> Unit) {
        this.onClickCloseButton = onClickCloseButton
    }

    fun setOnClickSeeVoucherButton(onClickSeeVoucherButton: () -> Unit) {
        this.onClickSeeVoucherButton = onClickSeeVoucherButton
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindViews(view: View) {
        // Every lookup goes through findRequired. A missing id stops construction with
        // NullPointerException, and a view of another class stops it with ClassCastException.
        // Views that are cast but not kept are checked only for presence and type.
        view.apply {
            findRequired(R.id.scrollContainer) as LinearLayout
            val txtDeclare = findRequired(R.id.txtDeclare) as TextView
            findRequired(R.id.txtVoucherTitle) as TextView
            val txtLook = findRequired(R.id.txtLook) as ButtonRounded
            val txtContinueRegister = findRequired(R.id.txtContinueRegister) as LinearLayout
            findRequired(R.id.imgAvatar) as CardView
            findRequired(R.id.cardVoucherInfo) as CardView
            val txtExpired = findRequired(R.id.txtExpired) as TextView
            findRequired(R.id.cardVoucherList) as CardView
            findRequired(R.id.layoutVoucherList) as LinearLayout
            val rvViewList = findRequired(R.id.rvViewList) as RecyclerView

            ToolbarBinding(
                this as ConstraintLayout,
                txtDeclare,
                txtLook,
                txtContinueRegister,
                txtExpired,
                rvViewList,
                17
            )

            // setData writes the filled count template to txtDeclare and the filled expiry
            // template to txtExpired.
            countText = txtDeclare
            dateText = txtExpired

            val layoutManager = LinearLayoutManager(
                view.context,
                LinearLayoutManager.VERTICAL,
                false
            )

            rvViewList.adapter = voucherAdapter
            // The adapter and the vertical, non-reversed layout manager are set once here, and
            // setData later changes only the items.
            rvViewList.layoutManager = layoutManager

            // txtContinueRegister serves as the close control, and txtLook as the see-voucher
            // control.
            txtContinueRegister.setOnClickListener {
                onClickCloseButton?.invoke()
            }

            txtLook.setOnClickListener {
                onClickSeeVoucherButton?.invoke()
            }
        }
    }

    // Looks up a required child view and fails the way generated view binding code does.
    private fun View.findRequired(id: Int): View =
        ViewFinder.find(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
