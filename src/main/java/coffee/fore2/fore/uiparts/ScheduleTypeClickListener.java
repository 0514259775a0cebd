/*
 * Routes a click to its StoreInfoBottomSheet owner by the kind fixed at construction. Kind 0
 * applies the pickup schedule type and 1 applies delivery. Any other value casts the owner's
 * schedule-click subject to PublishSubject and pushes Unit to its subscribers.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.Unit;

public final class ScheduleTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final StoreInfoBottomSheet owner;


    public ScheduleTypeClickListener(StoreInfoBottomSheet owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final  void onClick(View view) {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                ((io.reactivex.rxjava3.subjects.PublishSubject)owner.getScheduleClicksSubject()).onNext(Unit.INSTANCE);
            } else {
                this.owner.applyScheduleType(ModalBottomStoreInfo.ScheduleType.DELIVERY);
            }
        } else {
            this.owner.applyScheduleType(ModalBottomStoreInfo.ScheduleType.PICKUP);
        }
    }
}
