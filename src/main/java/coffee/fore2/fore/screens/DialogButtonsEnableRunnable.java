/*
 * Turns a DetailsDialog back on when run: both rows and both labels are enabled, and then the
 * dialog is made cancelable. The two variants do identical work, so the variant value does not
 * change the result.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.uiparts.DetailsDialog;

public final class DialogButtonsEnableRunnable implements Runnable {
    public final int variant;
    public final DetailsDialog dialog;

    public DialogButtonsEnableRunnable(DetailsDialog detailsDialog, int variant) {
        this.variant = variant;
        this.dialog = detailsDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0: {
                DetailsDialog detailsDialog = this.dialog;
                detailsDialog.firstRow.setEnabled(true);
                detailsDialog.firstLabel.setEnabled(true);
                detailsDialog.secondRow.setEnabled(true);
                detailsDialog.secondLabel.setEnabled(true);
                // Cancelable is restored only after all four views have been enabled.
                detailsDialog.setCancelable(true);
                return;
            }
            default: {
                DetailsDialog detailsDialog = this.dialog;
                detailsDialog.firstRow.setEnabled(true);
                detailsDialog.firstLabel.setEnabled(true);
                detailsDialog.secondRow.setEnabled(true);
                detailsDialog.secondLabel.setEnabled(true);
                detailsDialog.setCancelable(true);
                return;
            }
        }
    }
}
