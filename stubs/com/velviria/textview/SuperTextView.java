// Stand-in for the maker's SuperTextView (com.velviria.textview), a TextView for prices and rule texts.
// setSuperText shows its text with each web address in it made a link (f.m.textspan.TextLinkSpan) that
// reports clicks to linkListener; applyStrikeThrough strikes the text through; d() makes it plain again.
package com.velviria.textview;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.TextView;

import f.m.textspan.TextLinkSpan;

import java.util.regex.Matcher;

import kotlin.jvm.internal.Ref;

public class SuperTextView extends TextView {

    public interface OnLinkClickListener {
        void onLinkClick(int start, int end, String text);
    }

    private String superText;
    private OnLinkClickListener linkListener;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getSuperText() {
        return superText;
    }

    public void setSuperText(String text) {
        superText = text;
        SpannableString shown = new SpannableString(text == null ? "" : text);
        Matcher link = Patterns.WEB_URL.matcher(shown);
        while (link.find()) {
            Ref.IntRef start = new Ref.IntRef();
            Ref.IntRef end = new Ref.IntRef();
            shown.setSpan(new TextLinkSpan(this, start, end, link.start(), link.end(), true),
                    link.start(), link.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start.element = link.start();
            end.element = link.end();
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(shown);
    }

    public OnLinkClickListener getLinkListener() {
        return linkListener;
    }

    public void setLinkListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    public void applyStrikeThrough() {
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** Plain text again: no strike-through, and links no longer take clicks. */
    public void d() {
        setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        setMovementMethod(null);
    }
}
