package coffee.fore2.fore.viewmodel;

/**
 * Holds a single value that starts unset.
 */
public final class ValueViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.K_2 value;

    public ValueViewModel() {
        androidx.lifecycle.K_2 valueData = new androidx.lifecycle.K_2();
        this.value = valueData;
    }

}
