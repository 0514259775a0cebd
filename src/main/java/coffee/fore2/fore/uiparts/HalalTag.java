/*
 * Bottom sheet dialog whose getAuthToken override returns the fixed string "Halal"; its
 * constructor arguments go straight to the base dialog.
 */
package coffee.fore2.fore.uiparts;

import android.content.Context;

public final class HalalTag extends BaseBottomSheetDialog {
    @Override // coffee.fore2.fore.uiparts.BaseBottomSheetDialog
    public final String getAuthToken() {
        return "Halal";
    }

    public HalalTag(Context context, boolean z, boolean z2, int i) {
        super(context, z, z2, i);
    }
}
