/*
 * Builds an intent from system properties and launches the named activity under Robolectric with
 * native graphics. It then waits about three seconds of real time while idling the main looper.
 * Afterwards it prints every visible non-empty text of the window and of each dialog still
 * showing, and renders the window into a PNG file.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user opens it (README, "Start the app"): the activity that start.activity
 * names (MainActivity by default) with the intent of start.data and start.extras, lets the screen
 * settle, prints the texts shown and writes the window to start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The property holds only the simple class name; the activity package is prefixed to it.
        Class<?> type = Class.forName("com.evteza.activity." + System.getProperty("start.activity", "MainActivity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String data = System.getProperty("start.data");
        if (data != null) {
            intent.setData(Uri.parse(data));
        }
        // The extras are a comma-separated list of key=value pairs, and the split limit of 2 keeps
        // any later = inside the value. Entries without =, including the single empty entry
        // produced by the default, are skipped.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length == 2) {
                // Values made only of digits, with an optional leading minus, become int extras,
                // so catalogId=3 can be read with getIntExtra; anything else stays a string.
                if (pair[1].matches("-?\\d+")) {
                    intent.putExtra(pair[0], Integer.parseInt(pair[1]));
                } else {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
        }
        // The cast is unchecked, so a class that is not an Activity fails inside buildActivity.
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
        // Thirty rounds of idling plus a 100 ms pause give work finishing on other threads time to
        // post its results, and the next idle runs them.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View window = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + " shows:");
        printTexts(window);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== and a dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        // Drawing needs a laid-out window with a real width and height, and native graphics mode
        // makes the drawn pixels real.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The default path is relative to the working directory.
        String png = System.getProperty("start.png", "target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window written to " + png);
    }

    private static void printTexts(View view) throws IOException {
        // isShown also checks ancestors, so a hidden view ends its whole subtree here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each text prints on one line.
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
