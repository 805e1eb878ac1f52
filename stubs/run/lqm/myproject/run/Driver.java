// The start's driver: follows the app's screens under Robolectric as a user would (show, tap, type, item, back, wait,
// open) and prints what a user would see. The start (Start) and the tests both drive the app through it.
package lqm.myproject.run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import cn.sharesdk.framework.ShareSDK;

public class Driver {
    private static final Set<String> FRAME_IDS = new HashSet<>(Arrays.asList("action_bar_root", "content"));
    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private int toastsSeen;
    private int sharesSeen;
    private View lastTopWindow;
    /** How the user answers the permission dialog. */
    public boolean grantPermissions = true;
    /** Every toast text shown so far, in order. */
    public final List<String> toasts = new ArrayList<>();
    /** Rx's clock (its computation scheduler) where the start runs it: `wait` advances it with the main looper's. */
    public TestScheduler rxClock;

    public Driver(PrintStream out) {
        this.out = out;
        toastsSeen = shadowOf(app()).getShownToasts().size();
        sharesSeen = ShareSDK.getShares().size();
        working();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity (or any activity) as Android does and follows what it opens. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        push(cls, intent == null ? new Intent(app(), cls) : intent.setComponent(new ComponentName(app(), cls)), null);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) list.add(c.get());
        return list;
    }

    private void push(Class<? extends Activity> cls, Intent intent, Activity caller) {
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (!top.get().isFinishing()) top.pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        if (caller != null) callers.put(c.get(), caller);
        out.println("> screen: " + cls.getSimpleName());
        c.setup();
    }

    /** Lets the main looper, the app's background work and its requests finish, then reports what happened. */
    public void settle() {
        for (int round = 0; round < 200; round++) {
            boolean changed = false;
            quiet();
            changed |= followStartedActivities();
            changed |= popFinished();
            reportToasts();
            reportShares();
            reportWindows();
            if (!changed) break;
        }
    }

    /** The Rx actions running now (a request on the io scheduler, say), with when each began. */
    private static final Map<Object, Long> RUNNING = new ConcurrentHashMap<>();
    private static final Func1<Action0, Action0> TRACK = action -> () -> {
        Object key = new Object();
        RUNNING.put(key, System.currentTimeMillis());
        try {
            action.call();
        } finally {
            RUNNING.remove(key);
        }
    };

    /** Whether an Rx action began less than 5 s ago and runs still (one that runs for good doesn't count). */
    private static boolean working() {
        if (RxJavaHooks.getOnScheduleAction() != TRACK) RxJavaHooks.setOnScheduleAction(TRACK);
        long recent = System.currentTimeMillis() - 5000;
        for (long began : RUNNING.values()) if (began > recent) return true;
        return false;
    }

    private void quiet() {
        long deadline = System.currentTimeMillis() + 15000;
        int calm = 0;
        working();
        while (System.currentTimeMillis() < deadline && calm < 6) {
            if (rxClock != null) rxClock.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            calm = shadowOf(Looper.getMainLooper()).isIdle() && !working() ? calm + 1 : 0;
            // where the choreographer is paused (the start's: an endless animation can't keep the looper busy), the
            // screen draws a frame each round, as the clock moves
            if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
        if (calm < 6) out.println("! still busy after 15 s: " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // one frame, so that lists lay out their new rows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (View w : windows()) endPageScrolls(w);
    }

    /** Brings each pager's page to rest: its scroll runs while the screen draws, which it doesn't here. */
    private static void endPageScrolls(View v) {
        if (v instanceof ViewPager && !((Scroller) ReflectionHelpers.getField(v, "mScroller")).isFinished()) {
            ReflectionHelpers.callInstanceMethod(v, "completeScroll", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) endPageScrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    private boolean followStartedActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            changed = true;
            Class<? extends Activity> cls = activityClass(next);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) && current() != null) {
                answerPermissions(current());
                continue;
            }
            if (cls == null) {
                out.println("> opens outside the app: " + next.getAction()
                        + (next.getData() != null ? " " + next.getData() : "") + (next.getType() != null ? " " + next.getType() : ""));
                continue;
            }
            Activity caller = current();
            push(cls, next, caller);
        }
        return changed;
    }

    /**
     * The user's answer to the system's permission dialog: the runtime permissions asked are granted, unless a test set
     * otherwise; WRITE_SETTINGS is refused, as Android grants it only on its settings screen, never through the dialog.
     */
    private void answerPermissions(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null) return;
        int[] results = new int[r.requestedPermissions.length];
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            String p = r.requestedPermissions[i];
            boolean grant = grantPermissions && !Manifest.permission.WRITE_SETTINGS.equals(p);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            (grant ? granted : denied).add(p);
        }
        shadowOf(app()).grantPermissions(granted.toArray(new String[0]));
        if (!granted.isEmpty()) out.println("> permissions granted: " + String.join(", ", granted));
        if (!denied.isEmpty()) out.println("> permissions denied: " + String.join(", ", denied));
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) return null;
        try {
            return (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean popFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            changed = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!a.isDestroyed()) {
                if (wasTop) c.pause();
                c.stop().destroy();
            }
            out.println("> finished: " + a.getClass().getSimpleName());
            Activity caller = callers.remove(a);
            if (caller != null && !caller.isFinishing()) {
                shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                if (!top.get().isFinishing()) {
                    top.restart().resume();
                    out.println("> back to: " + top.get().getClass().getSimpleName());
                }
            }
        }
        return changed;
    }

    private void reportToasts() {
        List<Toast> shown = shadowOf(app()).getShownToasts();
        for (int i = toastsSeen; i < shown.size(); i++) {
            Toast t = shown.get(i);
            String text = ReflectionHelpers.getField(shadowOf(t), "text");
            if ((text == null || text.isEmpty()) && t.getView() != null) text = texts(t.getView());
            toasts.add(text);
            out.println("> toast: " + text);
        }
        toastsSeen = shown.size();
    }

    /** Each share handed to the share service (its stand-in keeps them), as a user sees the platform's share screen. */
    private void reportShares() {
        List<HashMap<String, Object>> shares = ShareSDK.getShares();
        for (int i = sharesSeen; i < shares.size(); i++) {
            Map<String, Object> share = new TreeMap<>(shares.get(i));
            share.replaceAll((k, v) -> v instanceof Bitmap ? "picture " + ((Bitmap) v).getWidth() + "x" + ((Bitmap) v).getHeight() : v);
            out.println("> share to " + share.remove("platform") + ": " + share);
        }
        sharesSeen = shares.size();
    }

    private void reportWindows() {
        View top = topWindow();
        if (top != lastTopWindow) {
            lastTopWindow = top;
            if (top != null && !isActivityWindow(top)) out.println("> window: " + describeWindow(top));
        }
    }

    /** The root views of the shown windows, the front one last. */
    public List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) shown.add(v);
        }
        return shown;
    }

    public View topWindow() {
        List<View> w = windows();
        Activity cur = current();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = w.get(i);
            if (cur != null && v == cur.getWindow().getDecorView()) {
                // a dialog shown while the screen was created joins the list before the screen's window
                Object token = ((WindowManager.LayoutParams) v.getLayoutParams()).token;
                for (int j = i - 1; j >= 0 && token != null; j--) {
                    View u = w.get(j);
                    if (!isActivityWindow(u) && ((WindowManager.LayoutParams) u.getLayoutParams()).token == token) return u;
                }
                return v;
            }
            if (!isActivityWindow(v)) return v;
        }
        return cur == null ? null : cur.getWindow().getDecorView();
    }

    private boolean isActivityWindow(View v) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getWindow().getDecorView() == v) return true;
        }
        return false;
    }

    private String describeWindow(View root) {
        String t = texts(root);
        return root.getClass().getSimpleName().replace("PopupDecorView", "popup") + (t.isEmpty() ? "" : " \"" + t + "\"");
    }

    // ---- commands ----

    public void show() {
        View top = topWindow();
        if (top != null && !isActivityWindow(top)) {
            out.println("[" + describeWindow(top) + "]");
            dump(top, "  ");
        }
        Activity a = current();
        if (a == null) {
            out.println("(no screen)");
            return;
        }
        float brightness = a.getWindow().getAttributes().screenBrightness;
        out.println("[" + a.getClass().getSimpleName() + "]" + (brightness < 0 ? "" : " brightness " + brightness));
        dump(a.getWindow().getDecorView(), "  ");
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        // pages of a pager, and other groups, that are laid out off the screen
        if (v instanceof ViewGroup && v.getParent() instanceof ViewGroup && !v.getGlobalVisibleRect(new Rect())) return;
        if (FRAME_IDS.contains(idName(v)) && !(v instanceof TextView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
            return;
        }
        String name = idName(v);
        String line = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = tv.getText() == null ? "" : tv.getText().toString();
            line = tv.getClass().getSimpleName() + " \"" + text + "\"";
            if (text.isEmpty() && tv.getHint() != null) line += " hint \"" + tv.getHint() + "\"";
        } else if (name != null) {
            line = v.getClass().getSimpleName();
        }
        if (line != null) {
            if (v instanceof Checkable) line += ((Checkable) v).isChecked() ? " [checked]" : " [unchecked]";
            if (!v.isEnabled()) line += " [disabled]";
            out.println(indent + (name == null ? "" : name + " ") + line);
        }
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            ViewGroup list = (ViewGroup) v;
            int n = v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                    ? ((RecyclerView) v).getAdapter().getItemCount()
                    : v instanceof AbsListView && ((AbsListView) v).getAdapter() != null ? ((AbsListView) v).getAdapter().getCount() : 0;
            out.println(indent + "  (" + n + " rows)");
            for (int i = 0; i < list.getChildCount(); i++) {
                out.println(indent + "  row " + position(list, list.getChildAt(i)) + ": " + texts(list.getChildAt(i)));
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (!offPage(g, g.getChildAt(i))) dump(g.getChildAt(i), indent);
        }
    }

    private int position(ViewGroup list, View child) {
        if (list instanceof RecyclerView) return ((RecyclerView) list).getChildAdapterPosition(child);
        return ((AbsListView) list).getPositionForView(child);
    }

    /** The shown texts inside a view, joined. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(sb.length() > 0 ? " | " : "").append(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Finds a shown view by its id name or its text in the front window, then in the screen under it. */
    public View find(String key) {
        View top = topWindow();
        View found = top == null ? null : find(top, key);
        if (found == null && current() != null) found = find(current().getWindow().getDecorView(), key);
        return found;
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && ((TextView) v).getText() != null && key.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                if (offPage(g, g.getChildAt(i))) continue;
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether child is a page of a pager other than the page it shows (the pager keeps its neighbours ready). */
    private static boolean offPage(ViewGroup g, View child) {
        if (!(g instanceof ViewPager) || ((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) return false;
        return (int) ReflectionHelpers.getField(child.getLayoutParams(), "position") != ((ViewPager) g).getCurrentItem();
    }

    /** find(key), or null after saying that no such view is shown. */
    private View findShown(String key) {
        View v = find(key);
        if (v == null) out.println("! no shown view \"" + key + "\"");
        return v;
    }

    /** The text of a shown view found by id name or text, or null. */
    public String text(String key) {
        View v = find(key);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    public boolean tap(String key) {
        View v = findShown(key);
        if (v == null) return false;
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            View clicked = target.isClickable() ? target : v;
            if (!clicked.isEnabled()) {
                out.println("! \"" + key + "\" is disabled");
                return false;
            }
            clicked.performClick();
        }
        settle();
        return true;
    }

    public boolean type(String key, String text) {
        View v = find(key);
        if (v instanceof NumberPicker) {
            ((NumberPicker) v).setValue(Integer.parseInt(text.trim()));
            settle();
            return true;
        }
        if (!(v instanceof EditText)) {
            out.println("! no shown text field \"" + key + "\"");
            return false;
        }
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
        return true;
    }

    public boolean item(String key, int n) {
        View v = find(key);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(n);
            quiet();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                out.println("! no row " + n + " in " + key);
                return false;
            }
            h.itemView.performClick();
        } else if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(n, false);
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            View row = av.getChildAt(n - av.getFirstVisiblePosition());
            av.performItemClick(row, n, av.getItemIdAtPosition(n));
        } else {
            out.println("! no shown list \"" + key + "\"");
            return false;
        }
        settle();
        return true;
    }

    public void back() {
        View top = topWindow();
        Activity a = current();
        if (top != null && !isActivityWindow(top)) {
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (a != null) {
            a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /**
     * Answers the outside screen that the front screen opened last for a result with the picture file: the gallery
     * hands back its uri; the camera (asked directly or offered beside a gallery) writes it where it was asked to.
     */
    public boolean pick(String path, boolean camera) throws IOException {
        Activity a = current();
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult r; a != null && (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() == null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction())) last = r;
        }
        if (last == null) {
            out.println("! nothing asks for a picture");
            return false;
        }
        Intent asked = last.intent;
        Parcelable[] offered = asked.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        if (camera && offered != null && offered.length > 0) asked = (Intent) offered[0];
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (camera != (output != null)) {
            out.println(camera ? "! no camera offered" : "! only the camera is offered");
            return false;
        }
        Intent data = null;
        if (camera) {
            try (OutputStream o = app().getContentResolver().openOutputStream(output)) {
                o.write(Files.readAllBytes(new File(path).toPath()));
            }
        } else {
            data = new Intent().setData(Uri.fromFile(new File(path)));
        }
        shadowOf(a).receiveResult(last.intent, Activity.RESULT_OK, data);
        settle();
        return true;
    }

    public void waitSeconds(double seconds) {
        long ms = (long) (seconds * 1000);
        for (long step; ms > 0; ms -= step) {
            step = Math.min(ms, 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            if (rxClock != null) rxClock.advanceTimeBy(step, TimeUnit.MILLISECONDS);
        }
        settle();
    }

    /**
     * Swipes that list or scroll view to its end (so a list that pages asks for its next page), or, for a view inside
     * one, swipes the one that holds it until the view is in sight.
     */
    public boolean scroll(String key) {
        View v = findShown(key);
        if (v == null) return false;
        View list = v;
        while (list != null && !list.canScrollVertically(1) && !list.canScrollVertically(-1)) {
            list = list.getParent() instanceof View ? (View) list.getParent() : null;
        }
        if (list == null || list == v) {
            list = v;
            for (int i = 0; i < 100 && list.canScrollVertically(1); i++) swipe(list, -list.getHeight() / 2);
            swipe(list, -list.getHeight() / 2);   // once more at the end, where a list that pages loads more
        } else {
            Rect seen = new Rect();
            int[] at = new int[2], listAt = new int[2];
            for (int i = 0; i < 100 && !(v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight()); i++) {
                v.getLocationOnScreen(at);
                list.getLocationOnScreen(listAt);
                int dy = at[1] > listAt[1] ? -list.getHeight() / 3 : list.getHeight() / 3;
                if (!list.canScrollVertically(-dy)) break;
                swipe(list, dy);
            }
        }
        settle();
        return true;
    }

    /** Pulls that refresh layout down from its top, as a finger does. */
    public boolean pull(String key) {
        View v = findShown(key);
        if (v == null) return false;
        swipe(v, v.getHeight() * 2 / 3);
        settle();
        return true;
    }

    /** A finger's slow drag over the view from its middle by dy pixels (up when negative), sent to its window. */
    private void swipe(View v, int dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + (dy < 0 ? v.getHeight() * 5 / 6f : v.getHeight() / 6f);
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // held still before lifting, so the list doesn't fling on
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    public void open(String activityName, Map<String, String> extras) {
        String cls = activityName.contains(".") ? activityName : null;
        if (cls == null) {
            for (String pkg : new String[]{"activity", "activity.accretion", "activity.encrypted", "llong", "avchat.activity"}) {
                try {
                    Class.forName("lqm.myproject." + pkg + "." + activityName);
                    cls = "lqm.myproject." + pkg + "." + activityName;
                    break;
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        if (cls == null) {
            out.println("! no activity " + activityName);
            return;
        }
        Intent intent = new Intent().setClassName(app(), cls);
        for (Map.Entry<String, String> e : extras.entrySet()) {
            String v = e.getValue();
            if (v.startsWith("int:")) intent.putExtra(e.getKey(), Integer.parseInt(v.substring(4)));
            else if (v.startsWith("bool:")) intent.putExtra(e.getKey(), Boolean.parseBoolean(v.substring(5)));
            else intent.putExtra(e.getKey(), v);
        }
        app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
    }
}
