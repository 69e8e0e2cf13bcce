/*
 * start runs a weather server on port 8642 and a speed-test file server on port 8643, both fed
 * from files under stubs/, and stops both after run. run resolves the launcher activity, and
 * start(Intent) builds each activity and idles the looper. The intent the shown activity started
 * becomes the next one to build, for at most five hops. printTexts walks the final view tree, and
 * draw layers the activity and any showing dialog into one bitmap.
 */
package com.pelvitec.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import speedserver.SpeedServer;
import weatherserver.WeatherServer;

/**
 * The README's start command, not a test (surefire leaves it out): starts the activity that the
 * manifest marks MAIN/LAUNCHER through the app's Application, lets the main looper run, follows
 * the activities it starts, prints the activity that shows and the texts on screen, and writes
 * target/screen.png. The weather server stand-in serves the app's weather meanwhile, and the speed
 * test's file server stand-in its downloads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WeatherServer weather = WeatherServer.start(8642, "stubs/weatherserver/records.json");
        SpeedServer speed = SpeedServer.start(8643, "stubs/speedserver/site");
        try {
            run();
        } finally {
            speed.stop();
            weather.stop();
        }
    }

    private void run() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's activities. If several match, the first is
        // used.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        System.out.println("Application: " + app.getClass().getName());
        if (found.isEmpty()) {
            System.out.println("The manifest marks no MAIN/LAUNCHER activity yet: nothing to start.");
            return;
        }
        Intent intent = new Intent(launch).setClassName(app, found.get(0).activityInfo.name);
        Activity activity = null;
        // The cap of five hops stops activities that keep starting one another. The loop ends
        // early once an activity starts nothing. It always runs at least once, so activity is
        // never null after it.
        for (int hops = 0; intent != null && hops < 5; hops++) {
            activity = start(intent);
            // getNextStartedActivity takes the intent off the recorded queue, so each started
            // intent is followed only once.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getName());
        printTexts(screen);
        // The latest dialog may already be dismissed, so it counts only while isShowing is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            screen = dialog.getWindow().getDecorView();
            printTexts(screen);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The activity's decor view is drawn first. When a dialog shows, screen now holds the
            // dialog's decor view and is drawn on top. Otherwise null skips that layer.
            draw(activity.getWindow().getDecorView(), dialog != null && dialog.isShowing() ? screen : null)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling runs work the activity posted during setup, so any activity it starts that
            // way is queued before run asks for the next intent.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // Views that are not VISIBLE are skipped with their whole subtree, so hidden texts are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static Bitmap draw(View screen, View dialog) {
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View view : new View[] {screen, dialog}) {
            if (view == null) continue;
            // The screen is measured exactly at 1080×1920. The dialog gets exactly 1080 wide but
            // at most 1920 tall, so it keeps its own content height.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, view == screen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            canvas.save();
            // Centres each layer vertically. The screen is 1920 tall, so its offset is 0. A dialog
            // 600 tall moves down (1920 − 600) / 2 = 660 pixels. save and restore keep the shifts
            // from adding up.
            canvas.translate(0, (1920 - view.getMeasuredHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
