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
}
