/*
 * Bottom modal for enabling GPS that the user can dismiss. It inflates its own layout binding,
 * sets it as the content in init, and lets a caller attach an action to the activate button.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import databinding.ModalBottomActivateGpsBinding
import ui.ModalBase

class ModalBottomActivateGps(
    context: Context
): ModalBase(context, cancelable = true) {

    private val binding = ModalBottomActivateGpsBinding.inflate(LayoutInflater.from(context))
    private val activeButton = binding.activeButton
    private val applyButton = binding.applyButton
    private val applyButtonText = binding.textApplyButton

    init {
        setContentView(binding.root)
    }

    /*
    * PUBLIC FUNCTIONS
    * */

    fun setOnClickActiveButton(
        onClickActiveButton: () -> Unit
    ) {
        // The listener drops the clicked view and only runs the callback. A later call replaces
        // the earlier action, because a view keeps one click listener.
        activeButton.setOnClickListener { onClickActiveButton() }
    }

    /*
    * STATIC VALUES
    * */

    companion object {
        private const val defaultValue = 0
    }
}
