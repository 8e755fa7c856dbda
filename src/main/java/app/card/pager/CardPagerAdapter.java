/*
 * Binds a list of CardItem models into cards inflated from item_card_pager, each with a name, an
 * icon and a badge. onBindViewHolder applies the optional CardStyle (background, margins, padding,
 * badge size and position, name text, icon size). It then fills in the name, loads the icon
 * through Glide, lets the optional CardBinder override the views and attaches the click listener.
 * context is captured in onCreateViewHolder, so binding relies on a holder having been created
 * first. items, style, binder, listener and type are public fields that the caller sets.
 */
package app.card.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.card.CardBinder;
import app.card.model.CardItem;
import app.card.model.CardStyle;

import com.velviria.guide.R;
import com.velviria.pagerCard.view.Type;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.Request;
import common.ui.DensityUtils;

import java.util.List;

/**
 * 卡片填充
 * 适配各种卡片类型布局，如果对图标等有额外需要自行处理；
 * @param <MODEL> 数据泛型
 */
public class CardPagerAdapter<MODEL extends CardItem> extends RecyclerView.Adapter {

    /**
     * When this is null, getItemCount reports 0 and nothing is bound.
     */
    public List<MODEL> items;
    public OnItemClickListener listener;
    /**
     * Set in onCreateViewHolder; the style code, the dp conversions and Glide all need it.
     */
    public Context context;
    public CardStyle style;
    /**
     * Called after all default styling, so any change it makes wins.
     */
    public CardBinder binder;
    /**
     * TYPE_TEXT hides the icon; any other type loads it.
     */
    public Type type = Type.TYPE_MIX;

