/*
 * Builds a bottom sheet dialog in one of three layouts, chosen by which constructor runs and by
 * its mode. The first constructor makes the sheet not hideable and picks the pos layout for mode 1
 * and dialog_progress otherwise; the second builds a hideable, non-cancelable remote layout with a
 * three-column grid and a footer click handler. The stored kind also decides what getAuthToken
 * returns.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import coffee.fore2.fore.R
import databinding.DialogProgressBinding
import databinding.DialogProgressPosBinding
import app.adapter.MultiTypeAdapter
import coffee.fore2.fore.utils.SpacingDecoration
import viewbinding.DialogProgressRemoteBinding

class ProgressDialog : BaseBottomSheetDialog {

    private val kind: Int

    constructor (context: Context, resources: Resources, mode: Int) : super(
        context,
        hideable = false
    ) {
        kind = mode
        // Mode is stored as given, so any value but 1 gets dialog_progress, and a mode of 2 here
        // also makes getAuthToken return Category.
        val layout = if (mode == 1) {
            R.layout.dialog_progress_pos
        } else {
            R.layout.dialog_progress
        }
        val view = LayoutInflater.from(context).inflate(layout, null, false)
        if (mode == 1) {
            val binding = DialogProgressPosBinding.bind(view)
            adapter = binding.loader
            subject = binding.infoForeground
            setContentView(binding.root)
        } else {
            val binding = DialogProgressBinding.bind(view)
            adapter = binding.loader
            subject = binding.background
            setContentView(binding.root)
        }
    }

    /** The redeem result's close and confirm cards (the dialog_progress layout). */
    val closeCard: android.view.View get() = window!!.decorView.findViewById(coffee.fore2.fore.R.id.close_card)
    val confirmCard: android.view.View get() = window!!.decorView.findViewById(coffee.fore2.fore.R.id.confirm_card)
    /** The close and confirm cards under the names the screen header code uses (back and search). */
    val leftButton: android.view.View get() = closeCard
    val searchView: android.view.View get() = confirmCard

    /**
     * Unlike the first constructor, this one makes the sheet hideable but not cancelable, and
     * fixes kind at 2.
     */
    constructor (context: Context) : super(
        context, cancelable = false,
        hideable = true
    ) {
        kind = 2
        val binding = DialogProgressRemoteBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_progress_remote, null, false))
        setContentView(binding.root)
        // The adapter starts with an empty list, so the grid shows nothing until it receives
        // items.
        val multiTypeAdapter = MultiTypeAdapter(emptyList())
        adapter = multiTypeAdapter
        subject = multiTypeAdapter.extra

        val padding = context.resources.getDimension(R.dimen.outer_padding).toInt()
        // Spaces the grid's items by the outer_padding dimension, turned into whole pixels by
        // toInt, which drops any fraction.
        val decoration = SpacingDecoration(padding, 0)
        val layoutManager = GridLayoutManager(context, 3)

        binding.loader.adapter = multiTypeAdapter
        binding.loader.layoutManager = layoutManager
        binding.loader.addItemDecoration(decoration)

        binding.footerActionContainer.setOnClickListener(OnClickDispatcher(this, 2))
    }

    private val adapter: Any
    private val subject: Any?

    override fun getAuthToken(): String {
        // Kind 2 comes from the second constructor or from the first with mode 2; every other kind
        // defers to the parent's token.
        return when (kind) {
            2 -> "Category"
            else -> super.getAuthToken()
        }
    }
}
