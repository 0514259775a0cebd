/*
 * Keeps a birth-date dialog's day wheel in step with its year and month wheels. Whenever either of
 * those wheels settles on an item, the day picker is given the current year and a 1-based month.
 * The index from the event is used for the wheel that changed, and the other wheel's position is
 * read from the dialog.
 */
package coffee.fore2.fore.uiparts;

import com.aigestudio.wheelpicker.WheelPicker;

import com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener;

public final class YearMonthWheelListener implements OnItemSelectedListener {
    public final BirthDatePickerDialog dialog;
    // 0: month wheel changed, otherwise: year wheel changed.
    public final int kind;

    public YearMonthWheelListener(BirthDatePickerDialog birthDatePickerDialog, int i) {
        this.kind = i;
        this.dialog = birthDatePickerDialog;
    }

    @Override // com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener
    public final void onItemSelected(WheelPicker wheelPicker, Object obj, int i) {
        switch (this.kind) {
            case 0:
                BirthDatePickerDialog birthDatePickerDialog = this.dialog;
                int currentItemPosition = birthDatePickerDialog.getYearPicker().getCurrentItemPosition();
                int i2 = birthDatePickerDialog.getMinYear();
                // The year is minYear plus the year wheel's index, and the month is the 0-based
                // index plus one. For example, minYear 1950, year index 40 and month index 1 give
                // 1990 and 2.
                birthDatePickerDialog.getDayPicker().setYearAndMonth(currentItemPosition + i2, i + 1);
                return;
            default:
                BirthDatePickerDialog birthDatePickerDialog2 = this.dialog;
                int currentItemPosition2 = birthDatePickerDialog2.getMonthPicker().getCurrentItemPosition();
                int i3 = birthDatePickerDialog2.getMinYear();
                birthDatePickerDialog2.getDayPicker().setYearAndMonth(i + i3, currentItemPosition2 + 1);
                return;
        }
    }
}
