package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.weldaria.softpos.core.data.remote.ApiSettings;
import server.WebServerStandIn;

/**
 * The start command: the app's Application, then the launcher activity or the one named, with an
 * intent from the arguments; then clicks and typing in order. It prints the screen after each step,
 * the result when an activity finishes, and writes target/start-N.png. Arguments (-Dstart.args,
 * separated by spaces; quote text with spaces as '...'):
 * activity=CLASS action=ACTION string:KEY=VALUE int:KEY=N long:KEY=N bool:KEY=true|false click=ID type=ID:TEXT
 * back (presses Back), otp=ID:ADDRESS (types the one-time code the server sent to ADDRESS, read from the stand-in's outbox).
 * type=ID:@OTHER types the text the screen shows in view OTHER; ID#N is the N-th view with that id. In a string value,
 * @session stands for the uuid of the stand-in's newest session when it is read. An activity= after steps opens
 * that activity with the arguments after it. A showing dialog's texts are printed too, and another app's
 * activity that the app starts. The web server
 * stand-in runs in process, and the app's setting weldaria.api.baseUrl points at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static WebServerStandIn server;
    private final Deque<Activity> stack = new ArrayDeque<>();
    private int screens;
    /** The intent of the activity to open next, built from the arguments. */
    private Intent toOpen = new Intent();

    @AfterClass
    public static void stopServer() {
        server.close();
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY);
    }

    @Test
    public void run() throws Exception {
        // Before anything reads the setting: the app builds its API client on first use.
        server = new WebServerStandIn(ApiSettings.INSTANCE.getPayloadKey(), 0);
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        for (String arg : split(System.getProperty("start.args", ""))) {
            String[] kv = arg.split("=", 2);
            String key = kv[0];
            String value = kv.length > 1 ? kv[1] : "";
            if (key.equals("click") || key.equals("type") || key.equals("otp") || key.equals("back")) {
                openNext(app);
                step(key, value);
                continue;
            }
            // An activity's arguments are read in turn: @session is the newest session when it is read.
            if (toOpen == null) toOpen = new Intent();
            if (key.equals("activity")) toOpen.setClassName(app, value);
            else if (key.equals("action")) toOpen.setAction(value);
            else if (key.startsWith("string:")) toOpen.putExtra(key.substring(7), value.equals("@session") ? newestSession() : value);
            else if (key.startsWith("int:")) toOpen.putExtra(key.substring(4), Integer.parseInt(value));
            else if (key.startsWith("long:")) toOpen.putExtra(key.substring(5), Long.parseLong(value));
            else if (key.startsWith("bool:")) toOpen.putExtra(key.substring(5), Boolean.parseBoolean(value));
            else throw new IllegalArgumentException("unknown argument " + arg);
        }
        openNext(app);
    }

    /** Opens the activity named by the arguments read since the last step (the launcher if none), leaving the ones before. */
    private void openNext(Application app) throws Exception {
        if (toOpen == null) return;
        if (toOpen.getComponent() == null) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            toOpen.setClassName(app, app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        }
        stack.clear();
        open(toOpen);
        toOpen = null;
    }

    private void step(String key, String value) throws Exception {
        Activity top = stack.peek();
        if (top == null) return;
        if (key.equals("back")) {
            ((androidx.activity.ComponentActivity) top).getOnBackPressedDispatcher().onBackPressed();
            System.out.println("> back");
            settle();
            return;
        }
        View view = find(top, value.split(":", 2)[0]);
        if (view == null) throw new IllegalArgumentException("no view " + value + " on this screen");
        if (key.equals("click")) view.performClick();
        else if (key.equals("otp")) ((TextView) view).setText(server.getOutbox().get(value.split(":", 2)[1]));
        else ((TextView) view).setText(shown(top, value.split(":", 2)[1]));
        System.out.println("> " + key + " " + value);
        settle();
    }

    /** Starts an activity, then follows what it starts in the app and hands results back. */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup().get());
        settle();
    }

    private void settle() throws Exception {
        // The app's server calls answer on other threads: let their replies reach the screen.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Activity top = stack.peek();
        ShadowActivity shadow = shadowOf(top);
        Intent next = shadow.peekNextStartedActivity();
        if (next != null) {
            ResolveInfo target = top.getPackageManager().resolveActivity(next, 0);
            if (target != null && target.activityInfo.packageName.equals(top.getPackageName())) {
                shadow.getNextStartedActivity();
                print(top);
                open(new Intent(next).setClassName(top, target.activityInfo.name));
                return;
            }
            System.out.println("started outside the app: " + shadow.getNextStartedActivity());
        }
        print(top);
        if (top.isFinishing()) {
            stack.pop();
            Intent data = shadow.getResultIntent();
            System.out.println("finished " + top.getClass().getSimpleName() + ": result " + shadow.getResultCode()
                    + (data == null ? "" : " " + extras(data.getExtras())));
            Activity caller = stack.peek();
            if (caller != null) {
                shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                        shadow.getResultCode(), data);
                settle();
            }
        }
    }

    private void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(root, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            texts(dialog.getWindow().getDecorView(), activity);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target", "start-" + ++screens + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (" + file + ")");
        }
    }

    private static void texts(View view, Activity activity) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : "[" + activity.getResources().getResourceEntryName(view.getId()) + "] ";
            System.out.println("   " + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), activity);
        }
    }

    /** The view with id name ID, or for ID#N the N-th one (from 1) in the screen's tree. */
    private static View find(Activity activity, String name) {
        String[] parts = name.split("#", 2);
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()), found);
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        return found.size() < n ? null : found.get(n - 1);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The text to type: TEXT itself, or for @ID (or @ID#N) the text the screen shows in view ID. */
    private static String shown(Activity activity, String text) {
        if (!text.startsWith("@")) return text;
        return ((TextView) find(activity, text.substring(1))).getText().toString();
    }

    private static String newestSession() {
        List<WebServerStandIn.Login> logins = new ArrayList<>(server.getSessions().values());
        return logins.isEmpty() ? "" : logins.get(logins.size() - 1).getSessionUuid();
    }

    private static String extras(Bundle bundle) {
        if (bundle == null) return "{}";
        StringBuilder out = new StringBuilder("{");
        for (String key : bundle.keySet()) out.append(out.length() > 1 ? ", " : "").append(key).append('=').append(bundle.get(key) instanceof int[] ? java.util.Arrays.toString((int[]) bundle.get(key)) : bundle.get(key));
        return out.append('}').toString();
    }

    private static List<String> split(String line) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("(?:[^\\s']+|'[^']*')+").matcher(line);
        while (m.find()) out.add(m.group().replace("'", ""));
        return out;
    }
}
