/*
 * A static helper that wraps a string in a SpannableStringBuilder and adds a ForegroundColorSpan
 * over each case-insensitive match of a query.
 */
package textutils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Colours the parts of a text that match a search query.
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    /**
     * Every case-insensitive occurrence of query in text gets color; a null text gives an empty
     * result, an empty query no highlight.
     */
    public static SpannableStringBuilder highlight(String text, String query, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || query == null || query.isEmpty()) {
            return builder;
        }
        // Both strings are lowered with Locale.ROOT, so matching does not change with the device's
        // language setting.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        // Each search resumes at the end of the previous match, so matches never overlap. In
        // "aaaa", the query "aa" colours 0–2 and 2–4, never 1–3.
        for (int start = lowerText.indexOf(lowerQuery); start >= 0; start = lowerText.indexOf(lowerQuery, start + lowerQuery.length())) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match out of the
            // colour.
            builder.setSpan(new ForegroundColorSpan(color), start, start + lowerQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
