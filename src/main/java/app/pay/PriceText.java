/*
 * Builds styled text piece by piece; appendSpan returns this, so calls chain.
 */
package app.pay;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 价格文字: text built in parts, a part may carry a span (e.g. a larger amount).
 */
public class PriceText extends SpannableStringBuilder {

    public PriceText appendSpan(CharSequence text, Object span) {
        // Start is read before the append, so after 7 characters, appending "99" spans 7 to 9, and
        // later appends stay outside it.
        int start = length();
        append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
