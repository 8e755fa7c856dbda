package f.o.svga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SvgaAnimatorListenerTest {

    @Test
    public void playingReportsFramesUpToTheLastAsWhole() {
        SVGAImageView view = new SVGAImageView(RuntimeEnvironment.getApplication());
        SVGADrawable drawable = new SVGADrawable(new SVGAVideoEntity(10, 5), new SVGADynamicEntity());
        view.setImageDrawable(drawable);
        List<String> steps = new ArrayList<>();
        view.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                steps.add("finished");
            }

            @Override
            public void onStep(int frame, double percentage) {
                steps.add(frame + ":" + percentage);
            }
        });

        view.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("0:0.2", steps.get(0));
        assertEquals("4:1.0", steps.get(steps.size() - 2));
        assertEquals("finished", steps.get(steps.size() - 1));
        assertEquals(4, drawable.getFrameIndex());
    }
}