    //加载卡片中的图标，如果其他定制需求，自行替换
    public void loadIcon(Request target,CardViewHolder holder,MODEL model){
        if (type == Type.TYPE_TEXT) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            if(target==null){
                Log.e("",""+model.data);
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
            requestBuilder = requestBuilder.load(model.data);
            requestBuilder.into(holder.iconView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        MODEL item = items.get(position);
        // Without a style, only the name, icon, binder and click listener are applied, and the
        // card keeps its inflated look.
        if (style != null) {
            // A background drawable takes precedence over the plain backgroundColor.
            Drawable background = style.background;
            if (background != null) {
                holder.itemView.setBackground(background);
            } else {
                holder.itemView.setBackgroundColor(style.backgroundColor);
            }
            // The cast requires the cards to be laid out by a GridLayoutManager.
            ViewGroup.MarginLayoutParams itemParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (itemParams != null) {
                int itemMargin = style.itemMargin;
                // A nonzero uniform itemMargin overrides the four per-side margins; 0 means the
                // per-side values are used.
                if (itemMargin != 0) {
                    itemParams.leftMargin = itemMargin;
                    itemParams.rightMargin = itemMargin;
                    itemParams.topMargin = itemMargin;
                    itemParams.bottomMargin = itemMargin;
                } else {
                    itemParams.leftMargin = style.itemMarginLeft;
                    itemParams.rightMargin = style.itemMarginRight;
                    itemParams.topMargin = style.itemMarginTop;
                    itemParams.bottomMargin = style.itemMarginBottom;
                }
                int itemPadding = style.itemPadding;
                // The same rule applies to padding: a nonzero itemPadding wins, and 0 falls back
                // to the per-side values.
                if (itemPadding != 0) {
                    holder.itemView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
                } else {
                    holder.itemView.setPadding(style.itemPaddingLeft, style.itemPaddingTop, style.itemPaddingRight, style.itemPaddingBottom);
                }
                holder.itemView.setLayoutParams(itemParams);
            }

            // 角标样式
            holder.badgeView.setTextSize((int) (style.badgeTextSize / context.getResources().getDisplayMetrics().density + 0.5F));
            holder.badgeView.setTextColor(style.badgeTextColor);
            ((GradientDrawable) holder.badgeView.getBackground()).setColor(style.badgeBackgroundColor);
            String badgeText = item.badgeText;
            // A non-empty badgeText shows a text badge; otherwise a dot is sized and shown only
            // when showBadge is true.
            if (badgeText != null && !badgeText.isEmpty()) {
                holder.badgeView.setText(item.badgeText);
                holder.badgeView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams badgeParams = (ConstraintLayout.LayoutParams) holder.badgeView.getLayoutParams();
                // A single character gets a fixed square of badgeTextSize plus 4dp, centered on
                // the icon's right edge. If 4dp is 12px, badgeTextSize is 30 and iconWidth is 150,
                // the size is 42 and leftMargin is 150 - 21 = 129.
                if (holder.badgeView.getText().toString().length() == 1) {
                    // 单个字符时显示为圆形
                    holder.badgeView.setPadding(0, 0, 0, 0);
                    badgeParams.height = DensityUtils.dp2px(context, 4.0F) + style.badgeTextSize;
                    badgeParams.width = DensityUtils.dp2px(context, 4.0F) + style.badgeTextSize;
                    if (style.iconHeight > 0 && style.iconWidth > 0) {
                        badgeParams.leftMargin = style.iconWidth - (DensityUtils.dp2px(context, 4.0F) + style.badgeTextSize) / 2;
                    } else {
                        // With no icon size configured, the 50dp default icon width used for
                        // iconParams below is assumed.
                        badgeParams.leftMargin = DensityUtils.dp2px(context, 50.0F) - (DensityUtils.dp2px(context, 4.0F) + style.badgeTextSize) / 2;
                    }
                } else {
                    // Zero specs mean UNSPECIFIED in both dimensions, so the measured width is the
                    // text's natural width.
                    holder.badgeView.measure(0, 0);
                    int measuredWidth = holder.badgeView.getMeasuredWidth();
                    int iconWidth;
                    // iconWidth takes style.iconWidth only when both icon dimensions are positive;
                    // otherwise it falls back to 50dp, matching the icon sizing below.
                    if (style.iconHeight <= 0 || (iconWidth = style.iconWidth) <= 0) {
                        iconWidth = DensityUtils.dp2px(context, 50.0F);
                    }
                    // This places the badge's right edge 6dp past the icon's right edge, because
                    // leftMargin + measuredWidth = iconWidth + 6dp.
                    badgeParams.leftMargin = DensityUtils.dp2px(context, 6.0F) + (iconWidth - measuredWidth);
                    badgeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    badgeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                holder.badgeView.setLayoutParams(badgeParams);
            } else {
                ViewGroup.MarginLayoutParams badgeParams = (ConstraintLayout.LayoutParams) holder.badgeView.getLayoutParams();
                badgeParams.height = style.badgeDotHeight;
                badgeParams.width = style.badgeDotWidth;
                if (style.iconHeight > 0 && style.iconWidth > 0) {
                    // The dot is centered on the icon's right edge; for example, a 20px dot on a
                    // 150px icon gives a leftMargin of 140.
                    badgeParams.leftMargin = style.iconWidth - style.badgeDotWidth / 2;
                } else {
                    badgeParams.leftMargin = DensityUtils.dp2px(context, 50.0F) - (DensityUtils.dp2px(context, 4.0F) + style.badgeTextSize) / 2;
                }
                holder.badgeView.setLayoutParams(badgeParams);
                // Visibility is set in both branches, so a recycled view never keeps the previous
                // item's dot.
                if (item.showBadge) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                } else {
                    holder.badgeView.setVisibility(View.GONE);
                }
            }

            // 名字样式
            holder.nameView.setTextSize((int) (style.nameTextSize / context.getResources().getDisplayMetrics().density + 0.5F));
            // The value -1 leaves the name's current top margin untouched.
            if (style.nameTopMargin != -1) {
                ((ConstraintLayout.LayoutParams) holder.nameView.getLayoutParams()).topMargin = style.nameTopMargin;
            }
            holder.nameView.setTextColor(style.nameTextColor);

            // 图标尺寸与位置
            ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (style.iconHeight > 0 && style.iconWidth > 0) {
                iconParams.height = style.iconHeight;
                iconParams.width = style.iconWidth;
            } else {
                iconParams.height = DensityUtils.dp2px(context, 50.0F);
                iconParams.width = DensityUtils.dp2px(context, 50.0F);
            }
            iconParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            iconParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            iconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // Pushes the icon down by half the dot height; for example, a 20px dot gives a 10px
            // margin.
            iconParams.topMargin = style.badgeDotHeight / 2;
            holder.iconView.setLayoutParams(iconParams);
        }

        // Only null hides the name; an empty string keeps it visible with no text.
        if (item.name == null) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText(item.name);
            holder.nameView.setVisibility(View.VISIBLE);
        }
        // The icon is loaded for every item, whether or not a style is set.
        loadIcon(null,holder,item);
        if (binder != null) {
            //需要改变每个item风格时，binder实现
            binder.bind(holder.badgeView, holder.iconView, holder.nameView, item);
        }
        // A new listener is attached on every bind, and it captures the item and position from
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout must contain the homeFuncName, homeFunImg and redPoint views that
        // the holder looks up.
        context = parent.getContext();
        CardViewHolder holder = new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_pager, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the three card views once per inflated card. The bind code uses them without null
     * checks.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        //卡片内容
        public TextView nameView;
        public ImageView iconView;
        //必须有，用于控制角标是否显示
        public TextView badgeView;

        public CardViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.homeFuncName);
            iconView = (ImageView) itemView.findViewById(R.id.homeFunImg);
            badgeView = (TextView) itemView.findViewById(R.id.redPoint);
        }
    }

    /**
     * 条目点击监听
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        /**
         * The adapter calls this with the bound MODEL item and the position from its last bind.
         */
        void onItemClick(T item, int position);
    }
}
