/*
 * Stand-in for the support SDK's link helper (the SDK's 7.x generation is not served): it finds
 * links in a TextView's text with Android's Linkify and reports a tap on one to a listener, with
 * the link's URL, instead of opening it.
 */
package app.drawable.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Pattern;

public final class LinkifyUtils {

    public interface LinkClickListener {
        void onLinkClicked(String link);
    }

    private LinkifyUtils() {
    }

    public static void addLinks(TextView textView, int mask, LinkClickListener listener) {
        Spannable text = SpannableString.valueOf(textView.getText());
        if (Linkify.addLinks(text, mask)) {
            reportClicks(textView, text, listener);
        }
    }

    public static void addPatternLinks(TextView textView, Pattern pattern, String scheme,
                                       Linkify.MatchFilter matchFilter,
                                       Linkify.TransformFilter transformFilter,
                                       LinkClickListener listener) {
        Spannable text = SpannableString.valueOf(textView.getText());
        if (Linkify.addLinks(text, pattern, scheme, matchFilter, transformFilter)) {
            reportClicks(textView, text, listener);
        }
    }

    private static void reportClicks(TextView textView, Spannable text, final LinkClickListener listener) {
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClicked(span.getURL());
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
