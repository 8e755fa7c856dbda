/*
 * Builds a reusable title bar by inflating one layout into this FrameLayout and keeping references
 * to four child views: a back image button, left and right text buttons and a centre text view.
 * Each constructor calls initViews, so the fields are filled before any other method runs. The
 * setTitle and setTitleOnly methods first set the four views' visibility through
 * setViewsVisibility and then write the centre text.
 */
package com.velviria.linghit.login.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velviria.linghit.login.R;

import login.ui.title.event.listener.BackClickListener;

/**
 * 公用标题栏
 */

public class LoginTitleBar extends FrameLayout {
    /** 标题栏中间图标（中间的文字） */
    public TextView centerTextTv;
    /** 标题栏左边图标（返回上一页） */
    public ImageButton leftBackBtn;
    /** 标题栏左边图标（功能按钮） */
    public Button leftTextBtn;
    /** 标题栏右边图标（右边的文字） */
    public Button rightTextBtn;

    /**
     * All three constructors end in initViews, so the child views exist whichever constructor is
     * used.
     */
    public LoginTitleBar(Context context) {
        super(context);
        initViews();
    }

    public LoginTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoginTitleBar(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {

        //获取view
        inflate(getContext(), R.layout.linghit_title_layout, this);
        final Context context = getContext();

        // These lookups only succeed because the layout was inflated into this bar just above; an
        // id missing from that layout leaves its field null.
        leftBackBtn = findViewById(R.id.linghit_login_left_back_btn);
        leftTextBtn = findViewById(R.id.linghit_login_left_text_btn);
        rightTextBtn = findViewById(R.id.linghit_login_right_text_btn);

        centerTextTv = findViewById(R.id.linghit_login_center_text_tv);
        //设置返回按钮功能
        leftBackBtn.setOnClickListener(new BackClickListener(this, context));
    }

    /** 四个View的Visibility，顺序是：leftBackBtn leftTextBtn centerTextTv rightTextBtn */
    public final void setViewsVisibility(int vb, int vl, int vc, int vr) {
        // Each value is passed straight through, so callers give View.VISIBLE, View.INVISIBLE or
        // View.GONE; GONE also removes the view's space.
        leftBackBtn.setVisibility(vb);
        leftTextBtn.setVisibility(vl);
        centerTextTv.setVisibility(vc);
        rightTextBtn.setVisibility(vr);
    }

    public TextView getCenterTextTv() {
        return centerTextTv;
    }

    public ImageButton getLeftBackBtn() {
        return leftBackBtn;
    }

    public Button getLeftTextBtn() {
        return leftTextBtn;
    }

    public Button getRightTextBtn() {
        return rightTextBtn;
    }

    /** 设置中间文字控件 */
    public void setCenterTextTv(TextView centerTextTv) {
        // Only the field changes; the inflated view stays in the layout, and later visibility and
        // text calls act on the new reference.
        this.centerTextTv = centerTextTv;
    }

    /** 设置左侧返回按钮 */
    public void setLeftBackBtn(ImageButton leftBackBtn) {
        this.leftBackBtn = leftBackBtn;
    }

    /** 设置左侧文字按钮 */
    public void setLeftTextBtn(Button leftTextBtn) {
        this.leftTextBtn = leftTextBtn;
    }

    /** 设置右侧文字按钮 */
    public void setRightTextBtn(Button rightTextBtn) {
        this.rightTextBtn = rightTextBtn;
    }

    /**
     * 设置标题，显示返回按钮和标题
     *
     * @param textId 出入string.xml中的id值
     */
    public void setTitle(int textId) {
        // Shows the back button and centre text and hides both text buttons; textId must be a
        // string resource id.
        setViewsVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        this.centerTextTv.setText(textId);
    }

    /** 设置标题，显示返回按钮和标题 */
    public void setTitle(String title) {
        setViewsVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        this.centerTextTv.setText(title);
    }

    /**
     * 设置标题栏, 只显示文字
     *
     * @param textId 出入string.xml中的id值
     */
    public void setTitleOnly(int textId) {
        // Like setTitle, but the back button is also GONE, leaving only the centre text visible.
        setViewsVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);
        this.centerTextTv.setText(textId);
    }

    /** 设置标题栏, 只显示文字 */
    public void setTitleOnly(String title) {
        setViewsVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);
        this.centerTextTv.setText(title);
    }
}
