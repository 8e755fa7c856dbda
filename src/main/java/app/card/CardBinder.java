/*
 * Hook the adapter calls after its own binding, so callers can restyle each item's badge, icon and
 * name.
 */
package app.card;

import android.widget.ImageView;
import android.widget.TextView;

import app.card.model.CardItem;

/**
 * item数据扩展接口，可以复写icon,角标,名字等的样式设置
 */
public interface CardBinder {
    void bind(TextView badgeView, ImageView iconView, TextView nameView, CardItem cardItem);
}
