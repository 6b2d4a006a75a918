package kr.co.prilevio.kiwoomherosd;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

// On the resources as aapt built them and Robolectric loads them: every layout's
// views are classes that exist, and each screen that sets a layout as its content finds there every
// view it looks up by id, of the type it casts it to. The project's own views decode a hidden string
// in their constructors (LLUIButton.setDefault, ...), so only layouts made of framework views are
// inflated whole.
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    static final Pattern CONTENT = Pattern.compile("setContentView\\(\\s*R\\.layout\\.(\\w+)\\s*\\)");
    static final Pattern LOOKUP = Pattern.compile("(?:\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*)?(?<![\\w.])(?:this\\.)?findViewById\\(\\s*R\\.id\\.(\\w+)\\s*\\)");
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static Class<?> viewClass(String tag) {
        String[] names = tag.contains(".") ? new String[] {tag}
                : new String[] {"android.widget." + tag, "android.view." + tag, "android.webkit." + tag};
        for (String name : names) {
            try {
                return Class.forName(name, false, ResourcesTest.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        return null;
    }

    static boolean isA(Class<?> kind, String type) {
        for (Class<?> c = kind; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(type) || c.getSimpleName().equals(type))
                return true;
            for (Class<?> i : c.getInterfaces())
                if (i.getName().equals(type) || i.getSimpleName().equals(type))
                    return true;
        }
        return false;
    }

    // The views of a compiled layout: id (0 for none) to class, and the tags that name no view class.
    Map<Integer, Class<?>> views(int layout, List<String> unknown) throws Exception {
        Map<Integer, Class<?>> views = new HashMap<>();
        XmlResourceParser parser = activity.getResources().getLayout(layout);
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG || parser.getName().equals("merge"))
                continue;
            Class<?> kind = viewClass(parser.getName());
            if (kind == null || !View.class.isAssignableFrom(kind))
                unknown.add(parser.getName());
            else
                views.put(parser.getAttributeResourceValue(ANDROID, "id", 0), kind);
        }
        return views;
    }

    @Test
    public void everyLayoutHoldsViewClassesAndFrameworkOnesInflate() throws Exception {
        List<String> failed = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            List<String> unknown = new ArrayList<>();
            Map<Integer, Class<?>> views = views(layout.getInt(null), unknown);
            if (!unknown.isEmpty())
                failed.add(layout.getName() + ": no view class " + unknown);
            else if (views.values().stream().allMatch(c -> c.getName().startsWith("android.")))
                LayoutInflater.from(activity).inflate(layout.getInt(null), new FrameLayout(activity), true);
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    // The layout a lookup at pos goes to: the content set last before it in the file, else the one
    // the superclass sets (MainStartActivity's frame is NavigationController's).
    static String layoutAt(String text, int pos, Map<String, String> sources) {
        String layout = null;
        Matcher content = CONTENT.matcher(text);
        while (content.find() && content.start() < pos)
            layout = content.group(1);
        Matcher base = Pattern.compile("extends\\s+([\\w.]+)").matcher(text);
        if (layout == null && base.find()) {
            String parent = sources.get(base.group(1).replaceAll(".*\\.", ""));
            Matcher parentContent = CONTENT.matcher(parent == null ? "" : parent);
            if (parentContent.find())
                layout = parentContent.group(1);
        }
        return layout;
    }

    @Test
    public void eachScreenFindsItsViewsWithTheirTypes() throws Exception {
        List<String> missing = new ArrayList<>();
        Map<String, String> sources = new HashMap<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path p : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList()))
                sources.put(p.getFileName().toString().replace(".java", ""), new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String> source : sources.entrySet()) {
            String text = source.getValue();
            if (!CONTENT.matcher(text).find())
                continue;
            Matcher lookup = LOOKUP.matcher(text);
            while (lookup.find()) {
                String layout = layoutAt(text, lookup.start(), sources);
                if (layout == null)
                    continue;
                Class<?> kind = views(R.layout.class.getField(layout).getInt(null), new ArrayList<>())
                        .get(R.id.class.getField(lookup.group(2)).getInt(null));
                String where = source.getKey() + " " + layout + "/" + lookup.group(2);
                if (kind == null)
                    missing.add(where + ": absent");
                else if (lookup.group(1) != null && !isA(kind, lookup.group(1)))
                    missing.add(where + ": " + kind.getName() + " is no " + lookup.group(1));
            }
        }
        assertTrue(String.join("\n", missing), missing.isEmpty());
    }

    // The lookups that go to a layout some other way than the screen's own setContentView: popup
    // contents, custom views inflating into themselves, adapters' rows, views found inside found
    // views, ids handed to helpers or kept in arrays (lookups.txt, read from those classes: "> class
    // layout", then each id and the class it is cast to). Each layout holds each view, of that class.
    @Test
    public void everyOtherLookupFindsItsViewOfTheCastTypeInItsLayout() throws Exception {
        List<String> missing = new ArrayList<>();
        String where = null;
        Map<Integer, Class<?>> views = null;
        byte[] data = ResourcesTest.class.getResourceAsStream("lookups.txt").readAllBytes();
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("#"))
                continue;
            String[] p = line.split(" ");
            if (p[0].equals(">")) {
                where = p[1] + " " + p[2];
                views = views(R.layout.class.getField(p[2]).getInt(null), new ArrayList<>());
                continue;
            }
            Class<?> kind = views.get(R.id.class.getField(p[0]).getInt(null));
            if (kind == null)
                missing.add(where + "/" + p[0] + ": absent");
            else if (!isA(kind, p[1]))
                missing.add(where + "/" + p[0] + ": " + kind.getName() + " is no " + p[1]);
        }
        assertTrue(String.join("\n", missing), missing.isEmpty());
    }
}
