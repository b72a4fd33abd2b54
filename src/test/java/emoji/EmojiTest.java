/*
 * Registers three emoji sequences in one tree, runs text through the processor and reads each
 * EmojiSpan back as "start-end", with "p" for the pair's info. The tests pin down which matches
 * get spans and how variation selectors, the cap and a callback change the scan. They also cover
 * how glyph flags are used and cached, and how a whole span is deleted at the cursor.
 */
package emoji;

import static org.junit.Assert.*;

import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import androidx.lifecycle.SecureStorage;
import app.channel.PlatformBridge;
import core.CompositeHolder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import widget.ValueCodec;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    /**
     * PAIR is four chars, the surrogate pairs of the two code points registered for the pair; W is
     * the single char 0x231A.
     */
    static final String PAIR = "\uD83D\uDC4D\uD83C\uDFFB", W = "\u231A";
    final MetadataNode root = new MetadataNode();
    final EmojiInfo pair = info(0), watch = info(1), copyright = info(0);
    SecureStorage processor = processor(Collections.emptySet());

    SecureStorage processor(Set exceptions) {
        root.add(pair, new int[] {0x1F44D, 0x1F3FB});
        root.add(watch, new int[] {0x231A});
        root.add(copyright, new int[] {0xA9});
        return new SecureStorage(new CompositeHolder(root, null, null, null), new ValueCodec(), new GlyphChecker(), exceptions);
    }

    static EmojiInfo info(int emoji) {
        ByteBuffer table = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        table.putShort(0, (short) 8).putShort(6, (short) 4).putInt(8, 8).put(12, (byte) emoji);
        return new EmojiInfo(new flatbuffers.MetadataTable(table, 8));
    }

    String spans(String text, int max, boolean all) {
        Spannable result = (Spannable) processor.process(text, 0, text.length(), max, all, new PlatformBridge(0, null, new ValueCodec()));
        String out = "";
        for (EmojiSpan span : result == null ? new EmojiSpan[0] : result.getSpans(0, text.length(), EmojiSpan.class)) {
            out += result.getSpanStart(span) + "-" + result.getSpanEnd(span) + (span.info == pair ? "p " : " ");
        }
        return out.trim();
    }

    String spans(String text) {
        return spans(text, 9, true);
    }

    @Test
    public void addsSpansForSequenceAndSingleEmoji() {
        // "a" takes char 0, PAIR chars 1 to 4 and "b" char 5, so the pair spans 1-5 and the watch
        // 6-7.
        assertEquals("1-5p 6-7", spans("a" + PAIR + "b" + W + "c"));
    }

    @Test
    public void presentationRules() {
        assertEquals("", spans(W + "\uFE0Ex"));
        assertEquals("2-4", spans("\u00A9x\u00A9\uFE0Fx"));
        assertEquals("0-5p", spans("\uD83D\uDC4D\uFE0F\uD83C\uDFFB"));
        // Thumbs-up alone is only a prefix of the pair, so it is dropped and the watch at 2-3 is
        // still found.
        assertEquals("2-3", spans("\uD83D\uDC4D" + W + "x"));
    }

    @Test
    public void openMatchFlushedAtEnd() {
        assertEquals("1-2", spans("x" + W));
        assertEquals("", spans("\u00A9"));
        assertEquals("0-2", spans("\u00A9\uFE0F"));
    }

    @Test
    public void capAndCallbackStopScan() {
        assertEquals("0-1 1-2", spans(W + W + W, 2, true));
        int[] calls = {0};
        processor.process(W + W + W, 0, 3, 9, true, new EmojiCallback() {
            public boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo info) {
                // 1 > 5 is false, so the first emoji returns false and the scan stops after one
                // call.
                return ++calls[0] > 5;
            }

            public Object getResult() {
                return null;
            }
        });
        assertEquals(1, calls[0]);
    }

    @Test
    public void flagsSkipSpansAndCacheGlyph() {
        watch.flags = 4;
        assertEquals("", spans(W + "x"));
        boolean drawn = processor.hasGlyph(W, 0, 1, watch);
        // hasGlyph caches its answer in the flags: 4 becomes 6 when the glyph is drawn and 5 when
        // not, and 6 then reads as true.
        assertEquals(drawn ? 6 : 5, watch.flags);
        watch.flags = 6;
        assertTrue(processor.hasGlyph(W, 0, 1, watch));
        // With all false, only an emoji cached as lacking a glyph (flag 1) gets a span; flag 2
        // gets none.
        watch.flags = 2;
        assertEquals("", spans(W + "x", 9, false));
        watch.flags = 1;
        assertEquals("0-1", spans(W + "x", 9, false));
        assertFalse(processor.hasGlyph(W, 0, 1, watch));
    }

    @Test
    public void constructorMarksExceptions() {
        // Only an exact registered sequence is marked: the pair gets flag 4, which blocked the
        // span in flagsSkipSpansAndCacheGlyph, while watch followed by 'x' matches nothing and
        // leaves watch at 0.
        processor(Set.of(new int[] {0x1F44D, 0x1F3FB}, new int[] {0x231A, 'x'}));
        assertEquals(4, pair.flags);
        assertEquals(0, watch.flags);
    }

    static String delete(int start, int end, int meta, boolean forward) {
        SpannableStringBuilder text = new SpannableStringBuilder("abcd");
        text.setSpan(new EmojiSpan(null), 1, 3, 33);
        Selection.setSelection(text, start, end);
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, 0, meta);
        return SecureStorage.deleteSpanAtCursor(text, event, forward) + " " + text;
    }

    @Test
    public void deletesWholeSpanAtCursor() {
        assertEquals("true ad", delete(3, 3, 0, false));
        assertEquals("true ad", delete(1, 1, 0, true));
        assertEquals("true ad", delete(2, 2, 0, false));
        // Nothing is deleted when backspace sits at the span's start, when Shift is held, or when
        // a range is selected.
        assertEquals("false abcd", delete(1, 1, 0, false));
        assertEquals("false abcd", delete(3, 3, KeyEvent.META_SHIFT_ON, false));
        assertEquals("false abcd", delete(1, 3, 0, true));
    }
}
