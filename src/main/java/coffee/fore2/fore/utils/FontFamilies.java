package coffee.fore2.fore.utils;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.collections.ArraysKt;

/**
 * Compose font families shared by the app: a main family and an accent family.
 */
public abstract class FontFamilies {
    public static final FontListFontFamily fontFamily;
    public static final FontListFontFamily accentFontFamily;

    /** The main family, under the names the screens use for it. */
    public static final FontListFontFamily main;
    public static final FontListFontFamily primary;
    public static final FontListFontFamily appFontFamily;
    public static final FontListFontFamily appFont;
    public static final FontListFontFamily defaultFamily;
    /** The main family under the per-weight names some screens use (the weight is set on the text). */
    public static final FontListFontFamily regular;
    public static final FontListFontFamily extra_regular;
    public static final FontListFontFamily semi_bold;
    /** The main family, where a screen names the sans family it draws its texts in. */
    public static final FontListFontFamily GoogleSansFlexFontFamily;

    // Both families are built from bundled font resources, one font per weight.
    static {
        // Six weights for the main family; the accent family below has only four of them.
        Font[] fonts = {ResourceFontsKt.resourceFont(2131296259, FontWeight.Companion.getLight()), ResourceFontsKt.resourceFont(2131296260, FontWeight.Companion.getNormal()), ResourceFontsKt.resourceFont(2131296261, FontWeight.Companion.getMedium()), ResourceFontsKt.resourceFont(2131296263, FontWeight.Companion.getSemiBold()), ResourceFontsKt.resourceFont(2131296257, FontWeight.Companion.getBold()), ResourceFontsKt.resourceFont(2131296258, FontWeight.Companion.getExtraBold())};
        fontFamily = new FontListFontFamily(ArraysKt.asList(fonts));
        Font[] accentFonts = {ResourceFontsKt.resourceFont(2131296266, FontWeight.Companion.getNormal()), ResourceFontsKt.resourceFont(2131296267, FontWeight.Companion.getMedium()), ResourceFontsKt.resourceFont(2131296268, FontWeight.Companion.getSemiBold()), ResourceFontsKt.resourceFont(2131296265, FontWeight.Companion.getBold())};
        accentFontFamily = new FontListFontFamily(ArraysKt.asList(accentFonts));
        main = fontFamily;
        primary = fontFamily;
        appFontFamily = fontFamily;
        appFont = fontFamily;
        defaultFamily = fontFamily;
        regular = fontFamily;
        extra_regular = fontFamily;
        semi_bold = fontFamily;
        GoogleSansFlexFontFamily = fontFamily;
    }

    /**
     * Only the main family has a getter; the accent family is read through its field.
     */
    public static final FontListFontFamily getFontFamily() {
        return fontFamily;
    }
}
