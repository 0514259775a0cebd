package coffee.fore2.fore.utils;

import androidx.compose.ui.text.font.k_2;
import androidx.compose.ui.text.font.r_2;
import androidx.compose.ui.text.font.u_2;
import androidx.compose.ui.text.font.v;
import kotlin.collections.q_2;

/**
 * Compose font families shared by the app: a main family and an accent family.
 */
public abstract class FontFamilies {
    public static final k_2 fontFamily;
    public static final k_2 accentFontFamily;

    // Both families are built from bundled font resources, one font per weight.
    static {
        // Six weights for the main family; the accent family below has only four of them.
        v[] fonts = {u_2.a(2131296259, r_2.i, 12), u_2.a(2131296260, r_2.k, 12), u_2.a(2131296261, r_2.p, 12), u_2.a(2131296263, r_2.q, 12), u_2.a(2131296257, r_2.r, 12), u_2.a(2131296258, r_2.t, 12)};
        fontFamily = new k_2(q_2.c(fonts));
        v[] accentFonts = {u_2.a(2131296266, r_2.k, 12), u_2.a(2131296267, r_2.p, 12), u_2.a(2131296268, r_2.q, 12), u_2.a(2131296265, r_2.r, 12)};
        accentFontFamily = new k_2(q_2.c(accentFonts));
    }

    /**
     * Only the main family has a getter; the accent family is read through its field.
     */
    public static final k_2 getFontFamily() {
        return fontFamily;
    }
}
