/*
 * Launches the app's launcher activity under Robolectric against the StubServer started by
 * AppRule, prints the texts the screen shows, and writes a PNG screenshot. If a dialog is showing,
 * it is drawn centred over a dimmed copy of the screen. It runs as a JUnit test so the rule can
 * start the server and reset app state first.
 */
package com.syderen.hl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: starts the manifest's launcher against the server stand-in, prints
 * what the screen shows and saves a screenshot as target/start.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the manifest alone decides which
        // activity starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start and resume; settle then waits until every request the screen
        // sent has been answered.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        AppRule.settle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.getName() + " against " + mApp.server().baseUrl());
        System.out.println("The screen shows:");
        for (String text : Ui.texts(root)) {
            // Line breaks are flattened so each text prints on one line.
            System.out.println("  " + text.replace('\n', ' '));
        }
        // The bitmap takes the decor view's laid-out size; for a window filling the configured
        // w360dp-h640dp-xhdpi screen, that is 720 by 1280 pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        // Only the latest dialog is considered, and one that has been dismissed is ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("In front, a dialog shows:");
            for (String text : Ui.texts(window)) {
                System.out.println("  " + text.replace('\n', ' '));
            }
            // the dialog's own window is drawn over the screen, centred
            window.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            // Laying out at the origin gives the window its measured size, which the centring
            // offsets below read.
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            // An alpha of 0x99 (153 of 255, about 60%) darkens the screen behind the dialog.
            canvas.drawColor(0x99000000);
            // For example, on a 720-pixel-wide screen the dialog is measured 648 wide (9/10), so
            // it shifts 36 pixels right; vertically it is centred by its own measured height.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/start.png");
        // The path is relative to the working directory, so a missing target folder makes
        // FileOutputStream throw; PNG is lossless, so the quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
