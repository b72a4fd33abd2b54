package prefs;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SecureStorage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.ValueCodec;

@RunWith(RobolectricTestRunner.class)
public class PreferencesApiTest {
    private static final String LIST = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SecureStorage api = new SecureStorage(null, context, new ValueCodec(), 0, true);
    private final PreferencesOptions app = new PreferencesOptions(null), named = new PreferencesOptions("named");

    private SharedPreferences file(String name) {
        return context.getSharedPreferences(name == null ? context.getPackageName() + "_preferences" : name, 0);
    }

    @Test
    public void writesAndReadsEachTypeOnItsFile() {
        for (PreferencesOptions options : new PreferencesOptions[] {app, named}) {
            String text = "text " + options.fileName;
            api.writeString("s", text, options);
            api.writeBool("b", true, options);
            api.writeLong("l", 1L << 40, options);
            api.writeDouble("d", 1.5, options);
            api.writeStringList("list", List.of("x", "y"), options);
            api.writeEncodedString("e", LIST + "![\"x\"]", options);
            assertEquals(text, file(options.fileName).getString("s", null));
            assertEquals(text, api.readString("s", options));
            assertEquals(true, api.readBool("b", options));
            assertEquals(Long.valueOf(1L << 40), api.readLong("l", options));
            assertEquals(Double.valueOf(1.5), api.readDouble("d", options));
            assertEquals(List.of("x", "y"), api.readStringList("list", options));
            assertEquals(LIST + "![\"x\"]", api.readEncodedValue("e", options).value);
        }
        assertTrue(file(named.fileName).getString("d", "").endsWith("1.5"));
    }

    @Test
    public void absentKeysReadNullAndIntReadsAsLong() {
        assertNull(api.readString("k", named));
        assertNull(api.readBool("k", named));
        assertNull(api.readLong("k", named));
        assertNull(api.readDouble("k", named));
        assertNull(api.readStringList("k", named));
        assertNull(api.readEncodedValue("k", named));
        file("named").edit().putInt("k", 7).commit();
        assertEquals(Long.valueOf(7), api.readLong("k", named));
    }

    @Test
    public void encodingsAreToldApart() {
        api.writeEncodedString("json", LIST + "![\"x\"]", app);
        api.writeStringList("platform", Arrays.asList("a", 1, "b"), app);
        api.writeString("plain", "text", app);
        api.writeDouble("double", 2.5, app);
        EncodedValue json = api.readEncodedValue("json", app), platform = api.readEncodedValue("platform", app);
        assertEquals(ValueEncoding.JSON_ENCODED, json.type);
        assertEquals(ValueEncoding.PLATFORM_ENCODED, platform.type);
        assertNull(platform.value);
        assertEquals(ValueEncoding.UNEXPECTED_STRING, api.readEncodedValue("plain", app).type);
        assertNull(api.readStringList("json", app));
        assertNull(api.readStringList("double", app));
        assertEquals(List.of("a", "b"), api.readStringList("platform", app));
    }

    @Test
    public void allowListFiltersKeysValuesAndDeletes() {
        api.writeStringList("list", List.of("x"), named);
        api.writeDouble("d", 0.5, named);
        api.writeEncodedString("json", LIST + "![]", named);
        api.writeBool("b", false, named);
        assertEquals(4, api.filterKeys(null, named).size());
        assertEquals(List.of("d"), api.filterKeys(List.of("d", "absent"), named));
        assertEquals(Map.of("list", List.of("x"), "d", 0.5, "json", LIST + "![]", "b", false), api.getAllFiltered(null, named));
        assertEquals(Map.of("b", false), api.getAllFiltered(List.of("b"), named));
        api.deleteAllKeys(List.of("list", "b"), named);
        assertEquals(Map.of("d", 0.5, "json", LIST + "![]"), api.getAllFiltered(null, named));
        api.deleteAllKeys(null, named);
        assertTrue(file("named").getAll().isEmpty());
    }
}
