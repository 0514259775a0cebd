package coffee.fore2.fore.data.repository;

import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;

import referral.ReferralSummary;
import referral.ReferralUserInfo;

/**
 * Session-related static state and its login-status subscription.
 */
public abstract class SessionStore {
    public static ReferralUserInfo sessionService;
    public static Object sessionItems;
    public static LinkedHashMap sessionCache;
    public static ReferralSummary sessionListener;
    /** Put in a list's LiveData while its request is outstanding: no items yet. */
    public static final java.util.List<Object> LOADING = new java.util.ArrayList<>();

    static {
        sessionService = new ReferralUserInfo();
        sessionItems = EmptyList.INSTANCE;
        sessionCache = new LinkedHashMap<>();
        sessionListener = new ReferralSummary();

        // Registered when this class loads, so the product state resets on each login-status
        // change from then on.
        UserRepository.loginStatusSubject.subscribe(
                RepositoryLoginObserver.productStateResetter,
                RepositoryLoginObserver.addressRepoErrorReporter2);
    }
}
