package coffee.fore2.fore.viewmodel;

/**
 * state and stateView are one object; the value starts unset.
 */
public final class LiveDataViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.K_2 state;
    public final androidx.lifecycle.K_2 stateView;

    public LiveDataViewModel() {
        androidx.lifecycle.K_2 stateData = new androidx.lifecycle.K_2();
        this.state = stateData;
        this.stateView = stateData;
    }

}
