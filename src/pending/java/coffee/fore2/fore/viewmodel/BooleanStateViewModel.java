package coffee.fore2.fore.viewmodel;

/**
 * Holds one Boolean flag that starts false.
 */
public final class BooleanStateViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.K_2 flag;

    public BooleanStateViewModel() {
        androidx.lifecycle.K_2 flagData = new androidx.lifecycle.K_2(Boolean.FALSE);
        this.flag = flagData;
    }
}
