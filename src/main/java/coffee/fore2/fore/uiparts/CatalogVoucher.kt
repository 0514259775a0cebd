/*
 * Voucher chip showing a voucher's name, with two tap targets: the content area and a trash
 * button. Each target forwards to a no-argument callback supplied by the caller.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.CatalogVoucherBinding
class CatalogVoucher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        CatalogVoucherBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Turning off child and padding clipping lets child views draw beyond this view's bounds
        // or into its padding.
        clipChildren = false
        clipToPadding = false
    }

    fun setOnContentClickListener(listener: () -> Unit) {
        // The clicked View is dropped before calling the no-argument listener, and setting a new
        // listener replaces the previous one.
        binding.clContent.setOnClickListener {
            listener()
        }
    }

    fun setOnTrashVoucherClickListener(listener: () -> Unit) {
        binding.btnTrashVoucher.setOnClickListener {
            listener()
        }
    }

    fun setVoucherName(name: String) {
        binding.tvVoucherName.text = name
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
