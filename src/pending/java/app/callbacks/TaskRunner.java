/*
 * Runs one of many unrelated deferred jobs, chosen by an integer type code fixed at construction,
 * against a single target object that run() casts to the class that job expects. The jobs cover
 * analytics publishing, split-install receiver setup and storage cleanup, RPC timeouts and API
 * client connection steps. They also cover list auto-scrolling, drawer peeking, stream and file
 * pumping into async buffers, image cache trimming, realtime fetching with backoff, LiveData
 * flushing and payment screen setup. Most cases do their work once and return. Case 14 reposts
 * this same runnable on the animation timeline until a stop condition clears its animating flag.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.splitinstall.zzo;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.midtrans.sdk.corekit.models.MerchantPreferences;
import com.midtrans.sdk.corekit.models.snap.ItemDetails;
import com.midtrans.sdk.corekit.models.snap.MerchantData;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.abstracts.BaseActivity;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

import io.sentry.android.core.SentryLogcatAdapter;

import j$.util.DesugarCollections;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import actions.DeferredAction;
import adapters.LayoutUpdater;
import app.adapter.MultiTypeAdapter;
import app.appsflyer.AnalyticsHolder;
import apiclient.AvailabilityNotifier;
import apiclient.ClientConnection;
import apiclient.ClientStateMachine;
import apiclient.ConnectionCallbackHolder;
import asynccallbacks.EndCallback;
import autoscroll.ListAutoScroller;
import autoscroll.ScrollRamp;
import binders.ViewBinder;
import continuations.TaskContinuation;
import androidx.core.content.ContextCompat;
import fileio.FileStreams;
import holders.DataHolder;
import imaging.CacheEntry;
import app.imageloader.DiffResult;
import app.imageloader.ImageLoader;
import listeners.ActivityClickListener;
import promises.Promise;
import promises.PromiseImpl;
import promises.PromiseSource;
import promiseutil.PromiseUtils;
import queued.QueuedTask;
import realtime.BackoffInfo;
import realtime.RealtimeFetcher;
import references.TrackedReference;
import splitcompat.SplitLoader;
import splitsupport.SplitStateReceiver;
import splitsupport.SplitStateUpdate;
import streams.PumpTask;
import streams.StreamPump;

/**
 * Runnable that dispatches to one of several deferred tasks, chosen by {@code type}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch of run(): values 0 through 28 have their own cases, and any other value
     * falls to the default branch, which recomputes the credit card total.
     */
    public final int type;
    /**
     * The object the chosen case acts on; it must be an instance of the class that case casts it
     * to, or run() throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Publishes only when the client has a holder; the value sent is cleverTap.i(), or
                // 0 when no CleverTap instance is set.
                if (((AnalyticsHolderClient) this.target).holder != null) {
                    com.clevertap.android.sdk.a_2 cleverTap = AnalyticsHolder.cleverTap;
                    AnalyticsHolder.subject.onNext(cleverTap != null ? cleverTap.i() : 0);
                }
                return;
            case 1:
                ((DeferredAction) this.target).perform();
                return;
            case 2:
                ViewPager viewPager = (ViewPager) this.target;
                // Scroll state 0 is ViewPager's idle state; it is set before r() is called.
                viewPager.setScrollState(0);
                viewPager.r();
                return;
            case 3:
                LayoutUpdater layoutUpdater = (LayoutUpdater) this.target;
                // The pending flag is cleared before applyUpdates runs, so a request made during
                // the apply sees it already cleared.
                layoutUpdater.updatePending = false;
                layoutUpdater.applyUpdates();
                return;
            case 4:
                Context context = (Context) this.target;
                AtomicReference atomicReference = SplitLoader.instanceRef;
                try {
                    SplitStateReceiver receiver;
                    // The receiver is created lazily under the class lock, so concurrent runs of
                    // this case share one instance.
                    synchronized (SplitStateReceiver.class) {
                        if (SplitStateReceiver.instance == null) {
                            SplitStateReceiver.instance = new SplitStateReceiver(context, zzo.INSTANCE);
                        }
                        receiver = SplitStateReceiver.instance;
                    }
                    receiver.enableAlwaysOn();
                } catch (SecurityException e) {
                    SentryLogcatAdapter.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                }
                return;
            case 5:
                try {
                    ((SplitLoader) this.target).storage.cleanup();
                } catch (Exception e2) {
                    // Any exception from storage cleanup is logged with its cause instead of being
                    // propagated.
                    SentryLogcatAdapter.e("SplitCompat", "Failed to cleanup splitcompat storage", e2);
                }
                return;
            case 6:
                ((SplitStateReceiver) this.target).dispatchUpdate();
                return;
            case 7:
                IOException timeoutError = new IOException("TIMEOUT");
                // Fails the pending RPC with a TIMEOUT IOException; the warning is logged only
                // when trySetException reports true, so a source that already completed logs
                // nothing.
                if (((PromiseSource) this.target).trySetException(timeoutError)) {
                    SentryLogcatAdapter.w("Rpc", "No response");
                }
                return;
            case 8:
                AvailabilityNotifier notifier = (AvailabilityNotifier) this.target;
                // The getClass call throws NullPointerException if availability is null, before
                // the notifications for the notifier's context are cancelled.
                notifier.availability.getClass();
                com.google.android.gms.common.e_2.cancelAvailabilityErrorNotifications(notifier.context);
                return;
            case 9:
                ((ClientConnection) this.target).resume();
                return;
            case 10:
                // The target is a DataHolder whose data is a ClientConnection; the client's class
                // name starts the sign-out message passed to d().
                com.google.android.gms.common.api.b_2 client = ((ClientConnection) ((DataHolder) this.target).data).client;
                client.d(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 11:
                ((ConnectionCallbackHolder) this.target).callback.onConnectionFailed(new ConnectionResult(4));
                return;
            case 12:
                ClientStateMachine stateMachine = (ClientStateMachine) this.target;
                // Pending work is processed while the state machine's lock is held; the finally
                // block releases it even though the return sits inside try.
                stateMachine.lock.lock();
                try {
                    ClientStateMachine.processPending(stateMachine);
                    return;
                } finally {
                    stateMachine.lock.unlock();
                }
            case 13:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.q == null) {
                    appStartTrace.M = true;
                }
                return;
            case 14:
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                // Does nothing once animating is false. Otherwise each run scrolls one frame and
                // reposts itself with postOnAnimation, so the loop lasts until a stop condition
                // clears animating.
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    ScrollRamp ramp = autoScroller.scroller;
                    // A reset restarts the ramp at the current animation time, with no stop time
                    // yet (-1) and a stop value of 0.5.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = currentAnimationTimeMillis;
                        ramp.stopTime = -1;
                        ramp.deltaTime = currentAnimationTimeMillis;
                        ramp.stopValue = 0.5f;
                    }
                    // Stops once the ramp has a stop time and its ramp-down duration has also
                    // passed, or once shouldAnimate reports false. For example, stopTime 1000 and
                    // rampDownDuration 500 end the loop at any time after 1500.
                    if ((ramp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ((long) ramp.rampDownDuration)) || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    // A single ACTION_CANCEL event (action 3) goes to the target view, so it drops
                    // any touch gesture in progress before code-driven scrolling starts.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        autoScroller.target.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // A deltaTime of 0 means the ramp was never started, and that case throws
                    // below.
                    if (!(ramp.deltaTime == 0)) {
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = ramp.valueAt(currentAnimationTimeMillis2);
                        float scaledValue = 4.0f * value;
                        long elapsed = currentAnimationTimeMillis2 - ramp.deltaTime;
                        // deltaTime moves to now, so the next frame measures only its own elapsed
                        // time.
                        ramp.deltaTime = currentAnimationTimeMillis2;
                        // The factor -4v² + 4v is 0 at v=0 and v=1 and peaks at 1 when v=0.5. The
                        // scroll distance is that factor times elapsed milliseconds times
                        // velocityY, truncated to int. For example, v=0.5, 16 ms and velocityY 2
                        // give 32 pixels.
                        autoScroller.listView.scrollListBy((int) (((-4.0f * value * value) + scaledValue) * ((float) elapsed) * ramp.velocityY));
                        View scrollTarget = autoScroller.target;
                        WeakHashMap weakHashMap = androidx.core.view.f0_2.a;
                        scrollTarget.postOnAnimation(this);
                        return;
                    }
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                return;
            case 15:
                StreamPump pump = (StreamPump) this.target;
                try {
                    // If g() on the pending data is false, a PumpTask(0) is handed to the server
                    // first. Reading then goes on only if g() reports true afterwards.
                    if (!((com.koushikdutta.async.n_2) pump.pending).g()) {
                        ((com.koushikdutta.async.k_2) pump.server).h(new PumpTask(this, 0));
                        if (!((com.koushikdutta.async.n_2) pump.pending).g()) {
                            return;
                        }
                    }
                    while (true) {
                        // The request size is twice the last read, clamped to 4096..262144. For
                        // example, a 3000-byte read asks for 6000 next time, and a 100-byte read
                        // asks for 4096.
                        ByteBuffer buffer = com.koushikdutta.async.n_2.h(Math.min(Math.max(pump.allocSize, 4096), 262144));
                        int read = ((InputStream) pump.input).read(buffer.array());
                        // A read of -1 marks end of stream: the loop exits and an end QueuedTask
                        // with no exception is handed to the server.
                        if (-1 == read) {
                            break;
                        }
                        pump.allocSize = read * 2;
                        ((Buffer) buffer).limit(read);
                        ((com.koushikdutta.async.n_2) pump.pending).a(buffer);
                        ((com.koushikdutta.async.k_2) pump.server).h(new PumpTask(this, 1));
                        // Returns without ending the stream when c on the pending data is nonzero
                        // after the PumpTask(1) hand-off.
                        if (((com.koushikdutta.async.n_2) pump.pending).c != 0) {
                            return;
                        }
                    }
                    QueuedTask endTask = new QueuedTask(pump, false, null, 11);
                    ((com.koushikdutta.async.k_2) pump.server).e(endTask);
                    return;
                } catch (Exception e3) {
                    pump.getClass();
                    // Any exception, including one from read, goes to the server in a QueuedTask
                    // of the same kind as the normal end task, but carrying the error.
                    QueuedTask errorTask = new QueuedTask(pump, false, e3, 11);
                    ((com.koushikdutta.async.k_2) pump.server).e(errorTask);
                    return;
                }
            case 16:
                QueuedTask queuedTask = (QueuedTask) this.target;
                ((ImageLoader) queuedTask.first).cache.release((String) ((DiffResult) queuedTask.second).primaryKey);
                return;
            case 17:
                ImageLoader imageLoader = (ImageLoader) this.target;
                // No trimming happens while the loader is paused.
                if (!DiffResult.isPaused(imageLoader)) {
                    Hashtable hashtable = (Hashtable) imageLoader.cache.data;
                    ArrayList arrayList = null;
                    // The key view is wrapped as a set synchronized on the Hashtable itself. Only
                    // CacheEntry values are collected, so other cached objects are never removed
                    // here.
                    Iterator it = DesugarCollections.bridge_synchronizedSet(hashtable.keySet(), hashtable).iterator();
                    while (it.hasNext()) {
                        Object cached = imageLoader.cache.get((String) it.next());
                        if (cached instanceof CacheEntry) {
                            if (arrayList == null) {
                                arrayList = new ArrayList();
                            }
                            arrayList.add((CacheEntry) cached);
                        }
                    }
                    if (arrayList != null) {
                        // Entries are sorted by ImageLoader.entryOrder and removed from the front.
                        // The do-while tests ++i <= 5 after each removal, so at most six go; for
                        // example, ten candidates leave four.
                        Collections.sort(arrayList, ImageLoader.entryOrder);
                        Iterator it2 = arrayList.iterator();
                        int i = 0;
                        do {
                            if (!it2.hasNext()) {
                                return;
                            }
                            CacheEntry entry = (CacheEntry) it2.next();
                            // Both the primary key and the result's secondary key are mapped to
                            // null before the result is recycled.
                            imageLoader.cache.put((String) entry.key, null);
                            imageLoader.cache.put((String) entry.result.secondaryKey, null);
                            entry.result.recycle();
                        } while (++i <= 5);
                    }
                    return;
                }
                return;
            case 18:
                ((ViewBinder) this.target).delegate.refresh();
                return;
            case 19:
                androidx.drawerlayout.widget.b_2 peekCallback = (androidx.drawerlayout.widget.b_2) this.target;
                int edgeSize = peekCallback.b.o;
                int gravity = peekCallback.a;
                int isLeft = 1;
                // Gravity 3 (Gravity.LEFT) selects the left drawer; any other value selects the
                // right drawer (5, Gravity.RIGHT).
                if (gravity != 3) {
                    isLeft = 0;
                }
                DrawerLayout drawerLayout = peekCallback.d;
                View view;
                int childLeft;
                if (isLeft != 0) {
                    view = drawerLayout.d(3);
                    // The peek position leaves edgeSize pixels of the drawer on screen. For the
                    // left drawer it is -width + edgeSize, so width 300 and edgeSize 20 give -280;
                    // for the right drawer it is the parent width minus edgeSize.
                    childLeft = (view != null ? -view.getWidth() : 0) + edgeSize;
                } else {
                    view = drawerLayout.d(5);
                    childLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Only a drawer still further out than the peek position moves, and only when
                // g(view) returns 0.
                if (view != null && ((isLeft != 0 && view.getLeft() < childLeft) || (isLeft == 0 && view.getLeft() > childLeft))) {
                    if (drawerLayout.g(view) == 0) {
                        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
                        peekCallback.b.v(view, childLeft, view.getTop());
                        layoutParams.c = true;
                        drawerLayout.invalidate();
                        // The drawer on the opposite side is passed to b() with true.
                        View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                        if (otherDrawer != null) {
                            drawerLayout.b(otherDrawer, true);
                        }
                        // The cancel event is dispatched to every child at most once; M records
                        // that it was sent, so later peeks skip it.
                        if (!drawerLayout.M) {
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int index = 0; index < childCount; index++) {
                                drawerLayout.getChildAt(index).dispatchTouchEvent(obtain2);
                            }
                            obtain2.recycle();
                            drawerLayout.M = true;
                        }
                    }
                }
                return;
            case 20:
                RealtimeFetcher fetcher = (RealtimeFetcher) this.target;
                // When fetching is allowed but the current time is before the backoff end, only a
                // retry is scheduled.
                if (fetcher.canFetch()) {
                    BackoffInfo backoff = fetcher.metadata.getBackoffInfo();
                    fetcher.clock.getClass();
                    if (new Date(System.currentTimeMillis()).before(backoff.backoffEnd)) {
                        fetcher.retryLater();
                        return;
                    }
                    com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) fetcher.installations;
                    PromiseImpl firstTask = installations.e();
                    PromiseImpl secondTask = installations.d();
                    // Both installation tasks are awaited together, and whenAllComplete finishes
                    // whatever their outcome. The TaskContinuation then runs on the fetcher's
                    // executor with both tasks.
                    Promise allComplete = PromiseUtils.whenAllComplete(firstTask, secondTask);
                    Promise continued = allComplete.continueWithAsync(fetcher.executor, new TaskContinuation(fetcher, firstTask, secondTask, 3));
                    // A listener on the continued task, run on the same executor, receives the
                    // fetcher and that task.
                    PromiseUtils.whenAllComplete(continued).addOnCompleteListener(fetcher.executor, new FunctionClickListener(14, fetcher, continued));
                }
                return;
            case 21:
                ((androidx.customview.widget.g_2) this.target).s(0);
                return;
            case 22:
                flushPending();
                return;
            case 23:
                com.bumptech.glide.m_2 manager = (com.bumptech.glide.m_2) this.target;
                manager.d.c(manager);
                return;
            case 24:
                EndCallback endCallback = ((com.koushikdutta.async.c_2) this.target).t;
                // The end callback is optional; nothing happens when t is null.
                if (endCallback != null) {
                    endCallback.onEnd();
                    return;
                }
                return;
            case 25:
                com.koushikdutta.async.q_2 emitter = (com.koushikdutta.async.q_2) this.target;
                try {
                    // The file channel is opened lazily on the first run and kept in q, so later
                    // runs continue from the same position.
                    if (emitter.q == null) {
                        File file = emitter.i;
                        emitter.q = FileStreams.wrap(file, new FileInputStream(file)).getChannel();
                    }
                    if (!emitter.p.g()) {
                        com.bumptech.glide.e_2.i(emitter, emitter.p);
                        if (!emitter.p.g()) {
                            return;
                        }
                    }
                    while (true) {
                        // Reads fixed 8192-byte chunks. Each chunk is flipped, so its position is
                        // 0 and its limit is the number of bytes read, before it is queued in p.
                        ByteBuffer chunk = com.koushikdutta.async.n_2.h(8192);
                        if (-1 == emitter.q.read(chunk)) {
                            // At end of file j is called with null; the catch below calls j with
                            // the exception instead.
                            emitter.j(null);
                            return;
                        }
                        ((Buffer) chunk).flip();
                        emitter.p.a(chunk);
                        com.bumptech.glide.e_2.i(emitter, emitter.p);
                        // Returns after a hand-off when c on p is nonzero or n is set, leaving
                        // further reading to a later run.
                        if (emitter.p.c != 0 || emitter.n) {
                            return;
                        }
                    }
                } catch (Exception e5) {
                    emitter.j(e5);
                    return;
                }
            case 26:
                com.google.firebase.messaging.n_2 referenceCleaner = (com.google.firebase.messaging.n_2) this.target;
                // This case returns only when its thread is interrupted. It blocks on the reference
                // queue indefinitely, so it needs a thread of its own.
                while (true) {
                    try {
                        referenceCleaner.l((TrackedReference) ((ReferenceQueue) referenceCleaner.d).remove());
                    } catch (InterruptedException e6) {
                        // Restoring the interrupt flag lets the owning thread see the interruption
                        // after this case returns.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 27:
                BaseActivity baseActivity = (BaseActivity) this.target;
                // Hides the view in k and sets the text in n to the please-wait string; either may
                // be null.
                View view2 = baseActivity.k;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                TextView textView = baseActivity.n;
                if (textView != null) {
                    textView.setText(R.string.text_please_wait);
                    return;
                }
                return;
            case 28:
                BasePaymentActivity basePaymentActivity = (BasePaymentActivity) this.target;
                ImageView imageView = (ImageView) basePaymentActivity.findViewById(R.id.image_merchant_logo);
                DefaultTextView defaultTextView = (DefaultTextView) basePaymentActivity.findViewById(R.id.text_store_name_toolbar);
                MerchantData merchantData = basePaymentActivity.t().getMerchantData();
                if (merchantData != null) {
                    MerchantPreferences merchantPreference = merchantData.getPreference();
                    if (merchantPreference != null) {
                        String displayName = merchantPreference.getDisplayName();
                        String logoUrl = merchantPreference.getLogoUrl();
                        // A non-empty logo URL takes priority: the logo is loaded and shown, and
                        // the store name is left as it was. Only without a logo is a non-empty
                        // display name shown, and then the logo is hidden.
                        if (!TextUtils.isEmpty(logoUrl)) {
                            if (imageView != null) {
                                // Setting v here makes the toolbar below grow by the space_6x
                                // dimension.
                                basePaymentActivity.v = true;
                                ImageLoader.with(imageView).load(logoUrl);
                                imageView.setVisibility(View.VISIBLE);
                            }
                        } else if (displayName != null && defaultTextView != null && !TextUtils.isEmpty(displayName)) {
                            basePaymentActivity.v = true;
                            defaultTextView.setVisibility(View.VISIBLE);
                            defaultTextView.setText(displayName);
                            if (imageView != null) {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                Toolbar toolbar = (Toolbar) basePaymentActivity.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    Drawable drawable = ContextCompat.getDrawable(basePaymentActivity, R.drawable.ic_arrow_back);
                    if (drawable != null) {
                        // Tints the back arrow with color d using SRC_ATOP, which keeps the icon's
                        // shape.
                        drawable.setColorFilter(basePaymentActivity.d, PorterDuff.Mode.SRC_ATOP);
                    }
                    toolbar.setNavigationIcon(drawable);
                    toolbar.setNavigationOnClickListener(new ActivityClickListener(basePaymentActivity, 2));
                    if (basePaymentActivity.v) {
                        AppBarLayout.LayoutParams layoutParams2 = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                        layoutParams2.height += (int) basePaymentActivity.getResources().getDimension(R.dimen.space_6x);
                        toolbar.setLayoutParams(layoutParams2);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Removes the item with id promo_id if present, then passes D the sum of the
                // remaining non-null item prices. For example, items priced 50000 and 25000 give
                // 75000.0.
                CreditCardDetailsActivity creditCardDetailsActivity = (CreditCardDetailsActivity) this.target;
                MultiTypeAdapter multiTypeAdapter = creditCardDetailsActivity.x;
                ItemDetails itemDetails = multiTypeAdapter.findItemById("promo_id");
                if (itemDetails != null) {
                    ((ArrayList) multiTypeAdapter.items).remove(itemDetails);
                    multiTypeAdapter.notifyDataSetChanged();
                }
                Iterator it3 = ((ArrayList) creditCardDetailsActivity.x.items).iterator();
                double total = 0.0d;
                while (it3.hasNext()) {
                    ItemDetails itemDetails2 = (ItemDetails) it3.next();
                    if (itemDetails2 != null) {
                        total += itemDetails2.getPrice();
                    }
                }
                creditCardDetailsActivity.D(total);
                return;
        }
    }

    /**
     * Stores the target and type code. Nothing checks that they match, so a mismatch fails only
     * when run() casts the target.
     */
    public TaskRunner(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // Always runs the receiver's update dispatch (type 6).
    public TaskRunner(SplitStateReceiver receiver, SplitStateUpdate update, int i, int i1) {
        this.type = 6;
        this.target = receiver;
    }

    /**
     * Swaps the pending value f for the shared LiveData.k value while holding liveData.a. The
     * taken value is then passed to j after the lock is released, so j never runs under it.
     */
    private final void flushPending() {
        Object pending;
        LiveData liveData = (LiveData) this.target;
        synchronized (liveData.a) {
            pending = liveData.f;
            liveData.f = LiveData.k;
        }
        liveData.j(pending);
    }
}
