/*
 * Tests the chat-style questionnaire screen against the local API. open() builds the screen from a
 * bundle under "intentValueKey" and settles the network. tap() scrolls to the last row, idles the
 * main looper so the rows are bound, clicks the view showing a text and settles again, so each tap
 * sees the rows the previous answer added. The tests cover the paid flow with a retry, sign-in and
 * submission, a list without guide sections, and the free flow that shows its result inside the
 * chat.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velviria.lib_code.R;
import com.velviria.linghit.login.base.LoginMsgHandler;

import app.dialog.LoadFailedDialog;
import app.home.HomeFragmentTest;
import app.login.TestSignIn;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;
import localapi.LocalApi;
import localapi.Net;
import localapi.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The questionnaire as the product detail (paid) and the home lists (free) open it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static QuestionActivity open(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("intentValueKey", bundle);
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        Net.settle();
        return screen;
    }

    private static RecyclerView chat(QuestionActivity screen) {
        return screen.findViewById(R.id.questionListRec);
    }

    /** Taps the view showing this text in the chat, as the user sees it now. */
    private static void tap(QuestionActivity screen, String text) {
        // Scrolling to the end first matters: a RecyclerView has no views for rows off screen, so
        // a newly added question could not be found by its text.
        chat(screen).scrollToPosition(chat(screen).getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View view = HomeFragmentTest.withText(chat(screen), text);
        assertNotNull(text, view);
        view.performClick();
        Net.settle();
    }

    @Test
    public void paidQuestionnaireRetriesTakesTheAnswersAndOpensTheResult() {
        Bundle bundle = new Bundle();
        bundle.putString("productId", "1001");
        bundle.putString("orderId", "9001");
        bundle.putString("intentTitle", "恋爱性格测试");
        // The question list answers 500 on the first load. With the failure cleared, the dialog's
        // confirm retries, so exactly two requests are recorded.
        api.fail("/api/v1/question/9001", 500);
        QuestionActivity screen = open(bundle);
        api.fail("/api/v1/question/9001", 0);
        ((LoadFailedDialog) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog()
                .findViewById(R.id.loadFailedConfirmBtn).performClick();
        Net.settle();
        assertEquals(2, api.requests("/api/v1/question/9001").size());

        // signed out: the phone question is answered blank, its row opens the sign-in
        assertEquals(3, chat(screen).getAdapter().getItemCount());
        chat(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.answerTextCTv).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        ShadowDialog.getLatestDialog().dismiss();

        tap(screen, "start.开始答题");
        tap(screen, "女");
        // The date question opens a picker in a popup window, and its OK accepts the shown date,
        // which the submission below carries as 1900-01-01 00:00.
        tap(screen, "选择日期");
        HomeFragmentTest.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "OK")
                .performClick();
        Net.settle();
        tap(screen, "A.和朋友聚会");
        tap(screen, "B.先听对方说完");
        tap(screen, "C.成长");
        tap(screen, "B.幽默风趣");
        tap(screen, "submit.提交答案");

        // The answers sent are the letters of the tapped options in order: A, B, C, B from the
        // four taps above, with gender "female" from the tap on 女. The four fields are joined so a
        // single failure message shows all of them.
        LocalApi.Req sent = api.requests("/api/v1/question/").get(0);
        assertEquals("9001 female 1900-01-01 00:00 [\"A\",\"B\",\"C\",\"B\"]", sent.params.get("order_id") + " "
                + sent.params.get("gender") + " " + sent.params.get("birthday") + " " + sent.params.get("answers"));
        // Submitting starts the web result screen and finishes this one, and the stored order then
        // holds four attributes.
        assertEquals(XinliWebBrowerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(4, api.area(OrderRoutes.class).order("9001").getAsJsonArray("order_attributes").size());

        // signed in: the list is asked for with the token, and the phone question is left out
        TestSignIn.signIn("13800000000");
        QuestionActivity signedIn = open(bundle);
        // get(2) is the request from this second open, after the two from the retry above. Its
        // token must equal the one the sign-in stored.
        assertEquals(LoginMsgHandler.getMsgHandler().getToken(), api.requests("/api/v1/question/9001").get(2).params.get("token"));
        assertEquals("接下来有几道题，请凭第一感觉作答", ((TextView) chat(signedIn).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.questionTextTv)).getText().toString());
    }

    @Test
    public void aListWithoutGuideSectionsOpensOnItsFirstQuestion() {
        Bundle bundle = new Bundle();
        bundle.putString("productId", "1004");
        // The order is first created in the order routes so that the id the screen receives exists
        // there. Product 1004 has two questions and no guide rows, so row 0 is question one of
        // two.
        bundle.putString("orderId", api.area(OrderRoutes.class).add("1004", "", "").get("id").getAsString());
        View first = chat(open(bundle)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("朋友约你临时出门，你会？", ((TextView) first.findViewById(R.id.questionTextTv)).getText().toString());
        assertEquals("第1题/共2题", ((TextView) first.findViewById(R.id.questionIndexTv)).getText().toString());
    }

    @Test
    public void freeQuestionnaireAsksOneByOneAndShowsTheResult() {
        Bundle bundle = new Bundle();
        bundle.putString("productId", "2001");
        bundle.putBoolean("", true);
        bundle.putString("intentTitle", "你");
        QuestionActivity screen = open(bundle);
        // The free flow is answered by option text without letters. After three taps the chat is
        // expected to hold four rows, the last one showing the result paragraphs separated by
        // blank lines.
        tap(screen, "出门走走");
        tap(screen, "马上答应");
        tap(screen, "找人商量");
        RecyclerView list = chat(screen);
        assertEquals(4, list.getAdapter().getItemCount());
        // The looper is idled again so the result row's holder is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView result = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.questionTextTv);
        assertEquals("热情的行动派\n\n你总是充满能量，乐于尝试。\n\n记得偶尔也给自己留些空白。", result.getText().toString());
    }
}
