/*
 * Resolves the launcher activity by intent instead of naming it, so whichever activity the
 * manifest marks as launcher is the one started. The steps run in order: time passes on the main
 * looper for the splash, follow opens MainActivity from the recorded start request, and then the
 * window is sized, walked for text and drawn.
 */
package com.elvetra.hotspring;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetra.hotspring.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): starts the app in its host, Robolectric,
 * through MyApplication and the launcher FlashActivity against the backend stand-in, lets the splash
 * pass, prints the texts the main screen shows and saves it as target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server.url());
        // setPackage limits the lookup to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup();
        // Advances the main looper's clock 1300 ms so that delayed posts due within that time run,
        // the same wait StartTest uses before it expects the splash to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        MainActivity main = follow(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // Measured exactly at 1080 by 1920 and laid out at the origin, so the bitmap below, of the
        // same size, holds the whole tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Main screen shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target in the working directory;
        // FileOutputStream throws if that directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    private void printTexts(View view) {
        // Any view that is not VISIBLE, whether invisible or gone, is skipped along with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first, parent before children; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
