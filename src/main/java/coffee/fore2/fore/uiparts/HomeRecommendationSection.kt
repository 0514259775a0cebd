/*
 * Shows a titled two-column grid of recommendation cards. init inflates
 * layout_home_recommendation_section, binds the title and the RecyclerView, and installs an empty
 * InfoListAdapter with a GridLayoutManager and a spacing decoration. Each call to render builds a
 * new adapter and adds one card for each enabled flag in the state. Each card's tap calls one of
 * five per-entry callbacks. The callbacks can be set one at a time through the setters, or all at
 * once through onClickListener, which sends every tap to a single handler along with a distinct
 * id.
 */
package coffee.fore2.fore.uiparts

import app.adapter.InfoListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.GridSpacingItemDecoration
import app.databinding.ToolbarBinding
import views.ViewFinder

class HomeRecommendationSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var titleText: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the adapter most recently attached to recyclerView. render replaces it with a new one
     * instead of clearing the old one.
     */
    private var recommendationAdapter: InfoListAdapter? = null

    /**
     * These are null until assigned. While a callback is null, tapping its card does nothing.
     */
    @JvmField var onClickSubs: (() -> Unit)? = null
    @JvmField var onClickGift: (() -> Unit)? = null
    @JvmField var onClickFreeCoffee: (() -> Unit)? = null
    @JvmField var onClickFreeCoffeeSg: (() -> Unit)? = null
    @JvmField var onClickNewReferral: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_recommendation_section, this, false)
        addView(view)
        bindViews(view)
    }

    /**
     * Plain assignments. Passing null turns the matching card's tap into a no-op.
     */
    fun setonClickFreeCoffee(onClickFreeCoffee: (() -> Unit)?) {
        this.onClickFreeCoffee = onClickFreeCoffee
    }

    fun setonClickFreeCoffeeSg(onClickFreeCoffeeSg: (() -> Unit)?) {
        this.onClickFreeCoffeeSg = onClickFreeCoffeeSg
    }

    fun setonClickGift(onClickGift: (() -> Unit)?) {
        this.onClickGift = onClickGift
    }

    fun setonClickNewReferral(onClickNewReferral: (() -> Unit)?) {
        this.onClickNewReferral = onClickNewReferral
    }

    fun setonClickSubs(onClickSubs: (() -> Unit)?) {
        this.onClickSubs = onClickSubs
    }

    /**
     * One tap callback for all entries, given the tapped entry's button id: 1 gift voucher, 2 the
     * Indonesia referral (free coffee), 3 the Singapore referral, 4 the new referral, 5 subscription.
     */
    var onClickListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // Each setter receives a new lambda that captures value. Setting onClickListener
            // therefore overwrites all five callbacks, including any assigned one by one earlier.
            // Setting it to null leaves five callbacks that invoke nothing. A per-entry setter
            // called afterwards overrides the routing for that entry only.
            setonClickGift { value?.invoke(R.id.btn_view_additional_elements_1) }
            setonClickFreeCoffee { value?.invoke(R.id.btn_view_additional_elements_2) }
            setonClickFreeCoffeeSg { value?.invoke(R.id.btn_view_additional_elements_3) }
            setonClickNewReferral { value?.invoke(R.id.btn_view_additional_elements_4) }
            setonClickSubs { value?.invoke(R.id.btn_view_additional_elements_5) }
        }

    /**
     * Fills the grid for [state] with a fresh adapter, in a fixed order (Indonesia referral,
     * Singapore referral, new referral, subscription, gift voucher), each entry only when its flag is
     * on. [allowBackgroundLoading] (an active subscription) hides the title; [autoScrollStateKey] is
     * the number on the new referral's badge; [isShowLessPanelEnabled] is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun render(state: HomeRecommendationSectionState, allowBackgroundLoading: Boolean, autoScrollStateKey: Int, isShowLessPanelEnabled: Boolean) {
        // A new adapter is created on every call, so cards from an earlier render never carry over
        // into this one.
        val adapter = InfoListAdapter(0)
        recommendationAdapter = adapter
        recyclerView.adapter = adapter
        // If allowBackgroundLoading is true, the title is set to GONE; if false, it is set to
        // VISIBLE. The grid itself is always left in place.
        titleText.visibility = if (allowBackgroundLoading) View.GONE else View.VISIBLE
        // Each card's lambda reads its callback field when tapped rather than when rendered, so
        // callbacks assigned after render still apply to cards already shown.
        if (state.showReferralId) adapter.addInfo(app.adapter.CardInfo(context.getDrawable(2131231836), context.getString(2132017988), context.getString(2132017786), 0) { onClickFreeCoffee?.invoke() })
        if (state.showReferralSg) adapter.addInfo(app.adapter.CardInfo(context.getDrawable(2131231837), context.getString(2132017987), context.getString(2132017786), 0) { onClickFreeCoffeeSg?.invoke() })
        // Only the new-referral card receives autoScrollStateKey as its last argument; every other
        // card passes 0.
        if (state.showNewReferral) adapter.addInfo(app.adapter.CardInfo(context.getDrawable(2131231899), context.getString(2132019951), context.getString(2132019777), autoScrollStateKey) { onClickNewReferral?.invoke() })
        if (state.showSubsRecommendation) adapter.addInfo(app.adapter.CardInfo(context.getDrawable(2131231005), context.getString(2132019039), context.getString(2132020444), 0) { onClickSubs?.invoke() })
        if (state.showGiftVoucher) adapter.addInfo(app.adapter.CardInfo(context.getDrawable(2131231214), context.getString(2132018287), context.getString(2132017170), 0) { onClickGift?.invoke() })
        // Redraws the grid once all cards are added. When every flag is off, the grid is empty,
        // but the title still follows allowBackgroundLoading.
        adapter.notifyDataSetChanged()
    }

    private fun bindViews(view: View) {
        view.apply {
            // A missing id throws NullPointerException and a wrong view type throws
            // ClassCastException, and either one stops construction.
            val rvForeSubs = findRequired(R.id.rvForeSubs) as RecyclerView
            val txtTitleForeSubs = findRequired(R.id.txtTitleForeSubs) as TextView
            findRequired(R.id.txtSubTitleForeSubs) as TextView

            ToolbarBinding(this as ConstraintLayout, rvForeSubs, txtTitleForeSubs, 21)

            this@HomeRecommendationSection.recommendationAdapter = InfoListAdapter(0)
            this@HomeRecommendationSection.titleText = txtTitleForeSubs
            this@HomeRecommendationSection.recyclerView = rvForeSubs

            recyclerView.adapter = recommendationAdapter
            // Two columns. With four enabled cards the grid has two full rows, and with five cards
            // the fifth sits alone in a third row.
            recyclerView.layoutManager = GridLayoutManager(context, 2)

            val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.dp_16)
            val verticalSpacing = resources.getDimensionPixelSize(R.dimen.dp_12)
            // The spacing values are dimension resources converted to pixels for the current
            // density. The decoration is added only here, so repeated render calls do not stack
            // extra spacing.
            val itemDecoration =
                GridSpacingItemDecoration(horizontalSpacing, horizontalSpacing, verticalSpacing, 0)
            recyclerView.addItemDecoration(itemDecoration)
        }
    }

    // Looks up a required child view and fails the way generated view binding code does.
    private fun View.findRequired(id: Int): View =
        ViewFinder.find(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
