/*
 * Keeps a cache of product lists keyed by two levels of Integer, plus an item-list LiveData that
 * starts empty and is exposed as both items and itemsView.
 */
package coffee.fore2.fore.viewmodel;

import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;

public final class MapStateViewModel extends androidx.lifecycle.ViewModel {

    /**
     * LinkedHashMap keeps the outer keys in insertion order when iterated.
     */
    public final LinkedHashMap<Integer, java.util.Map<Integer, java.util.List<coffee.fore2.fore.data.model.BYOSProductModel>>> cache;
    public final androidx.lifecycle.MutableLiveData items;
    public final androidx.lifecycle.MutableLiveData itemsView;

    public MapStateViewModel() {
        this.cache = new LinkedHashMap();
        androidx.lifecycle.MutableLiveData itemsData = new androidx.lifecycle.MutableLiveData(EmptyList.INSTANCE);
        this.items = itemsData;
        // This is the same instance as items.
        this.itemsView = itemsData;
    }
}
