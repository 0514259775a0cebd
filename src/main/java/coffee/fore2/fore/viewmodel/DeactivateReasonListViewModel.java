/*
 * Holds the list state of a reasons screen: a LiveData that starts as an empty list and is exposed
 * under two fields, plus a publish subject.
 */
package coffee.fore2.fore.viewmodel;

import kotlin.collections.EmptyList;

import rx.SubjectFactory;

public final class DeactivateReasonListViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData items;
    public final androidx.lifecycle.MutableLiveData visibleItems;
    public final io.reactivex.rxjava3.subjects.PublishSubject searchSubject;

    public DeactivateReasonListViewModel() {
        androidx.lifecycle.MutableLiveData itemsData = new androidx.lifecycle.MutableLiveData(EmptyList.INSTANCE);
        this.items = itemsData;
        // This is the same object as items, so a write through either field is seen through both.
        this.visibleItems = itemsData;

        this.searchSubject = SubjectFactory.newSubject("create(...)");
    }
}
