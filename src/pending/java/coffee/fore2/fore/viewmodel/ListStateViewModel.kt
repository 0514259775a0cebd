package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.compose.runtime.ParcelableSnapshotMutableState

/**
 * Both lists start empty and are snapshot state, so replacing them through the updater triggers
 * recomposition.
 */
class ListStateViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    val items: ParcelableSnapshotMutableState<List<Any?>> = androidx.compose.runtime.mutableStateOf(listOf<Any?>(), androidx.compose.runtime.structuralEqualityPolicy())
    val selectedItems: ParcelableSnapshotMutableState<List<Any?>> = androidx.compose.runtime.mutableStateOf(listOf<Any?>(), androidx.compose.runtime.structuralEqualityPolicy())
}
