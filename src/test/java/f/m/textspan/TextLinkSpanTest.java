package f.m.textspan;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.velviria.textview.SuperTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextLinkSpanTest {

    @Test
    public void clickOnLinkInSuperTextReportsItsRangeAndText() {
        SuperTextView view = new SuperTextView(RuntimeEnvironment.getApplication());
        view.setSuperText("Rules: https://protocol.example/app/serve.html");
        StringBuilder clicked = new StringBuilder();
        view.setLinkListener((start, end, text) -> clicked.append(start).append('-').append(end).append(' ').append(text));

        Spanned shown = (Spanned) view.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(view);

        assertEquals("7-46 https://protocol.example/app/serve.html", clicked.toString());
    }
}
