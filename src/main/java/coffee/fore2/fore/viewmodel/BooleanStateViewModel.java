package coffee.fore2.fore.viewmodel;

/**
 * Holds one Boolean flag that starts false.
 */
public final class BooleanStateViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData flag;

    public BooleanStateViewModel() {
        androidx.lifecycle.MutableLiveData flagData = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
        this.flag = flagData;
    }

    /** Sets the flag to whether a Google account is signed in on this device. */
    public final void checkLoginStatus() {
        com.google.android.gms.auth.api.signin.GoogleSignInClient client = coffee.fore2.fore.services.GoogleSignInService.INSTANCE.getClient();
        flag.setValue(client != null
                && com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(client.getApplicationContext()) != null);
    }

    /** Disconnects the Google account from the app; the flag turns false when done. */
    public final void revokeAccess() {
        coffee.fore2.fore.services.GoogleSignInService.INSTANCE.disconnect(done -> {
            flag.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Signs the Google account out; the flag turns false when done. */
    public final void signOut() {
        coffee.fore2.fore.services.GoogleSignInService.INSTANCE.signOut(done -> {
            flag.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        });
    }
}
