/*
 * Plain holder of card look settings, all public and unchecked. An int left at 0 counts as not set
 * where a comment says so, and nameTopMargin starts at -1 for the same reason.
 */
package app.card.model;

import android.graphics.drawable.Drawable;

/**
 * 卡片样式：背景、外边距、内边距、角标、图标与名字的尺寸和颜色（尺寸单位 px）
 */
public class CardStyle {
    /** 背景，为空时使用 backgroundColor */
    public Drawable background;
    public int backgroundColor;

    /** 不为 0 时四边统一使用 itemMargin */
    public int itemMargin;
    /**
     * With itemMargin 8, all four sides are 8 whatever these four fields hold.
     */
    public int itemMarginLeft;
    public int itemMarginRight;
    public int itemMarginTop;
    public int itemMarginBottom;

    /** 不为 0 时四边统一使用 itemPadding */
    public int itemPadding;
    public int itemPaddingLeft;
    public int itemPaddingTop;
    public int itemPaddingRight;
    public int itemPaddingBottom;

    public int badgeTextSize;
    public int badgeTextColor;
    public int badgeBackgroundColor;
    public int badgeDotWidth;
    public int badgeDotHeight;

    /** 小于等于 0 时图标为 50dp */
    public int iconWidth;
    public int iconHeight;

    public int nameTextSize;
    /** -1：不设置 */
    public int nameTopMargin = -1;
    public int nameTextColor;

    public int placeholderRes;
}
