package coffee.fore2.fore.data.repository;

/**
 * Review defaults and the login-status subscription that resets auth state.
 */
public abstract class ReviewDefaults {
    public static final int initialStep = 0;

    static {
        // Runs on first class load, so auth state resets on every later login-status change.
        UserRepository.loginStatusSubject.subscribe(
                RepositoryLoginObserver.authStateResetter, yb.c_2.d);
    }
}
