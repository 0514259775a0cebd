package coffee.fore2.fore.data.repository;

import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;

import session.Session;
import session.SessionListener;

/**
 * Session-related static state and its login-status subscription.
 */
public abstract class SessionStore {
    public static Session sessionService;
    public static Object sessionItems;
    public static LinkedHashMap sessionCache;
    public static SessionListener sessionListener;

    static {
        sessionService = new Session();
        sessionItems = EmptyList.INSTANCE;
        sessionCache = new LinkedHashMap<>();
        sessionListener = new SessionListener();

        // Registered when this class loads, so the product state resets on each login-status
        // change from then on.
        UserRepository.loginStatusSubject.subscribe(
                RepositoryLoginObserver.productStateResetter,
                RepositoryLoginObserver.addressRepoErrorReporter2);
    }
}
