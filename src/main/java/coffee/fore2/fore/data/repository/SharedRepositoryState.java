/*
 * Holds static repository caches. When the class is first initialized, it subscribes the loyalty
 * reset and error handlers to the login status subject.
 */
package coffee.fore2.fore.data.repository;

import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.EmptyList;

/**
 * Shared static caches for the repositories (cache map, pending list and cached loyalty info).
 */
public abstract class SharedRepositoryState {
    public static LoyaltyInfoModel loyaltyInfo = new LoyaltyInfoModel();
    public static final HashMap cacheMap;
    public static final ArrayList pendingList;

    static {
        EmptyList empty = EmptyList.INSTANCE;
        cacheMap = new HashMap<>();
        pendingList = new ArrayList<>();

        // This subscription runs once, during class initialization, so the handlers attach only
        // after something first touches this class.
        UserRepository.loginStatusSubject.subscribe(
                RepositoryLoginObserver.loyaltyResetter,
                RepositoryLoginObserver.loyaltyErrorReporter);
    }
}
