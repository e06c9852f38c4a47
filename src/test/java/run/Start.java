package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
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

import io.weldaria.softpos.core.data.remote.ApiSettings;
import server.WebServerStandIn;

/**
 * The start command: the app's Application, then the launcher activity or the one named, with an
 * intent from the arguments; then clicks and typing in order. It prints the screen after each step,
 * the result when an activity finishes, and writes target/start-N.png. Arguments (-Dstart.args,
 * separated by spaces; quote text with spaces as '...'):
 * activity=CLASS action=ACTION string:KEY=VALUE int:KEY=N long:KEY=N bool:KEY=true|false click=ID type=ID:TEXT
 * back (presses Back), otp=ID:ADDRESS (types the one-time code the server sent to ADDRESS, read from the stand-in's outbox).
 * type=ID:@OTHER types the text the screen shows in view OTHER. In a string value, @session stands
 * for the uuid of the stand-in's newest session. The web server
 * stand-in runs in process, and the app's setting weldaria.api.baseUrl points at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static WebServerStandIn server;
    private final Deque<Activity> stack = new ArrayDeque<>();
    private int screens;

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
        Intent intent = new Intent();
        String activity = null;
        List<String[]> steps = new ArrayList<>();
        for (String arg : split(System.getProperty("start.args", ""))) {
            String[] kv = arg.split("=", 2);
            String key = kv[0];
            String value = kv.length > 1 ? kv[1] : "";
            if (key.equals("activity")) activity = value;
            else if (key.equals("action")) intent.setAction(value);
            else if (key.startsWith("string:")) intent.putExtra(key.substring(7), value.equals("@session") ? newestSession() : value);
            else if (key.startsWith("int:")) intent.putExtra(key.substring(4), Integer.parseInt(value));
            else if (key.startsWith("long:")) intent.putExtra(key.substring(5), Long.parseLong(value));
            else if (key.startsWith("bool:")) intent.putExtra(key.substring(5), Boolean.parseBoolean(value));
            else if (key.equals("click") || key.equals("type") || key.equals("otp")) steps.add(new String[] {key, value});
            else if (key.equals("back")) steps.add(new String[] {key, ""});
            else throw new IllegalArgumentException("unknown argument " + arg);
        }
        if (activity == null) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            activity = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(app, activity));
        open(intent);
        for (String[] step : steps) {
            Activity top = stack.peek();
            if (top == null) break;
            if (step[0].equals("back")) {
                ((androidx.activity.ComponentActivity) top).getOnBackPressedDispatcher().onBackPressed();
                System.out.println("> back");
                settle();
                continue;
            }
            View view = top.findViewById(app.getResources().getIdentifier(step[1].split(":", 2)[0], "id",
                    app.getPackageName()));
            if (view == null) throw new IllegalArgumentException("no view " + step[1] + " on this screen");
            if (step[0].equals("click")) view.performClick();
            else if (step[0].equals("otp")) ((TextView) view).setText(server.getOutbox().get(step[1].split(":", 2)[1]));
            else ((TextView) view).setText(shown(top, step[1].split(":", 2)[1]));
            System.out.println("> " + step[0] + " " + step[1]);
            settle();
        }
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

    /** The text to type: TEXT itself, or for @ID the text the screen shows in view ID. */
    private static String shown(Activity activity, String text) {
        if (!text.startsWith("@")) return text;
        int id = activity.getResources().getIdentifier(text.substring(1), "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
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
