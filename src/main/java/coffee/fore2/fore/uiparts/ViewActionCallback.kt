/*
 * Adapts a View callback so that any click calls owner.onButtonClick, whatever the index.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ViewActionCallback(val owner: DialogView, val index: Int): (View) -> Unit{
    override fun invoke(v: View) {
        when(index){
            0 -> owner.onButtonClick()
            else -> owner.onButtonClick()
        }
    }
}
