/*
 * Stand-in for the Android host, which can't be had here: starts the app in Robolectric against
 * the stub server with its demo data (a device with a new list), prints the menu, group and
 * channel rows that MainActivity shows, and writes a screenshot to target/screenshot.png.
 * Run it with the start command in the README.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milatra.sxxl.MainActivity;
import com.milatra.sxxl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.PrefServerKey), stub.url()).commit();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "demo-device");
        System.out.println("Stub server: " + stub.url());

        // Robolectric runs this looper only when idled, unlike a device. Whatever arrives after
        // the 2 s loop below is neither printed nor drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the backend's answers and the logos arrive on the main thread.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        print("Menu", activity.menuList);
        print("Groups", activity.groupList);
        print("Channels", activity.contentList);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        stub.stop();
    }

    static void print(String title, ListView list) {
        System.out.println(title + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + texts(list.getChildAt(i)).trim());
        }
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "  " : "";
        }
        StringBuilder row = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            row.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return row.toString();
    }
}
