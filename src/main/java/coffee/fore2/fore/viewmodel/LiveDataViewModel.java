/*
 * Exposes one MutableLiveData with no initial value under two fields, state and stateView.
 */
package coffee.fore2.fore.viewmodel;

public final class LiveDataViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData state;
    public final androidx.lifecycle.MutableLiveData stateView;

    public LiveDataViewModel() {
        androidx.lifecycle.MutableLiveData stateData = new androidx.lifecycle.MutableLiveData();
        this.state = stateData;
        // This is the same instance as state, so getValue on either returns null until something
        // is set.
        this.stateView = stateData;
    }

}
