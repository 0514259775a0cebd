/*
 * A constraint layout that inflates its binding into itself at construction and then shows a count
 * in the recycleCount text view whenever setCount is called.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import databinding.AnnuallyRecapRecycleBinding
import textformat.LinkTextViewHolder

class AnnuallyRecapRecycle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) { private val recycleCount: TextView
    init { val binding = AnnuallyRecapRecycleBinding.inflate(LayoutInflater.from(context), this, true)
        recycleCount = binding.recycleCount }
    /**
     * Passes the count to LinkTextViewHolder.setCountText together with the annual_recycle_count
     * template, the "{count}" placeholder token and recycleCount as the target view.
     */
    fun setCount(count: Int) { LinkTextViewHolder.setCountText(count, context.getString(R.string.annual_recycle_count), "{count}", recycleCount) } }
