/*
 * Holds a search query string, which is null until set, and a text LiveData with no initial value
 * that the text and textView fields share.
 */
package coffee.fore2.fore.viewmodel;

public final class SearchQueryViewModel extends androidx.lifecycle.ViewModel {
    public String query;
    public final androidx.lifecycle.MutableLiveData text;
    public final androidx.lifecycle.MutableLiveData textView;

    public SearchQueryViewModel() {
        androidx.lifecycle.MutableLiveData textData = new androidx.lifecycle.MutableLiveData();
        this.text = textData;
        this.textView = textData;
    }
}
