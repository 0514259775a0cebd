package coffee.fore2.fore.mocks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the developer deeplink tester's list; a deeplink tapped in it goes to [deeplinkHandler]
 * (TestDeeplinkItemClickListener).
 */
class TestDeeplinkViewHolder(
    itemView: View,
    val deeplinkHandler: TestDeeplinkHandler,
) : RecyclerView.ViewHolder(itemView)
