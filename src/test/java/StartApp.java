/*
 * Launches the app's launcher activity under Robolectric as a one-off runner, not a check. It
 * reads src/main/AndroidManifest.xml, grants every declared permission and reports the real disk's
 * sizes for external storage. It then finds the activity whose intent filters hold both MAIN and
 * LAUNCHER, drives it to resumed and idles the main looper. It prints each non-empty text of the
 * visible view tree in depth-first order and renders the decor view into a 1080x1920 PNG under
 * target/. The manifest must be parsed namespace-aware, since every android: attribute is read
 * through getAttributeNS with the ANDROID URI.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Starts the app (not a test): runs the manifest's MAIN/LAUNCHER activity to resumed under
 * Robolectric, prints the texts its window shows and writes a PNG of the window to target/.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Namespace URI bound to the android: prefix; getAttributeNS finds android:name only with this
     * URI and a namespace-aware parser.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void start() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element manifest = factory.newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        // Manifest package, used to turn a relative activity name such as ".Main" into a full
        // class name.
        String pkg = manifest.getAttribute("package");

        // The host's part: the app's permissions are granted and the storage reports the disk's space.
        NodeList permissions = manifest.getElementsByTagName("uses-permission");
        // Each uses-permission element's android:name is granted to the application, so the app's
        // runtime permission checks pass.
        for (int i = 0; i < permissions.getLength(); i++) {
            shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions(((Element) permissions.item(i)).getAttributeNS(ANDROID, "name"));
        }
        File disk = new File(".").getAbsoluteFile();
        // ShadowStatFs takes counts of 4096-byte blocks, so the total, free and usable byte counts
        // of the working directory's disk are each divided by 4096 and cast to int.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                (int) (disk.getTotalSpace() / 4096), (int) (disk.getFreeSpace() / 4096),
                (int) (disk.getUsableSpace() / 4096));

        Class<? extends Activity> launcher = launcher(manifest, pkg);
        System.out.println("Launcher activity: " + launcher.getName());
        // setup() takes the activity through create, start, post-create, resume and visible; the
        // idle after it runs whatever those steps queued on the main looper.
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Texts shown:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        // 1080x1920 pixels is the configured 360x640 dp screen at xxhdpi's factor of 3.
        int width = 1080, height = 1920;
        // Exact measure and layout are needed before draw; a decor view that was never measured
        // has zero size and draws nothing into the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", launcher.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window picture: " + png.getAbsolutePath());
    }

    /**
     * Returns the first activity in document order that has both a MAIN action and a LAUNCHER
     * category, and throws IllegalStateException when none has. The cast to an Activity class is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcher(Element manifest, String pkg) throws Exception {
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            if (has(activity, "action", "android.intent.action.MAIN")
                    && has(activity, "category", "android.intent.category.LAUNCHER")) {
                String name = activity.getAttributeNS(ANDROID, "name");
                // A name starting with "." gets the package prefixed: ".MainActivity" in package
                // "p" becomes "p.MainActivity"; any other name is loaded as written.
                return (Class<? extends Activity>) Class.forName(name.startsWith(".") ? pkg + name : name);
            }
        }
        throw new IllegalStateException("No MAIN/LAUNCHER activity in the manifest");
    }

    /**
     * getElementsByTagName searches all descendants, so the match may come from any intent-filter
     * of the activity; the android:name value must match exactly.
     */
    private static boolean has(Element activity, String tag, String name) {
        NodeList nodes = activity.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            if (name.equals(((Element) nodes.item(i)).getAttributeNS(ANDROID, "name"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks depth-first, parent before children. isShown is false when the view or any ancestor is
     * not visible, so a hidden subtree is skipped whole; empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
