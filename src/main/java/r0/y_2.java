package r0;

import android.text.Spannable;

/** The spannable that emoji spans are added to: the text itself, or a copy of plain text. */
public final class y_2 implements Spannable {
    public final Spannable h;

    public y_2(Spannable text) {
        h = text;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        h.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        h.removeSpan(what);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return h.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return h.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return h.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return h.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return h.nextSpanTransition(start, limit, type);
    }

    @Override
    public int length() {
        return h.length();
    }

    @Override
    public char charAt(int index) {
        return h.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return h.subSequence(start, end);
    }

    @Override
    public String toString() {
        return h.toString();
    }
}
