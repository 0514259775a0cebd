/*
 * A RecyclerView whose measured height can be capped by the maxHeight XML attribute or property.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R

class MaxHeightRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  /**
   * Pixels; -1, also used when the attribute is absent, means no cap.
   */
  var maxHeight: Int = -1

  init {
    if (attrs != null) {
      val typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, 0, 0)
      if (typedArray.hasValue(R.styleable.MaxHeightRecyclerView_maxHeight)) {
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, -1)
      }
      typedArray.recycle()
    } else {
      maxHeight = -1
    }
  }

  /**
   * When a cap is set, the parent's height spec is replaced outright with AT_MOST maxHeight, even
   * an EXACTLY spec. Exactly 800px offered with maxHeight 300 gives a height of at most 300.
   * Changing maxHeight takes effect on the next measure pass, and this class does not request one
   * itself.
   */
  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    var heightSpec = heightSpec
    if (maxHeight >= 0) {
      heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
    }
    super.onMeasure(widthSpec, heightSpec)
  }
}
