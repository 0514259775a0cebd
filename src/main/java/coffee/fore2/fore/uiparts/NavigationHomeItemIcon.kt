/*
 * A menu icon view that inflates a frame holding an image. The icon comes from the
 * navigationHomeMenuItemIcon XML attribute, and click listeners are sent to the inner frame.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.databinding.SubLayoutMenuBinding

class NavigationHomeItemIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    val container: FrameLayout
    val iconView: ImageView
    fun getMenuRootView() : View {
        return this
    }

    init {
        val binding = SubLayoutMenuBinding.inflate(LayoutInflater.from(context), this, true)
        container = binding.root
        iconView = binding.icon

        val iconDrawable = if(attrs != null) {
            // Reads the drawable at index 0 and recycles the typed array before returning it. A
            // missing attribute yields null.
            context.obtainStyledAttributes(attrs, ThemeAttrIds.navigationHomeMenuItemIcon, 0, 0).run {
                getDrawable(0).also {
                    recycle()
                }
            }
        } else {
            null
        }
        // Null when built from code or without the attribute, which leaves the image empty until
        // setIcon is called.
        setIcon(iconDrawable)
    }

    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    /**
     * The listener goes to the inflated frame, not to this LinearLayout. Clicks are therefore
     * caught by the frame.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        container.setOnClickListener(l)
    }
}
