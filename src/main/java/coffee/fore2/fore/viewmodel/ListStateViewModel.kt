/*
 * Holds two Compose state lists that StateListUpdater replaces whole. Structural equality means
 * that assigning an equal list causes no recomposition.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.compose.runtime.MutableState

class ListStateViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    val items: MutableState<List<Any?>> = androidx.compose.runtime.mutableStateOf(listOf(), androidx.compose.runtime.structuralEqualityPolicy())
    val selectedItems: MutableState<List<Any?>> = androidx.compose.runtime.mutableStateOf(listOf(), androidx.compose.runtime.structuralEqualityPolicy())
}
