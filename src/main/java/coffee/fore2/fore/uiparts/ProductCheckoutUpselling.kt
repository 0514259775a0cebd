/*
 * Inflates the upselling section layout into this view and confirms that its product list and
 * title text exist, throwing with the resource name if either is absent. Neither view is kept or
 * exposed, so the class supplies only the layout as inflated.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PagerBinding
import coffee.fore2.fore.R
import views.ViewFinder

class ProductCheckoutUpselling @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.uipart_product_checkout_upselling, this, false)
        addView(rootView)
        // The casts are nullable, so a missing view gives null and reaches the throw. A view of
        // the wrong type would throw ClassCastException instead.
        val productRecyclerView = ViewFinder.findChildView(2131365760, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365760))
        val titleText = ViewFinder.findChildView(2131365761, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365761))
        PagerBinding(rootView as ConstraintLayout, productRecyclerView, titleText, 15)
    }

}
