/*
 * Renders the launch screen of a fresh install for viewing rather than asserting anything. It
 * starts SplashActivity through a launcher intent aimed at the SplashActivityMain component and
 * drains the main looper so that work posted during start has run. It then prints the activity
 * class and the latest dialog, if any, and draws the activity's decor view into a bitmap. A
 * showing dialog is drawn on top, centered over a half-dark scrim, and the bitmap is written to
 * the target directory as a PNG.
 */
package apps.security.applocker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app from its launcher entry on a fresh install: prints the screen shown and saves it as target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName("com.security.applocker.applock", "apps.security.applocker.SplashActivityMain"));
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs everything queued on the main looper, so any dialog shown by start-up work exists
        // before the capture.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Dialog: " + (dialog == null ? "none" : dialog.getClass().getName()));
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
        // is what lets draw put real pixels on this canvas.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Laid out again at its own width, so that the whole message shows.
            top.measure(View.MeasureSpec.makeMeasureSpec(top.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            // Alpha 128 of 255 darkens the drawn activity by about half behind the dialog.
            canvas.drawARGB(128, 0, 0, 0);
            // Centers the dialog. For example, a 1080 by 1920 screen and a 900 by 600 dialog give
            // offsets of 90 and 660.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // FileOutputStream throws if the target directory does not exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
