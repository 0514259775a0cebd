/*
 * Holds int arrays of attribute resource ids for styled-attribute lookups and fixes them up once
 * at class load. The static block fills attrSet1 to attrSet39. It then rewrites, in place, every
 * entry whose upper 16 bits are 0x7f04 so that it carries 0x7f01 with the same low 16 bits. Fields
 * declared after the block either alias one of those arrays or are built from R ids, and they are
 * not passed through the rewrite. All arrays are public and mutable, and several fields share one
 * array object.
 */
package coffee.fore2.fore;

/**
 * Abstract with only static members, so it cannot be instantiated directly and is used only
 * through its fields.
 */
public abstract class ThemeAttrIds {
    // Attribute IDs for styled attributes used in resources.
    public static final int[] attrSet1;
    /**
     * Each attrSetN is a final reference, but its contents change in the loop at the end of the
     * static block; code outside the class reads them only after initialisation has finished.
     */
    public static final int[] attrSet2;
    public static final int[] attrSet3;
    public static final int[] attrSet4;
    public static final int[] attrSet5;
    public static final int[] attrSet6;
    public static final int[] attrSet7;
    public static final int[] attrSet8;
    public static final int[] attrSet9;
    public static final int[] attrSet10;
    public static final int[] attrSet11;
    public static final int[] attrSet12;
    public static final int[] attrSet13;
    public static final int[] attrSet14;
    public static final int[] attrSet15;
    public static final int[] attrSet16;
    public static final int[] attrSet17;
    public static final int[] attrSet18;
    public static final int[] attrSet19;
    public static final int[] attrSet20;
    public static final int[] attrSet21;
    public static final int[] attrSet22;
    public static final int[] attrSet23;
    public static final int[] attrSet24;
    public static final int[] attrSet25;
    public static final int[] attrSet26;
    public static final int[] attrSet27;
    public static final int[] attrSet28;
    public static final int[] attrSet29;
    public static final int[] attrSet30;
    public static final int[] attrSet31;
    public static final int[] attrSet32;
    public static final int[] attrSet33;
    public static final int[] attrSet34;
    public static final int[] attrSet35;
    public static final int[] attrSet36;
    public static final int[] attrSet37;
    public static final int[] attrSet38;
    public static final int[] attrSet39;

