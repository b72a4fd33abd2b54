/*
 * Skips to the first element, rejects the document unless that element is font-family, and then
 * collects each font element inside it as an int triple of font resource id, weight and style.
 */
package fonts;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a font-family XML resource: its font elements' font, fontWeight and fontStyle. */
public final class FontParser {
    /**
     * The attribute namespace of the android: prefix; attributes in any other namespace are not
     * read.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private FontParser() {}

    /** Null when the document does not start with a font-family element. */
    public static FontFamilyEntry parse(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        // Skips the prolog, comments and text until the first start tag or the end of the
        // document.
        int event = parser.next();
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
            event = parser.next();
        }
        // An empty document, or a document whose root element is not font-family, gives null.
        if (event != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        FontFamilyEntry entry = new FontFamilyEntry();
        // The depth of font-family itself; the loop stops at the end tag at this depth, which is
        // font-family's own close.
        int depth = parser.getDepth();
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT && (event != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            // Only the tag name is checked, so font elements nested at any depth inside
            // font-family are collected too.
            if (event == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                // Missing attributes default to 0 for the font, 400 for the weight and 0 for the
                // style; for example, a font element with only fontWeight 700 gives {0, 700, 0}.
                entry.fonts.add(new int[] {parser.getAttributeResourceValue(ANDROID, "font", 0),
                        parser.getAttributeIntValue(ANDROID, "fontWeight", 400), parser.getAttributeIntValue(ANDROID, "fontStyle", 0)});
            }
        }
        return entry;
    }
}
