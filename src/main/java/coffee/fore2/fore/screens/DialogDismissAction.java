/*
 * Action for a permission message sheet. When invoked, it either asks for location permission
 * again or opens the app settings, and then it dismisses the sheet. Both kind values behave the
 * same way.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.repository.IntentHelper;
import coffee.fore2.fore.data.repository.PermissionHelper;
import coffee.fore2.fore.uiparts.MessageSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int kind;
    public final MessageSheet dialog;

    public DialogDismissAction(MessageSheet sheet, int i) {
        this.kind = i;
        // Both branches only store the sheet. Reading PermissionHelper.permissionTypes, a static
        // field, makes sure PermissionHelper is initialized before invoke uses it.
        switch (this.kind) {
            case 1:
                Object obj = PermissionHelper.permissionTypes;
                this.dialog = sheet;
                return;
            default:
                Object obj2 = PermissionHelper.permissionTypes;
                this.dialog = sheet;
                return;
        }
    }

    @Override
    public final Object invoke() {
        MessageSheet dialog = this.dialog;
        switch (this.kind) {
            case 0:
                Object obj = PermissionHelper.permissionTypes;
                // If shouldShowRationale is true, the location permission request runs again. If
                // it is false, the app settings screen opens.
                if (PermissionHelper.shouldShowRationale()) {
                    PermissionHelper.requestLocationPermission();
                } else {
                    IntentHelper.openAppSettings();
                }
                // The dismiss call runs after either branch, so the sheet closes whether the
                // prompt or the settings screen was opened.
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                Object obj2 = PermissionHelper.permissionTypes;
                if (PermissionHelper.shouldShowRationale()) {
                    PermissionHelper.requestLocationPermission();
                } else {
                    IntentHelper.openAppSettings();
                }
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
