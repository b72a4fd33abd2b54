/*
 * Tests the preferences plugin through its method channel. It covers typed writes and reads on a
 * named file or the app's default file, and how stored strings are classed by their prefix when
 * read back. It also checks how an allow list limits listing, reading and deleting keys.
 */
package prefs;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import channels.ChannelsTest;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import messaging.DartMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesApiTest {
    /**
     * Used as a list prefix: a value of LIST + "!" + JSON reads back as JSON_ENCODED, while lists
     * from writeStringList are classed PLATFORM_ENCODED.
     */
    private static final String LIST = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    private final Context context = RuntimeEnvironment.getApplication();
    private final String app = null;
    private final String named = "named";

    /**
     * A null name selects the package's default "_preferences" file, which is what the app field
     * stands for.
     */
    private SharedPreferences file(String name) {
        return context.getSharedPreferences(name == null ? context.getPackageName() + "_preferences" : name, 0);
    }

    private Object call(String method, Object... arguments) {
        DartMessenger messenger = new DartMessenger();
        PreferencesPlugin.attach(messenger, context);
        return ChannelsTest.call(messenger, PreferencesPlugin.CHANNEL, method, Arrays.asList(arguments));
    }

    @Test
    public void writesAndReadsEachTypeOnItsFile() {
        call("writeString", "s", "text", named);
        call("writeBool", "b", true, named);
        call("writeLong", "l", 1L << 40, named);
        call("writeDouble", "d", 1.5, named);
        call("writeStringList", "list", List.of("x", "y"), named);
        call("writeEncodedString", "e", LIST + "![\"x\"]", named);
        assertEquals("text", file(named).getString("s", null));
        assertEquals("text", call("readString", "s", named));
        assertEquals(true, call("readBool", "b", named));
        assertEquals(1L << 40, call("readLong", "l", named));
        assertEquals(1.5, call("readDouble", "d", named));
        assertEquals(List.of("x", "y"), call("readStringList", "list", named));
        assertEquals(List.of(LIST + "![\"x\"]", "JSON_ENCODED"), call("readEncodedValue", "e", named));
        // Doubles are kept as strings ending in their digits, since getString reads this entry.
        assertTrue(file(named).getString("d", "").endsWith("1.5"));
        // An unknown method replies "-" through ChannelsTest.call.
        assertEquals("-", call("rename", "s", named));
    }

    @Test
    public void absentKeysReadNullAndIntReadsAsLong() {
        assertNull(call("readString", "k", named));
        assertNull(call("readBool", "k", named));
        assertNull(call("readLong", "k", named));
        assertNull(call("readDouble", "k", named));
        assertNull(call("readStringList", "k", named));
        assertNull(call("readEncodedValue", "k", named));
        // An int put straight into the file is still read by readLong, widened to 7L.
        file("named").edit().putInt("k", 7).commit();
        assertEquals(7L, call("readLong", "k", named));
    }

    @Test
    public void encodingsAreToldApart() {
        call("writeEncodedString", "json", LIST + "![\"x\"]", app);
        call("writeStringList", "platform", Arrays.asList("a", 1, "b"), app);
        call("writeString", "plain", "text", app);
        call("writeDouble", "double", 2.5, app);
        assertEquals(List.of(LIST + "![\"x\"]", "JSON_ENCODED"), call("readEncodedValue", "json", app));
        assertEquals(Arrays.asList(null, "PLATFORM_ENCODED"), call("readEncodedValue", "platform", app));
        assertEquals(Arrays.asList(null, "UNEXPECTED_STRING"), call("readEncodedValue", "plain", app));
        // readStringList returns null rather than an error for a JSON-encoded value or a double.
        assertNull(call("readStringList", "json", app));
        assertNull(call("readStringList", "double", app));
        // The Integer 1 written in the list does not come back, leaving only a and b.
        assertEquals(List.of("a", "b"), call("readStringList", "platform", app));
        // A list-prefixed value whose encoded payload holds a Date makes readStringList reply with
        // an error.
        call("writeString", "other", LIST + new widget.ValueCodec().encode(List.of(new java.util.Date())), app);
        assertTrue(call("readStringList", "other", app).toString().startsWith("error:"));
    }

    @Test
    public void allowListFiltersKeysValuesAndDeletes() {
        call("writeStringList", "list", List.of("x"), named);
        call("writeDouble", "d", 0.5, named);
        call("writeEncodedString", "json", LIST + "![]", named);
        call("writeBool", "b", false, named);
        file(named).edit().putFloat("f", 1f).commit();
        // The float f, put directly into the file, is not among the four listed keys, and an
        // allowed key that is absent is ignored.
        assertEquals(4, ((List) call("filterKeys", null, named)).size());
        assertEquals(List.of("d"), call("filterKeys", List.of("d", "absent"), named));
        // getAllFiltered decodes lists and doubles but hands the JSON-encoded string back
        // unchanged.
        assertEquals(Map.of("list", List.of("x"), "d", 0.5, "json", LIST + "![]", "b", false), call("getAllFiltered", null, named));
        assertEquals(Map.of("b", false), call("getAllFiltered", List.of("b"), named));
        call("deleteAllKeys", List.of("list", "b"), named);
        assertEquals(Map.of("d", 0.5, "json", LIST + "![]"), call("getAllFiltered", null, named));
        // A null allow list deletes every key the plugin lists, so only the float survives.
        call("deleteAllKeys", null, named);
        assertEquals(Map.of("f", 1f), file(named).getAll());
    }
}
