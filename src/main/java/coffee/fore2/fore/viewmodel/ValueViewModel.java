package coffee.fore2.fore.viewmodel;

/**
 * Holds a single value that starts unset.
 */
public final class ValueViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData value;

    public ValueViewModel() {
        androidx.lifecycle.MutableLiveData valueData = new androidx.lifecycle.MutableLiveData();
        this.value = valueData;
    }

    /** The value under the name the account screen reads it by: the signed-in user's profile. */
    public androidx.lifecycle.MutableLiveData getProfile() {
        return value;
    }

}
