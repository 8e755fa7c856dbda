/*
 * Shows one consultation order, passed in through the "orderBean" intent extra, and plays the
 * teacher's recorded reply when there is one. initView fills the avatars, names, question and time
 * from the bean. Depending on order status, it then either reveals the answer panel and creates a
 * MediaPlayer, or shows the rule text. loadData requests the reply details and points that player
 * at the answer URL, onClick toggles playback, and onDestroy releases the player. The player
 * exists only for status 2, so for any other status no audio is ever set up.
 */
package cn.lannoro.lib_code.activity;

import app.config.ApiUrls;
import app.dialog.LoadingDialog;
import app.util.ToastUtils;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lannoro.lib_code.bean.MasterReplyDesc;
import cn.lannoro.lib_code.bean.YqwAskListBean;
import cn.lannoro.lib_public.base.activity.BaseActivity;

import com.lzy.okgo.request.GetRequest;
import com.velviria.lib_code.R;
import com.velviria.textview.SuperTextView;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import common.user.TokenUtils;
import imageload.core.SimpleImageLoader;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * 咨询结果详情页
 */
public final class AskResultActivity extends BaseActivity {
    /**
     * Maps view ids to views already found; created lazily by findCachedViewById.
     */
    public HashMap viewCache;
    public LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Stays null when the extra is missing or of another type, so each read below checks it first.
     */
    public YqwAskListBean.DataBean.ListBean orderBean;
    /**
     * Created only in initView for an answered order and null otherwise; loadData, onClick and
     * onDestroy all check it before use.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Audio URL of the reply, taken from the server response in loadData.
     */
    public String answerUrl;

    @Override
    public int getLayoutId() {
        return R.layout.znqc_activity_ask_result;
    }

