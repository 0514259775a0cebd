package coffee.fore2.fore;

/**
 * The build settings the code reads. The Android Gradle plugin would generate this class; here it
 * is written by hand. The Blu wallet partner id is not in the sources: it stays empty until one is
 * configured.
 */
public final class BuildConfig {
    public static final String BLU_PARTNER_ID = "";
    public static final String BLU_ISO_LANG = "id";
    /** Base URL of the backend the relative request paths go to: the stand-in on this machine. */
    public static final String API_BASE_URL = "http://127.0.0.1:8080/";
    /**
     * The publishable key the payment SDK is initialised with at start (MainActivity). A test-mode
     * placeholder: no payment server is reachable here, and wallet payments are not available (the
     * wallet SDK is a stand-in in stubs/).
     */
    public static final String STRIPE_PUBLISHABLE_KEY = "pk_test_stand_in";

    private BuildConfig() {
    }
}
