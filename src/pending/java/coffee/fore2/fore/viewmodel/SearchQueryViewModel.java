package coffee.fore2.fore.viewmodel;

/**
 * query is a plain field kept apart from the text live data.
 */
public final class SearchQueryViewModel extends androidx.lifecycle.ViewModel {
    public String query;
    public final androidx.lifecycle.K_2 text;
    public final androidx.lifecycle.K_2 textView;

    public SearchQueryViewModel() {
        androidx.lifecycle.K_2 textData = new androidx.lifecycle.K_2();
        this.text = textData;
        this.textView = textData;
    }
}
