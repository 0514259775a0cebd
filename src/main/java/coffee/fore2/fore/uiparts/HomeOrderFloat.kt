/*
 * Shows a floating card with the progress of an order. init inflates layout_home_order_float and
 * keeps four of its views. The set, setColorInfoRed and setDetailButtonText methods write to those
 * views directly, and a tap on the detail button calls onDetailButtonClick. Each of these methods
 * depends on lateinit fields assigned during init, so they work only after construction.
 */
package coffee.fore2.fore.uiparts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import app.databinding.ToolbarBinding
import views.ViewFinder

class HomeOrderFloat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var storeNameText: TextView
    private lateinit var orderProcessText: TextView
    private lateinit var timeText: TextView
    private lateinit var detailButton: MaterialButton

    var onDetailButtonClick: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_order_float, this, false)
        addView(view)
        bindViews(view)
    }

    /**
     * Assigns the texts as given, with no formatting. The mapping set up in bindViews decides
     * which view shows which value.
     */
    fun set(
        storeName: String,
        orderProcess: String,
        time: String
    ) {
        storeNameText.text = storeName
        orderProcessText.text = orderProcess
        timeText.text = time
    }

    /**
     * Only the time text changes color. set writes text alone, so the red color stays through
     * later set calls.
     */
    fun setColorInfoRed() {
        val defaultInfoColor = ContextCompat.getColor(context, R.color.red)
        timeText.setTextColor(defaultInfoColor)
    }

    fun setDetailButtonText(text: String) {
        detailButton.text = text
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindViews(view: View) {
        view.apply {
            val btnDetail = findRequired(R.id.btnDetail) as MaterialButton
            val txtLoading = findRequired(R.id.txtLoading) as TextView
            findRequired(R.id.imgLoading) as ImageView
            val txtPoint = findRequired(R.id.txtPoint) as TextView
            val txtBranch = findRequired(R.id.txtBranch) as TextView

            ToolbarBinding(this as ConstraintLayout, btnDetail, txtLoading, txtPoint, txtBranch, 19)

            // The field names do not match the view ids: storeNameText is txtPoint,
            // orderProcessText is txtLoading and timeText is txtBranch. Keep this mapping in step
            // with the layout.
            this@HomeOrderFloat.storeNameText = txtPoint
            this@HomeOrderFloat.orderProcessText = txtLoading
            this@HomeOrderFloat.timeText = txtBranch
            this@HomeOrderFloat.detailButton = btnDetail

            // The callback is read when the tap happens, so it can be assigned after construction.
            // While it is null, the tap is ignored.
            btnDetail.setOnClickListener {
                onDetailButtonClick?.invoke()
            }
        }
    }

    // Looks up a required child view and fails the way generated view binding code does.
    private fun View.findRequired(id: Int): View =
        ViewFinder.find(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
