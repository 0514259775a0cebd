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

}
