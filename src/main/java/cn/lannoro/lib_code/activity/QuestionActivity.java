/*
 * Runs a chat-style questionnaire. setupAppStart fetches the question list, either through
 * QuestionApi or through a GET request built from ApiUrls.questionUrl plus the order id, and hands
 * the result to a ResponseHandler built on this activity. loadQuestions appends the after-guide
 * entries to the shared questions list and updates the adapter's counts. answerQuestion adds each
 * answer and the next question to the adapter, tracking progress in currentIndex and userAnswers.
 * openResult opens the result page in a web view, and showExitDialog offers a retry that clears
 * the list and runs setupAppStart again.
 */
package cn.lannoro.lib_code.activity;

import app.callback.ResponseHandler;
import app.callback2.QuestionListCallback;
import app.lib.code.net.QuestionApi;
import app.adapter.QuestionAdapter;
import ui.base.dialog.BaseDialogFragment;
import app.config.ApiUrls;
import app.config.AppConfig;
import app.dialog.LoadingDialog;
import app.dialog.LoadFailedDialog;
import app.util.EventStatistics;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannoro.lib_code.bean.QuestionAnswerBean;
import cn.lannoro.lib_code.bean.QuestionListBean;
import cn.lannoro.lib_code.bean.ShowQuestionBean;
import cn.lannoro.lib_public.base.activity.BaseActivity;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.velviria.lib_code.R;

import com.velviria.linghit.login.base.LoginMsgHandler;

import kotlin.text.StringsKt;

import app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.web.WebIntentParams;

/**
 * 描述:答题页面
 */
public final class QuestionActivity extends BaseActivity {

    /**
     * Callback built with this activity; only the product branch of setupAppStart passes it to
     * QuestionApi.
     */
    public ResponseHandler responseHandler;
    public QuestionAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LoadingDialog progressDialog;
    public LoadingDialog loadingDialog;
    public boolean productIntent;
    /**
     * Source of the after-guide questions read by loadQuestions; its after-guide list is emptied
     * once copied.
     */
    public QuestionListBean questionListBean;
    /**
     * Ordered questions; answerQuestion reads index currentIndex from here to pick the next
     * question to show.
     */
    public List<ShowQuestionBean> questions;
    /**
     * Running total that grows by the after-guide size on each loadQuestions call and is mirrored
     * into adapter.beforeAndAfterSize.
     */
    public int questionCount;
    /**
     * 1-based number of the question just answered, derived from its adapter row in
     * answerQuestion.
     */
    public int currentIndex;
    /**
     * View id to view lookups, filled lazily by findCachedViewById.
     */
    public HashMap cache;
    /**
     * Answers keyed by currentIndex; used to tell a first answer from a changed one.
     */
    public QuestionAnswerBean userAnswers = new QuestionAnswerBean();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the activity; it only carries the delayed request, and onDestroy clears it.
     */
    public Handler handler = new Handler();

    /**
     * Static so the anonymous Runnable in setupAppStart can reach the activity's bundle.
     */
    public static final Bundle getIntentBundle(QuestionActivity activity) {
        return activity.getBundle();
    }

    @Override
    public void initToolbarTitle(TextView textView) {
        super.initToolbarTitle(textView);
        Bundle bundle = getIntentBundle(this);
        // Reads "intentTitle" from the bundle without a null check, so the bundle must be present
        // here.
        textView.setText(bundle.getString("intentTitle"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_activity;
    }

    @Override
    public void initView() {
        this.adapter = new QuestionAdapter(this);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.questionListRec);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Copies each after-guide question into questions as a "finish" item with its options, then
     * updates the counts and clears the source so a repeat call adds nothing.
     */
    public final void loadQuestions() {
        if (this.questionListBean != null) {
            List<QuestionListBean.AfterGuideBean> afterGuide = this.questionListBean.getAfterGuide();
            if (afterGuide != null) {
                for (QuestionListBean.AfterGuideBean afterGuideBean : afterGuide) {
                    ShowQuestionBean showQuestionBean = new ShowQuestionBean();
                    // Marked as a system message (false), not a user answer.
                    showQuestionBean.setUserAnswer(false);
                    showQuestionBean.setQuestion(afterGuideBean.getQuestions());
                    // The "finish" type makes answerQuestion record an empty answer for these
                    // items.
                    showQuestionBean.setTypeStr("finish");
                    for (QuestionListBean.AfterGuideBean.AnswersBeanXXXX answersBeanXXXX : afterGuideBean.getAnswers()) {
                        // Options is an inner class and needs an enclosing ShowQuestionBean; a
                        // separate throwaway instance serves that role, not showQuestionBean.
                        ShowQuestionBean.Options options = new ShowQuestionBean().new Options();
                        options.setItem(answersBeanXXXX.getItem());
                        options.setKey(answersBeanXXXX.getKey());
                        options.setShowKey(answersBeanXXXX.getShow_key());
                        showQuestionBean.addOption(options);
                    }
                    this.questions.add(showQuestionBean);
                }
            }
        }
        int count = this.questionCount;
        List<QuestionListBean.AfterGuideBean> afterGuide = this.questionListBean != null ? this.questionListBean.getAfterGuide() : null;
        // questionCount grows by the after-guide size; for example, 10 existing plus 3 after-guide
        // entries gives 13, which is also pushed to the adapter.
        int size = this.questionCount = (afterGuide != null ? afterGuide.size() : 0) + count;
        QuestionAdapter questionAdapter = this.adapter;
        if (questionAdapter != null) {
            questionAdapter.beforeAndAfterSize = size;
        }
        if (this.questionListBean != null) {
            List<QuestionListBean.AfterGuideBean> afterGuide2 = this.questionListBean.getAfterGuide();
            if (afterGuide2 != null) {
                // Clearing here means a second call adds no items and zero to questionCount.
                afterGuide2.clear();
            }
        }
        // totalCount counts every question, the after-guide entries included.
        this.adapter.totalCount = this.questions.size();
    }

    /**
     * Hides the loading dialog and, unless the activity is finishing, shows a tip dialog whose
     * confirm action retries the load.
     */
    public final void showExitDialog() {
        BaseDialogFragment dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        LoadFailedDialog tipDialog = new LoadFailedDialog();
        tipDialog.message = "";
        tipDialog.listener = new LoadFailedDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                QuestionAdapter questionAdapter = QuestionActivity.this.adapter;
                if (questionAdapter != null) {
                    ArrayList<ShowQuestionBean> arrayList = questionAdapter.questionList;
                    if (arrayList != null) {
                        // Clearing the old rows first keeps the reloaded questions from being
                        // appended after the stale ones.
                        arrayList.clear();
                    }
                    questionAdapter.notifyDataSetChanged();
                }
                QuestionActivity.this.setupAppStart();
            }

            @Override
            public void cancel() {
            }
        };
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        tipDialog.show(supportFragmentManager, "");
    }