    @Override
    public void initView() {
        setTitleText("");

        // The cast runs only after the instanceof check, so a missing or mismatched extra leaves
        // orderBean null instead of throwing.
        Serializable serializable = getIntent().getSerializableExtra("orderBean");
        if (serializable instanceof YqwAskListBean.DataBean.ListBean) {
            orderBean = (YqwAskListBean.DataBean.ListBean) serializable;
        }

        SimpleImageLoader imageLoaderHelper = SimpleImageLoader.Holder.INSTANCE;
        // With no order or no teacher the avatar is null, and the loader gets only the placeholder
        // resource to work with.
        String avatar = orderBean != null && orderBean.getTeacher() != null ? orderBean.getTeacher().getAvatar() : null;
        ImageView orderImg = (ImageView) findCachedViewById(R.id.orderImg);
        // Loading is skipped when the loader reports this activity as destroyed.
        if (!imageLoaderHelper.isActivityDestroyed(this)) {
            imageLoaderHelper.loadAvatar(
                    this,
                    avatar,
                    orderImg,
                    R.mipmap.loadding_icon
            );
        }

        // Both images show the same teacher avatar.
        String answerAvatar = orderBean != null && orderBean.getTeacher() != null ? orderBean.getTeacher().getAvatar() : null;
        ImageView orderAnswerImg = (ImageView) findCachedViewById(R.id.orderAnswerImg);
        if (!imageLoaderHelper.isActivityDestroyed(this)) {
            imageLoaderHelper.loadAvatar(
                    this,
                    answerAvatar,
                    orderAnswerImg,
                    R.mipmap.loadding_icon
            );
        }

        TextView orderNameTv = (TextView) findCachedViewById(R.id.orderNameTv);
        orderNameTv.setText(orderBean != null && orderBean.getTeacher() != null ? orderBean.getTeacher().getNickname() : null);

        TextView orderAnswerNameTv = (TextView) findCachedViewById(R.id.orderAnswerNameTv);
        orderAnswerNameTv.setText(orderBean != null && orderBean.getTeacher() != null ? orderBean.getTeacher().getNickname() : null);

        TextView orderDescTv = (TextView) findCachedViewById(R.id.orderDescTv);
        orderDescTv.setText(orderBean != null ? orderBean.getAsk() : null);

        TextView orderTimeTv = (TextView) findCachedViewById(R.id.orderTimeTv);
        orderTimeTv.setText(orderBean != null ? orderBean.getAsk_time() : null);

        // 2: answered, 6: refused by the teacher
        if (orderBean != null && orderBean.getStatus() == 2) {
            // Answered order: show the reply panel, hide the rule text, and create the player that
            // loadData will feed.
            ConstraintLayout orderAnswerCl = (ConstraintLayout) findCachedViewById(R.id.orderAnswerCl);
            orderAnswerCl.setVisibility(View.VISIBLE);
            SuperTextView orderRuleTv = (SuperTextView) findCachedViewById(R.id.orderRuleTv);
            orderRuleTv.setVisibility(View.GONE);
            mediaPlayer = new MediaPlayer();
        } else if (orderBean != null && orderBean.getStatus() == 6){
            ConstraintLayout orderAnswerCl = (ConstraintLayout) findCachedViewById(R.id.orderAnswerCl);
            // Refused order: the answer panel keeps its space but is hidden (INVISIBLE, not GONE),
            // and the rule view shows the refund notice instead.
            orderAnswerCl.setVisibility(View.INVISIBLE);
            SuperTextView orderRuleTv = (SuperTextView) findCachedViewById(R.id.orderRuleTv);
            orderRuleTv.setVisibility(View.VISIBLE);
            orderRuleTv.d();
            orderRuleTv.setText("老师已拒单，24小时内款项将原路退回");
        } else {
            // Any other status, or a missing order, shows the rule view without changing its text.
            ConstraintLayout orderAnswerCl = (ConstraintLayout) findCachedViewById(R.id.orderAnswerCl);
            orderAnswerCl.setVisibility(View.INVISIBLE);
            SuperTextView orderRuleTv = (SuperTextView) findCachedViewById(R.id.orderRuleTv);
            orderRuleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // Nothing is requested when no order bean arrived.
        if (orderBean != null) {
            // The dialog is closed in onFinish, and closed again once the audio is prepared.
            loadingDialog.show(getSupportFragmentManager(), "");
            JsonCallback<MasterReplyDesc> callback = new JsonCallback<MasterReplyDesc>() {
                @Override
                public void onFinish() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(Response<MasterReplyDesc> response) {
                    if (response != null) {
                        MasterReplyDesc.DataBean data = response.body.getData();
                        if (data != null) {
                            MasterReplyDesc.DataBean.AskBean ask = data.getAsk();
                            // When the answer URL is null, only the duration text below is
                            // updated.
                            answerUrl = ask.getAnswer();
                            TextView orderMedialTimeTv = (TextView) findCachedViewById(R.id.orderMedialTimeTv);
                            // The duration is shown as the raw number, so 35 becomes "35".
                            orderMedialTimeTv.setText(String.valueOf(ask.getMedia_time()));

                            if (answerUrl != null) {
                                // mediaPlayer is non-null only for status 2, so other statuses
                                // skip every audio step here.
                                if (mediaPlayer != null) {
                                    try {
                                        // The checked IOException is rethrown through sneakyThrow,
                                        // because onSuccess cannot declare it.
                                        mediaPlayer.setDataSource(answerUrl);
                                    } catch (IOException e) {
                                        throw sneakyThrow(e);
                                    }
                                }
                                if (mediaPlayer != null) {
                                    // Preparation runs in the background; the listener set below
                                    // closes the loading dialog when it completes.
                                    mediaPlayer.prepareAsync();
                                }
                                if (mediaPlayer != null) {
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public final void onPrepared(MediaPlayer mediaPlayer) {
                                            loadingDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<MasterReplyDesc> response) {
                    super.onError(response);
                    ToastUtils.show("");
                }
            };
            String orderId = String.valueOf(orderBean != null ? Integer.valueOf(orderBean.getId()) : null);
            // The user token goes in the Authorization header, and the callback above handles the
            // result.
            new GetRequest<MasterReplyDesc>(ApiUrls.MASTER_REPLY_DESC_URL)
                    .headers("Authorization", TokenUtils.getToken())
                    .params("platform", "193")
                    .params("", orderId)
                    .params("tag", "")
                    .execute(callback);
        }
    }

    /**
     * Rethrows a checked exception unchanged, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged
        // without being declared. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Only the sound button gets a listener, and its clicks are routed to onClick in this
     * activity.
     */
    @Override
    public void initListener() {
        ((LinearLayout) findCachedViewById(R.id.orderAnswerSoundBtn)).setOnClickListener(this);
    }

    /**
     * Returns the view for id and calls findViewById only on a cache miss. A null lookup result is
     * stored as well, but because get then returns null, the next call looks it up again.
     */
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) viewCache = new HashMap();

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Toggles the reply audio. When it is not playing, the start icon is set and playback starts;
     * otherwise the pause icon is set and playback pauses. Without a player (any status but 2),
     * the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (Objects.equals(v, (LinearLayout) findCachedViewById(R.id.orderAnswerSoundBtn))) {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    ((ImageView) findCachedViewById(R.id.orderSoundIconImg)).setImageResource(R.mipmap.icon_sound_start);

                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                } else {
                    ((ImageView) findCachedViewById(R.id.orderSoundIconImg)).setImageResource(R.mipmap.icon_sound_pause);

                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                }
            }
        }
    }

    /**
     * Stops and releases the player after the base teardown. The field stays non-null afterwards,
     * but the player can no longer be used.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
