/*
 * Opens the main activity against the local API, switches to the ask tab and checks what that tab
 * loaded. The banner pager must have four pages, and the first teacher's avatar must be requested
 * through Glide from the address the local API serves. The ask button must start
 * AskTeacherActivity for one of the teachers.
 */
package cn.lannoro.lib_code.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.lannoro.lib_code.activity.AskTeacherActivity;
import cn.lannoro.lib_code.activity.MainActivity;

import com.velviria.lib_code.R;

import localapi.LocalApi;
import localapi.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AskFragmentTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void askTabShowsBannerAndTeachersAndTheAskButtonOpensATeacher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        main.findViewById(R.id.mainActivityTabAsk).performClick();
        Net.settle();

        assertEquals(4, ((ViewPager) ((ViewGroup) main.findViewById(R.id.vBanner)).getChildAt(0)).getAdapter().getCount());
        // Glide keeps its request on the view under this tag, and the request's private model
        // field holds the image address that was asked for.
        Object avatar = main.findViewById(R.id.vIvIcon1).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals("https://img.example/teacher/1101.png", ReflectionHelpers.getField(avatar, "model"));
        main.findViewById(R.id.vTvAsk).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(AskTeacherActivity.class.getName(), ask.getComponent().getClassName());
        // Any id from 1101 to 1106 passes, so the test does not depend on which teacher gets
        // picked.
        assertTrue(ask.getStringExtra("teacherId").matches("110[1-6]"));
    }
}
