/*
 * Shows the saved addresses in a RecyclerView whose rows are Compose views. Each bind sets the
 * row's content from the address at that position and routes the row tap, the edit button and the
 * options button to their own subjects, which emit that address.
 */
package adapters

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.AddressModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The saved addresses as a list: a tap picks one (itemClicks), the edit button opens it
 * (editClicks), the options button asks what to do with it (optionClicks).
 */
class AddressAdapter(private val kind: Int) : RecyclerView.Adapter<AddressAdapter.Holder>() {

    /**
     * Assigning a new list does not refresh the rows by itself; the caller must notify the adapter
     * afterwards.
     */
    var items: List<AddressModel> = emptyList()

    val itemClicks = PublishSubject.create<AddressModel>()
    val editClicks = PublishSubject.create<AddressModel>()
    val optionClicks = PublishSubject.create<AddressModel>()

    class Holder(val view: ComposeView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = ComposeView(parent.context)
        // Rows fill the list's width and wrap their height.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val address = items[position]
        // Setting the content again replaces what a recycled row showed, so its taps report the
        // address bound here.
        holder.view.setContent {
            Row(modifier = Modifier.fillMaxWidth()) {
                // With weight 1 the text column takes the width left over after the two buttons.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { itemClicks.onNext(address) }
                        .padding(8.dp)
                ) {
                    Text(text = address.title)
                    Text(text = address.address)
                    if (address.formattedDistance.isNotEmpty()) Text(text = address.formattedDistance)
                }
                TextButton(onClick = { editClicks.onNext(address) }) { Text(text = "✎") }
                TextButton(onClick = { optionClicks.onNext(address) }) { Text(text = "⋮") }
            }
        }
    }
}
