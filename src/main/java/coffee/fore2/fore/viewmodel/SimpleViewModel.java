package coffee.fore2.fore.viewmodel;

/**
 * Has no state of its own.
 */
public final class SimpleViewModel extends androidx.lifecycle.ViewModel {
}
