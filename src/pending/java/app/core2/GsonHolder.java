package app.core2;

import com.google.gson.f_2;

/**
 * Holds one shared instance, created once when the class is loaded.
 */
public abstract class GsonHolder {

    /**
     * Every user of this static field shares the same object.
     */
    public static final f_2 gson = new f_2();
}
