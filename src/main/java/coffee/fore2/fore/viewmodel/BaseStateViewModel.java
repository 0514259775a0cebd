/*
 * A ViewModel with no state or behaviour beyond its base class.
 */
package coffee.fore2.fore.viewmodel;

public final class BaseStateViewModel extends androidx.lifecycle.ViewModel {
}
