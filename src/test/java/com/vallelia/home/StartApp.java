package com.vallelia.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.vallelia.home.entity.LoginEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.StandInBleDevice;
import unnamed.ApiRepository;
import unnamed.AppViewModelFactory;
import unnamed.StandIn;

/**
 * The start command (README): backend stand-in and stand-in device up, the app booted at the launcher
 * activity of its manifest, the main looper run; writes what the user sees to target/start-screen.txt and a
 * screenshot to target/start-screenshot.png. Its static helpers drive the app the same way for the job tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StandInBleDevice.advertise(RuntimeEnvironment.getApplication(), "MD00124110001", "AA:BB:CC:00:00:01");
        Activity shown = run(launch(), 3000);
        String screen = screen(shown);
        Files.write(new File("target/start-screen.txt").toPath(), screen.getBytes(StandardCharsets.UTF_8));
        screenshot(shown, new File("target/start-screenshot.png"));
        System.out.println(screen);
        assertTrue(screen, screen.contains("Open over it") && screen.contains("Agree") && screen.contains("Disagree"));
    }

    /** Registers a new account at the backend stand-in and stores its session as a login does; returns the phone. */
    public static String newUser(ApiRepository repo) throws Exception {
        String phone = "137" + (10_000_000 + new Random().nextInt(89_999_999));
        repo.phoneCodeGet(phone, 10, null).blockingFirst();
        LoginEntity login = repo.loginPost(RequestBody.create("{\"identityName\":\"" + phone + "\",\"applyTo\":10,\"clientType\":1,"
                + "\"password\":\"secret11\",\"passCode\":\"" + StandIn.code(phone, 10) + "\"}", MediaType.get("application/json"))).blockingFirst().getData();
        repo.saveToken(login.getToken());
        repo.saveMemberId(login.getMemberInfo().getMemberId());
        return phone;
    }

    /** The shown TextView (button, field by its hint) with exactly this text, in the window on top that has one. */
    public static TextView withText(String text) throws Exception {
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            TextView v = withText(all.get(i), text);
            if (v != null) return v;
        }
        throw new AssertionError("no \"" + text + "\" is shown");
    }

    /** The shown TextView under view with that text (or, when empty, that hint), or null. */
    public static TextView withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || (((TextView) view).length() == 0 && text.equals(String.valueOf(((TextView) view).getHint()))))) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the middle of view as a finger would: the touch goes to the window's root, so a view lying over it takes it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen's back arrow: the first image of its content, at the top left. */
    public static View backArrow(View view) {
        if (view instanceof android.widget.ImageView) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = backArrow(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View byId(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with this id in the window on top that has one. */
    public static View find(int id) throws Exception {
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View v = byId(all.get(i), id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id + " is shown; windows: " + all);
    }

    /** Launches the activity the manifest names for MAIN/LAUNCHER, with the backend stand-in running. */
    public static Activity launch() throws Exception {
        StandIn.url();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the activity the intent names; {@link #closeAll()} destroys it. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return keep(Robolectric.buildActivity(type, intent).setup());
    }

    /** Keeps a started activity for {@link #closeAll()}; returns it. */
    public static <A extends Activity> A keep(ActivityController<A> controller) {
        STARTED.add(controller);
        return controller.get();
    }

    /** Destroys every activity started or kept here: screens share their events through static objects, so none may outlive its test. */
    public static void closeAll() {
        for (ActivityController<?> controller : STARTED) controller.pause().stop().destroy();
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // the factory keeps the application it was first given; the next test has its own
        AppViewModelFactory.destroyInstance();
    }

    /**
     * Runs the main looper for about ms of app time while replies arrive from the network threads, and moves
     * on to each activity the app starts; returns the one in front.
     */
    public static Activity run(Activity current, long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) current = start(next);
        }
        return current;
    }

    /** The root views of every open window, bottom first: the activity, then dialogs and popups. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View v : (List<View>) views.get(instance)) if (v.isShown()) shown.add(v);
        return shown;
    }

    /** The windows over activity: its dialogs and popups, without the windows of other activities. */
    public static List<View> over(Activity activity) throws Exception {
        List<View> over = new ArrayList<>();
        for (View window : windows()) {
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue;
            over.add(window);
        }
        return over;
    }

    /** The texts shown in view, in layout order (hints of empty fields in brackets). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.add(text.toString());
            else if (view instanceof EditText && ((EditText) view).getHint() != null) out.add("[" + ((EditText) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** What the user sees: the activity in front, its texts, and each window open over it. */
    public static String screen(Activity activity) throws Exception {
        StringBuilder out = new StringBuilder("Activity: ").append(activity.getClass().getName()).append('\n');
        View decor = activity.getWindow().getDecorView();
        out.append("  texts: ").append(texts(decor)).append('\n');
        for (View window : over(activity)) {
            out.append("Open over it: ").append(window.getClass().getSimpleName()).append('\n');
            out.append("  texts: ").append(texts(window)).append('\n');
        }
        return out.toString();
    }

    /** Draws the activity and the windows over it into one PNG of the activity's size. */
    public static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View window : over(activity)) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
