/*
 * Holds per-session app state: lifecycle counters and the current activity as statics, plus
 * instance flags and attribution fields. Access goes through three separate guards. stateLock
 * covers paused, eventLock covers pendingFetch and appLaunched, and the object's own monitor
 * covers source, medium, campaign and campaignParams. The attribution setters keep the first value
 * stored, so a new value is taken only after the matching clear method has reset the field to
 * null.
 */
package app.callbacks;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public final class SessionState {

    /**
     * Held weakly so that this static does not keep a finished activity from being collected.
     */
    public static WeakReference currentActivity;

    public static int resumedCount;

    public static int startedCount = 0;

    public static boolean foregroundFlag = false;

    public long sessionStartTime = 0;

    public boolean paused = false;

    public final Object stateLock = new Object();

    public int sessionCount = 0;

    public boolean appLaunched = false;

    /**
     * Starts true, unlike the other instance flags.
     */
    public boolean pendingFetch = true;

    public boolean wasInBackground = false;

    public boolean notifyEnabled = false;

    public boolean pushEnabled = false;

    public boolean inAppEnabled = false;

    public int retryCountValue = 0;

    public final Object eventLock = new Object();

    public final HashMap entries = new HashMap();

    public long lastTimestamp = 0;

    public String source = null;

    public String medium = null;

    public String campaign = null;

    public JSONObject campaignParams = null;

    public boolean processed = false;

    /**
     * Returns null both when no reference was ever stored and when the referenced activity has
     * already been collected.
     */
    public static Activity getCurrentActivity() {
        Reference weakReference = currentActivity;
        if (weakReference == null) {
            return null;
        }
        return (Activity) weakReference.get();
    }

    public final synchronized void clearCampaign() {
        this.campaign = null;
    }

    public final synchronized void clearMedium() {
        this.medium = null;
    }

    public final synchronized void clearCampaignParams() {
        this.campaignParams = null;
    }

    public final synchronized String getCampaign() {
        return this.campaign;
    }

    /**
     * Takes eventLock, the lock setAppLaunched also uses, so this read is ordered with writes made
     * under that lock.
     */
    public final boolean isPendingFetch() {
        boolean z;
        synchronized (this.eventLock) {
            z = this.pendingFetch;
        }
        return z;
    }

    public final synchronized String getSource() {
        return this.source;
    }

    /**
     * Uses stateLock rather than the object monitor, so it does not contend with the synchronized
     * attribution methods.
     */
    public final boolean isPaused() {
        boolean z;
        synchronized (this.stateLock) {
            z = this.paused;
        }
        return z;
    }

    public final void setPaused(boolean z) {
        synchronized (this.stateLock) {
            this.paused = z;
        }
    }

    /**
     * First write wins. For example, setCampaign("a") followed by setCampaign("b") leaves "a"
     * until clearCampaign runs.
     */
    public final synchronized void setCampaign(String str) {
        if (this.campaign == null) {
            this.campaign = str;
        }
    }

    public final void setAppLaunched(boolean z) {
        synchronized (this.eventLock) {
            this.appLaunched = z;
        }
    }

    public final synchronized void setMedium(String str) {
        if (this.medium == null) {
            this.medium = str;
        }
    }

    public final synchronized void setSource(String str) {
        if (this.source == null) {
            this.source = str;
        }
    }

    public final synchronized void setCampaignParams(JSONObject jSONObject) {
        if (this.campaignParams == null) {
            this.campaignParams = jSONObject;
        }
    }
}
