/*
 * Maps FileWalkDirection ordinals to case numbers, TOP_DOWN 1 and BOTTOM_UP 2, so a switch can
 * branch on them; constants missing at run time stay 0.
 */
package file;

import kotlin.io.FileWalkDirection;

public abstract class FileWalkDirectionSwitchMap {
    public static final int[] $SwitchMap$kotlin$io$FileWalkDirection;

    static {
        int[] is = new int[FileWalkDirection.values().length];
        try {
            is[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$io$FileWalkDirection = is;
    }
}
