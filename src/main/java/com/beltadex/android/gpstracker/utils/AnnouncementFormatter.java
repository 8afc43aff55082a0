/*
 * Static helper that passes announcements which look like HTML through unchanged, and turns plain
 * text into escaped HTML with clickable links and line breaks.
 */
package com.beltadex.android.gpstracker.utils;

import android.text.TextUtils;

/** Turns a server announcement into HTML for display. */
public final class AnnouncementFormatter {

    private AnnouncementFormatter() {
    }

    /**
     * Text that already holds HTML tags is kept as it is. Plain text is escaped, its web
     * addresses become links and its line breaks become &lt;br&gt;. Blank text gives "".
     */
    public static String format(String announcement) {
        if (announcement == null || announcement.trim().isEmpty()) {
            return "";
        }
        String text = announcement.trim();
        // Any '<' followed by a letter or '/' and later a '>' counts as a tag, so text such as "a
        // <b> c" is returned unescaped; (?s) lets the match span several lines.
        if (text.matches("(?s).*<[a-zA-Z/][^>]*>.*")) {
            return text;
        }
        String html = TextUtils.htmlEncode(text);
        html = html.replaceAll("(https?://[^\\s<]+)", "<a href=\"$1\">$1</a>");
        // CRLF is reduced to LF first, so a Windows line break yields one <br> rather than two.
        return html.replace("\r\n", "\n").replace("\n", "<br>");
    }
}
