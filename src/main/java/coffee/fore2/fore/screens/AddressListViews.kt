/*
 * Compose pieces for the address list screen, plus an Rx bridge. QueueEmptyView and QueueNotFound
 * draw empty or no-match states. AddressSearchBar keeps the typed text in local Compose state and
 * mirrors each change into the view model's searchText, viewMode, search results and addresses
 * list. observe lets a lifecycle owner receive a PublishSubject's values and disposes the
 * subscription when that owner is destroyed.
 */
package coffee.fore2.fore.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.LocationNotFoundCmp
import coffee.fore2.fore.viewmodel.AddressListViewModel

/** What went wrong behind an empty list; NONE is a plain empty list. */
enum class QueueEmptyViewErrorType {
    /**
     * Callers pass one of these kinds; QueueEmptyView as written draws the same layout for all
     * three.
     */
    NONE, NETWORK, SERVER
}

/** An empty list: a title, a description and one action. */
@Composable
fun QueueEmptyView(
    title: String,
    description: String,
    icAction: String,
    errorType: QueueEmptyViewErrorType,
    onActionClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, textAlign = TextAlign.Center)
        Text(text = description, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
        // icAction is shown as the button's label text, and a click goes straight to
        // onActionClick.
        TextButton(onClick = onActionClick) { Text(text = icAction) }
    }
}

/** Nothing found for the search. */
@Composable
fun QueueNotFound() {
    LocationNotFoundCmp(modifier = Modifier.fillMaxSize())
}

/**
 * The address search: typing searches the saved addresses and switches to SEARCH mode, closing
 * goes back to the list.
 */
@Composable
fun AddressSearchBar(context: Context, viewModel: AddressListViewModel) {
    // remember reads viewModel.searchText only on first composition; later edits flow from this
    // state into the view model, not back.
    val text = remember { mutableStateOf(viewModel.searchText) }
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // On each keystroke, the text is stored, the mode is set to SEARCH, and search runs before
        // results are read. addresses then takes whatever results holds at that moment, or an
        // empty list when results or its addresses are null.
        TextField(
            modifier = Modifier.weight(1f),
            value = text.value,
            placeholder = { Text(text = context.getString(R.string.address_search_hint)) },
            singleLine = true,
            onValueChange = { typed: String ->
                text.value = typed
                viewModel.searchText = typed
                viewModel.viewMode.value = AddressListViewModel.ViewMode.SEARCH
                viewModel.search(typed)
                viewModel.addresses.value = viewModel.results.value?.addresses ?: emptyList()
            }
        )
        // Closing clears the text and returns to LIST mode but leaves addresses as the last search
        // set them.
        TextButton(onClick = {
            text.value = ""
            viewModel.searchText = ""
            viewModel.viewMode.value = AddressListViewModel.ViewMode.LIST
        }) { Text(text = "✕") }
    }
}

/** Delivers [subject]'s values to [observer] while [owner] lives (the address screen's view). */
fun <T : Any> io.reactivex.rxjava3.subjects.PublishSubject<T>.observe(
    owner: androidx.lifecycle.LifecycleOwner,
    observer: androidx.lifecycle.Observer<in T?>
) {
    // The empty error handler keeps an error from the subject from reaching RxJava's global error
    // handler. After an error, no further values arrive.
    val disposable = subscribe({ observer.onChanged(it) }, { })
    // Values are delivered in any lifecycle state while subscribed; only destruction of the owner
    // ends the subscription.
    owner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
            disposable.dispose()
        }
    })
}
