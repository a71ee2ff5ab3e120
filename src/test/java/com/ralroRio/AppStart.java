/*
 * Walks the app from its launcher activity to the next activity under Robolectric, with native
 * graphics so drawn views give real pixels. start() waits on views and the looper, not fixed
 * timers, before each capture. shot() renders an activity's window into a PNG file.
 */
package com.ralroRio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ralroRio.Activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine (not a test; see README): the server stand-in on 127.0.0.1,
 * then the launcher activity under Robolectric, followed to the first screen that waits for the
 * user. Each screen shown is written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // StandIn.fresh() runs before any activity is set up.
        StandIn.fresh();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        ImageView logo = splash.findViewById(R.id.imageView_splash);
        // Waits for the splash image to get its drawable, so the first shot shows the logo and not
        // an empty view.
        StandIn.await(() -> logo.getDrawable() != null);
        shot(splash, "1-splash");

        // Moves the main looper's clock three seconds ahead so work the splash posted within that
        // span runs; the activity it started is then read back as an intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds the next activity from the class name in the intent's component and passes the
        // intent, so its extras reach it.
        Activity entry = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The condition is already true, so each of these calls is used only for the waiting
        // StandIn.await does; the sleep between them gives background work time to post its
        // results.
        StandIn.await(() -> true);
        Thread.sleep(500);
        StandIn.await(() -> true);
        shot(entry, "2-entry-choice");
    }

    static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs is harmless when the folder already exists, so repeated runs overwrite files of
        // the same name.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