    @Override
    public void setupAppStart() {
        // Fresh dialog instances on every call, so a retry through showExitDialog does not reuse
        // dismissed ones.
        this.progressDialog = new LoadingDialog();
        this.loadingDialog = new LoadingDialog();
        Bundle bundle = getBundle();
        if (bundle != null) {
            // This flag picks the branch: true requests through QuestionApi by product id, false
            // requests by order id.
            boolean parseBoolean = bundle.getBoolean("", false);
            this.productIntent = parseBoolean;
            if (parseBoolean) {
                EventStatistics.instance.recordEvent(new String[0]);
                BaseDialogFragment dialog = this.loadingDialog;
                if (dialog != null) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    dialog.show(supportFragmentManager, "");
                }
                this.responseHandler = new ResponseHandler(this);
                QuestionAdapter questionAdapter = this.adapter;
                if (questionAdapter != null) {
                    // Only the product branch sets isAnswered on the adapter.
                    questionAdapter.isAnswered = true;
                }
                QuestionApi questionApi = QuestionApi.INSTANCE;
                ResponseHandler callback = this.responseHandler;
                String productId = bundle.getString("productId", "");
                questionApi.requestQuestionList(callback, productId, "0", "0", "0", "");
            } else {
                Bundle bundle2 = getBundle();
                // A missing bundle or a missing "isOrderIntent" both count as false.
                Boolean valueOf = bundle2 != null ? Boolean.valueOf(bundle2.getBoolean("isOrderIntent", false)) : null;
                if (valueOf == null) {
                    valueOf = false;
                }
                BaseDialogFragment dialog = this.loadingDialog;
                if (dialog != null) {
                    FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                    dialog.show(supportFragmentManager2, "");
                }
                // When gmFlag is on and this is not an order intent, the same request is sent
                // after a 2000 ms delay; otherwise it is sent at once.
                if (AppConfig.gmFlag && !valueOf.booleanValue()) {
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ResponseHandler callback = new ResponseHandler(QuestionActivity.this);
                            Bundle intentBundle = getIntentBundle(QuestionActivity.this);
                            String orderId = intentBundle.getString("orderId", "");
                            HttpParams params = new HttpParams();
                            LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
                            // The token parameter is added only for a logged-in user, so anonymous
                            // requests carry no token.
                            if (handler.isLogin()) {
                                LoginMsgHandler handler2 = LoginMsgHandler.getMsgHandler();
                                params.put("token", handler2.getToken(), new boolean[0]);
                            }
                            StringBuilder builder = new StringBuilder();
                            // The order id is appended directly to questionUrl; order id "123"
                            // gives questionUrl followed by "123".
                            String url = builder.append(ApiUrls.questionUrl).append(orderId).toString();
                            ((GetRequest) new GetRequest<>(url).params(params)).execute(new QuestionListCallback(callback));
                        }
                    }, 2000L);
                } else {
                    ResponseHandler callback = new ResponseHandler(this);
                    Bundle bundle3 = getBundle();
                    String orderId = bundle3.getString("orderId", "");
                    HttpParams params = new HttpParams();
                    LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
                    if (handler.isLogin()) {
                        LoginMsgHandler handler2 = LoginMsgHandler.getMsgHandler();
                        params.put("token", handler2.getToken(), new boolean[0]);
                    }
                    StringBuilder builder = new StringBuilder();
                    String url = builder.append(ApiUrls.questionUrl).append(orderId).toString();
                    ((GetRequest) new GetRequest<>(url).params(params)).execute(new QuestionListCallback(callback));
                }
            }
        }
    }

    /**
     * On success, builds the result URL from the order and product ids, opens it in the web
     * browser activity and closes this one; on failure, only shows a toast.
     */
    public final void openResult(boolean success) {
        if (success) {
            String url = AppConfig.sandbox ? "http://test.quiz-site.example/result?order_id=*orderId*&product_id=" : "https://quiz-site.example/result?order_id=*orderId*&product_id=";
            String orderId = getBundle().getString("orderId", "");
            // Swaps the placeholder for the order id, and the product id is then appended after
            // "product_id="; order 42 and product 7 end in "order_id=42&product_id=7".
            String replaced = StringsKt.replace(url, "*orderId*", orderId, false);
            String productId = getBundle().getString("productId", "");
            String resultUrl = new StringBuilder().append(new StringBuilder().append(replaced).append(productId).toString()).append("").toString();
            LogUtil.log("", "");
            String title = getString(R.string.psyresult_activity_toolbar_title);
            // fall back to the app name when no page title is set
            if (title == null || title.length() == 0) {
                title = getString(com.velviria.lib_public.R.string.app_name);
            }
            WebIntentParams webIntentParams = new WebIntentParams();
            webIntentParams.mChannel = AppConfig.channel;
            webIntentParams.isgm = AppConfig.gmFlag;
            webIntentParams.mAppSpell = "";
            webIntentParams.mUrl = resultUrl;
            webIntentParams.mProductId = AppConfig.productId;
            webIntentParams.mTitle = title;
            XinliWebBrowerActivity.start(this, webIntentParams);
            // Finishing removes the questionnaire from the back stack once the result page is
            // open.
            finish();
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * Handles an answer to the question at adapter row position, where questions and answers
     * alternate, so rows 0, 2 and 4 give currentIndex 1, 2 and 3.
     */
    public final void answerQuestion(ShowQuestionBean systemQuestion, String userAnswer, String userAnswerStr, int position) {
        ShowQuestionBean userQuestion = new ShowQuestionBean();
        userQuestion.setUserAnswer(true);
        // Phone and birthday questions store the typed text; "finish" items store an empty string;
        // every other type stores userAnswer.
        if (systemQuestion.getTypeStr().equals("phone") || systemQuestion.getTypeStr().equals("birthday")) {
            userQuestion.setUserAnswer(userAnswerStr);
        } else if (!systemQuestion.getTypeStr().equals("finish")) {
            userQuestion.setUserAnswer(userAnswer);
        } else {
            userQuestion.setUserAnswer("");
        }
        userQuestion.setTypeStr(systemQuestion.getTypeStr());
        this.currentIndex = position == 0 ? position + 1 : (position / 2) + 1;
        int nextPosition = position + 1;
        // New answer: neither the row after this question nor this question's index is recorded
        // yet.
        if (!this.userAnswers.isExistAnswer(nextPosition) && !this.userAnswers.isExistAnswer((position / 2) + 1)) {
            QuestionAdapter questionAdapter = this.adapter;
            // The answer row is appended, then the next question if one remains; for position 2
            // (currentIndex 2), questions.get(2) is appended and the list scrolls to row 4.
            questionAdapter.addQuestion(userQuestion, questionAdapter.getItemCount());
            List<ShowQuestionBean> list = this.questions;
            RecyclerView recyclerView;
            if (list.size() > this.currentIndex) {
                ShowQuestionBean nextQuestion = list.get(this.currentIndex);
                nextPosition = position + 2;
                questionAdapter.addQuestion(nextQuestion, questionAdapter.getItemCount());
                recyclerView = (RecyclerView) findCachedViewById(R.id.questionListRec);
            } else {
                recyclerView = (RecyclerView) findCachedViewById(R.id.questionListRec);
            }
            recyclerView.scrollToPosition(nextPosition);
        } else {
            // Changed answer: the answer row already at position + 1 is updated in place and not
            // appended again.
            QuestionAdapter questionAdapter = this.adapter;
            ArrayList<ShowQuestionBean> items = questionAdapter.questionList;
            if (items != null && nextPosition < items.size()) {
                ShowQuestionBean answerItem = items.get(nextPosition);
                answerItem.setUserAnswer(userQuestion.getUserAnswer());
                questionAdapter.notifyItemChanged(nextPosition);
            }
        }
        // Recorded under currentIndex with the raw userAnswer, even for phone and birthday, whose
        // displayed value is userAnswerStr.
        this.userAnswers.addAnswer(this.currentIndex, userAnswer);
        if (this.adapter != null) {
            // Redraws the question row so it reflects its answered state.
            this.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed question request so it cannot run after the activity is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(id);
        // A null lookup is stored as null and reads back as null, so a view that is not found is
        // searched for again on the next call.
        if (view == null) {
            view = findViewById(id);
            this.cache.put(id, view);
        }
        return view;
    }
}
