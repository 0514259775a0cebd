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

/**
 * Two-column grid of recommendation entries. The click setters store callbacks only; nothing shown
 * invokes them yet.
 */
class HomeRecommendationSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var titleText: TextView
    private lateinit var recyclerView: RecyclerView
    private var recommendationAdapter: InfoListAdapter? = null

    private var onClickSubs: (() -> Unit)? = null
    private var onClickGift: (() -> Unit)? = null
    private var onClickFreeCoffee: (() -> Unit)? = null
    private var onClickFreeCoffeeSg: (() -> Unit)? = null
    private var onClickNewReferral: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_recommendation_section, this, false)
        addView(view)
        bindViews(view)
    }

    /**
     * Null clears the stored callback.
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

    private fun bindViews(view: View) {
        view.apply {
            val rvForeSubs = findRequired(R.id.rvForeSubs) as RecyclerView
            val txtTitleForeSubs = findRequired(R.id.txtTitleForeSubs) as TextView
            findRequired(R.id.txtSubTitleForeSubs) as TextView

            ToolbarBinding(this as ConstraintLayout, rvForeSubs, txtTitleForeSubs, 21)

            // The adapter is created once with argument 0 and no items are supplied here.
            this@HomeRecommendationSection.recommendationAdapter = InfoListAdapter(0)
            this@HomeRecommendationSection.titleText = txtTitleForeSubs
            this@HomeRecommendationSection.recyclerView = rvForeSubs

            recyclerView.adapter = recommendationAdapter
            // The span count of 2 must match the grid decoration's expectations, or the spacing
            // will be uneven.
            recyclerView.layoutManager = GridLayoutManager(context, 2)

            val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.dp_16)
            val verticalSpacing = resources.getDimensionPixelSize(R.dimen.dp_12)
            // Horizontal spacing is used for both side arguments; the vertical gap is 12dp and the
            // last argument is 0.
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