    static {
        // In every array the values below 2130968576 come first and the larger ones follow in
        // ascending order. The rewrite lowers all of the larger ones by the same amount, so they
        // stay sorted and still above the smaller ones.
        attrSet1 = new int[]{
                16843033,
                2130969919,
                2130969979
        };
        attrSet2 = new int[]{
                16842766,
                16842901,
                16843033,
                16843087,
                16843660,
                2130968761
        };
        attrSet3 = new int[]{
                16842766,
                16842901,
                16843087,
                16843660,
                2130968761
        };
        attrSet4 = new int[]{
                16842766,
                16843087,
                16843660,
                2130968761
        };
        attrSet5 = new int[]{
                16842904,
                16843087,
                2130968762,
                2130969265,
                2130969979
        };
        attrSet6 = new int[]{
                16843883
        };
        attrSet7 = new int[]{
                16843087,
                2130968996
        };
        attrSet8 = new int[]{
                16843174,
                16843782,
                16843783
        };
        attrSet9 = new int[]{
                2130969919,
                2130969979,
                2130970112
        };
        attrSet10 = new int[]{
                16843087,
                2130969891,
                2130969892,
                2130969893,
                2130969894
        };
        // attrSet11, attrSet27, attrSet35 and attrSet37 hold the same single value but are four
        // distinct array objects, so a write to one does not reach the others.
        attrSet11 = new int[]{
                16843087
        };
        attrSet12 = new int[]{
                16843565,
                2130969306,
                2130969310,
                2130969330,
                2130969339
        };
        attrSet13 = new int[]{
                16842766,
                16843087,
                16843088,
                16843101,
                16843104,
                16843161,
                16843296,
                16843379,
                16843660,
                2130969293,
                2130969979
        };
        attrSet14 = new int[]{
                16842766,
                16843087,
                16843088,
                16843101,
                16843104,
                16843296,
                16843660,
                2130969979
        };
        attrSet15 = new int[]{
                16842766,
                16843087,
                16843088,
                16843101,
                16843104,
                16843161,
                16843296,
                2130969979
        };
        attrSet16 = new int[]{
                16842766,
                16843087,
                16843088,
                16843101,
                16843104,
                16843161,
                16843296,
                2130969895,
                2130969979
        };
        attrSet17 = new int[]{
                16843040
        };
        attrSet18 = new int[]{
                16843087,
                2130968997
        };
        attrSet19 = new int[]{
                16843033
        };
        attrSet20 = new int[]{
                16842904,
                16843087,
                2130969632,
                2130969633
        };
        attrSet21 = new int[]{
                2130968616,
                2130970079
        };
        attrSet22 = new int[]{
                2130969304,
                2130969305
        };
        attrSet23 = new int[]{
                2130969890,
                2130970047,
                2130970048
        };
        // attrSet24, attrSet34 and attrSet38 have equal contents as separate arrays;
        // placeholderEmptyContent, countryRadioItemAttrs and SelectActionBar each alias a
        // different one of them.
        attrSet24 = new int[]{
                16843087,
                2130969979
        };
        attrSet25 = new int[]{
                16843033,
                16843087,
                2130969979
        };
        attrSet26 = new int[]{
                2130969264,
                2130969979
        };
        attrSet27 = new int[]{
                16843087
        };
        attrSet28 = new int[]{
                2130969445,
                2130969446,
                2130969447,
                2130969448
        };
        attrSet29 = new int[]{
                16843565,
                2130968885,
                2130969330,
                2130969864,
                2130969898
        };
        // Same contents as attrSet4, yet a separate array object.
        attrSet30 = new int[]{
                16842766,
                16843087,
                16843660,
                2130968761
        };
        attrSet31 = new int[]{
                16842804,
                16843087,
                16843088,
                2130968678,
                2130969022,
                2130969025,
                2130969077,
                2130969223,
                2130969246,
                2130969636,
                2130969922,
                2130969923,
                2130970083
        };
        attrSet32 = new int[]{
                16843161,
                2130970043,
                2130970044
        };
        attrSet33 = new int[]{
                2130970042,
                2130970043,
                2130970044
        };
        attrSet34 = new int[]{
                16843087,
                2130969979
        };
        attrSet35 = new int[]{
                16843087
        };
        attrSet36 = new int[]{
                16842804,
                16842913,
                16842914,
                16843087,
                2130969979
        };
        attrSet37 = new int[]{
                16843087
        };
        attrSet38 = new int[]{
                16843087,
                2130969979
        };
        attrSet39 = new int[]{
                16842766,
                16843014,
                2130969264,
                2130970047,
                2130970048
        };
        // The app's attrs were numbered 0x7f04xxxx; aapt 1 gives attrs type 0x01, and
        // res/values/public.xml pins them at 0x7f01xxxx with the same low bits, so order holds.
        int[][] sets = {attrSet1, attrSet2, attrSet3, attrSet4, attrSet5, attrSet6, attrSet7, attrSet8,
                attrSet9, attrSet10, attrSet11, attrSet12, attrSet13, attrSet14, attrSet15, attrSet16,
                attrSet17, attrSet18, attrSet19, attrSet20, attrSet21, attrSet22, attrSet23, attrSet24,
                attrSet25, attrSet26, attrSet27, attrSet28, attrSet29, attrSet30, attrSet31, attrSet32,
                attrSet33, attrSet34, attrSet35, attrSet36, attrSet37, attrSet38, attrSet39};
        // Each of attrSet1 to attrSet39 is visited once. attrSet0 and the R-based tables below are
        // not in this list, so their values stay as R defines them.
        for (int[] set : sets) {
            for (int i = 0; i < set.length; i++) {
                // The unsigned shift keeps the test on the top 16 bits even if the sign bit were
                // set. Smaller values such as 16843033, which is 0x01010119, fail the test and
                // stay unchanged.
                if ((set[i] >>> 16) == 0x7f04) {
                    // Example: 2130969919 is 0x7f04053f. The mask keeps 0x053f and the OR gives
                    // 0x7f01053f, which is 2130773311. A rewritten value no longer matches, so a
                    // second pass would change nothing.
                    set[i] = 0x7f010000 | (set[i] & 0xffff);
                }
            }
        }
    }
    // Tables that the custom views name by their view. Declared after the static block, so each one
    // that reuses a table above is read after the block has filled and remapped it.
    public static final int[] headerBarAttrs = attrSet10;
    /**
     * headerBarAttrs and loginHeaderBar name the same array object as attrSet10, so all three see
     * the remapped values and any write made through one of them.
     */
    public static final int[] loginHeaderBar = attrSet10;
    public static final int[] photoPreview = attrSet1;
    public static final int[] placeholderEmptyContent = attrSet24;
    public static final int[] placeholderImageEmptyContent = attrSet25;
    public static final int[] loginInputText = attrSet15;
    public static final int[] VerificationItem = attrSet39;
    public static final int[] ROOM_ATTRS = attrSet26;
    public static final int[] multiLanguageRadioItem = attrSet22;
    public static final int[] countryRadioItemAttrs = attrSet34;
    public static final int[] SelectActionBar = attrSet38;
    public static final int[] StoreInfoSchedule = attrSet27;
    public static final int[] navigationHomeMenuItemIcon = attrSet19;
    /**
     * Taken straight from R.styleable, so the remap loop never touches this table.
     */
    public static final int[] ComponentNavigationHomeReferal = R.styleable.ComponentNavigationHomeReferal;
    // Tables with no counterpart above, made of the app's attrs in ascending id order:
    // step index, label, step count
    public static final int[] attrSet0 = {R.attr.itemExtra, R.attr.label, R.attr.segmentCount};
    // instruction style, step count, title
    public static final int[] bluInstructionItem = {R.attr.itemStyle, R.attr.itemExtra, R.attr.label};
    // ticket type, ticket shown for detail
    public static final int[] PackageVoucherTicket = {R.attr.enabled, R.attr.is_enabled};
    // circle colour
    public static final int[] circleTextAttrs = {R.attr.backgroundTint};
    // item style, selected, active, start text, end text
    public static final int[] StoreInfoScheduleItem = {R.attr.listItemStyle, R.attr.itemExtra, R.attr.is_enabled, R.attr.label, R.attr.text};
}
