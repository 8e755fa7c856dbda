/*
 * Makes part of a SuperTextView's text clickable, sends clicks to the view's linkListener, and
 * sets the underline as asked.
 */
package f.m.textspan

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.velviria.textview.SuperTextView
import kotlin.jvm.internal.Ref

class TextLinkSpan(
    private val textView: SuperTextView,
    private val startRef: Ref.IntRef,
    private val endRef: Ref.IntRef,
    private val startOffset: Int,
    private val endOffset: Int,
    private val underlined: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val linkListener = textView.linkListener ?: return
        // These are read at click time, so later changes to the shared refs reach the listener.
        val contentStart = startRef.element
        val contentEnd = endRef.element
        val linkText = textView.text.subSequence(startOffset, endOffset).toString()
        linkListener.onLinkClick(contentStart, contentEnd, linkText)
    }

    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.isUnderlineText = underlined
    }

}
