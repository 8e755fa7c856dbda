/*
 * Opens AskResultActivity the way the order list does, passing the first recorded ask as the
 * serialized orderBean extra. It then checks what the screen shows once the reply request settles.
 * The media player shadow is given a 30-second clip for the answer URL so the duration text can be
 * checked. A failing reply route covers the empty and error path, and both cases require the
 * loading dialog to be gone afterwards.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.login.TestSignIn;

import cn.lannoro.lib_code.bean.YqwAskListBean;

import com.google.gson.Gson;
import com.velviria.lib_code.R;

import localapi.AskRoutes;
import localapi.LocalApi;
import localapi.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AskResultActivityTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
        TestSignIn.signIn("13800138000"); // the first account: the asks in user_asks.json are its own
        // Registers a duration of 30 000 ms for the answer audio. The screen shows it as seconds,
        // which is why the assertion expects 30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/answers/5000.mp3"),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** The screen as the order list opens it for the first ask (answered). */
    private AskResultActivity open() {
        // asks() holds JSON strings. Gson turns the first one into the bean type the activity
        // expects in its extra.
        YqwAskListBean.DataBean.ListBean order = new Gson().fromJson(api.area(AskRoutes.class).asks().get(0),
                YqwAskListBean.DataBean.ListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskResultActivity.class).putExtra("orderBean", order);
        AskResultActivity activity = Robolectric.buildActivity(AskResultActivity.class, intent).setup().get();
        // The reply request goes out during setup. Settling delivers it before the views are read.
        Net.settle();
        return activity;
    }

    private static String text(AskResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheQuestionAndTheTeachersReply() {
        AskResultActivity activity = open();
        assertEquals("Will my new job work out this year?", text(activity, R.id.orderDescTv));
        assertEquals("Teacher Lin", text(activity, R.id.orderAnswerNameTv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orderAnswerCl).getVisibility());
        assertEquals("30", text(activity, R.id.orderMedialTimeTv));
        assertEquals("http://media.example/answers/5000.mp3", activity.answerUrl);
        // The reply request carries the ask's id, 5000, under an empty parameter name.
        assertEquals("5000", api.requests("/api/v1/ask/reply").get(0).params.get(""));
        assertFalse(activity.loadingDialog.isAdded());
    }

    @Test
    public void aFailedRequestLeavesNoReplyAndClosesTheLoadingDialog() {
        // The reply route answers 500 in this test, so the screen gets no answer URL and shows a
        // toast instead.
        api.fail("/api/v1/ask/reply", 500);
        AskResultActivity activity = open();
        assertEquals("", text(activity, R.id.orderMedialTimeTv));
        assertEquals(null, activity.answerUrl);
        // The dialog is dismissed on failure as well, not only after a successful reply.
        assertFalse(activity.loadingDialog.isAdded());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
