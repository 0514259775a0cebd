package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.data.repository.FavoriteRepository;
import coffee.fore2.fore.data.repository.RepositoryLoginObserver;
import coffee.fore2.fore.data.repository.StoreRepository;
import coffee.fore2.fore.data.repository.UserRepository;
import coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher;

/**
 * Decides whether favorites need fetching again.
 */
public final class RefreshViewModel extends androidx.lifecycle.ViewModel {
    public long refreshIntervalMillis = 5L;
    public boolean firstLoad = true;

    public RefreshViewModel() {
        UserRepository.loginStatusSubject.subscribe(new PurchasableCallbackDispatcher(this, 14), RepositoryLoginObserver.productErrorReporter);
    }

    public final boolean shouldRefresh() {
        int expired;
        // at least five seconds since the last fetch
        if (System.currentTimeMillis() - FavoriteRepository.INSTANCE.getLastFetchTime() >= 5000L) {
            expired = 1;
        } else {
            expired = 0;
        }
        boolean storeChanged = StoreRepository.INSTANCE.getCurrentStoreId() != FavoriteRepository.INSTANCE.getLastFetchStoreId();
        // A refresh happens on the first load, after the data expires, or when the store has
        // changed, whichever comes first.
        if (expired != 0 || storeChanged || this.firstLoad) {
            return true;
        }
        return false;
    }

    /** Marks the favorites stale, so the next shouldRefresh() check fetches them again. */
    public final void refreshFavorites() {
        this.firstLoad = true;
    }

    /** The product a detail sheet opened from the developer screen shows. */
    public String currentProductId = "";

    public final void setCurrentProductId(String productId) {
        this.currentProductId = productId;
    }
}
