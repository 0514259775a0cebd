/*
 * Shares one Gson instance through a static field created at class load.
 */
package app.core2;

import com.google.gson.Gson;

public abstract class GsonHolder {

    public static final Gson gson = new Gson();
}
