// Stand-in for the materialpikachu library's R class, which no registry serves: the one resource
// the app names through it, pointing at a plain Android resource.
package com.sayurbox.materialpikachu;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        /** A standard bar height; Android's 48dp icon size stands in for the library's dimension. */
        public static final int mpikachu_standard = android.R.dimen.app_icon_size;
    }
}
