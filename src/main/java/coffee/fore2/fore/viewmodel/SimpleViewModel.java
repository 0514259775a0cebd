package coffee.fore2.fore.viewmodel;

/**
 * Has no state of its own.
 */
public final class SimpleViewModel extends androidx.lifecycle.ViewModel {
    /** Opens the share sheet for text, titled title (FreeCoffeeClickListener). */
    public final void shareText(String text, String title) {
        coffee.fore2.fore.data.repository.IntentHelper.INSTANCE.shareText(text, title);
    }
}
