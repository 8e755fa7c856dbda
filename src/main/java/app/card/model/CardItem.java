/*
 * Mutable data for one card: icon source, name, subtitle, click action and badge settings.
 */
package app.card.model;

/**
 * 数据源，badgeText属性用于支持按数据自定义角标
 */
public class CardItem {
    /**
     * 图标地址
     */
    public Object data;
    public String name;
    public String subtitle;
    /**
     * 点击动作：网址，或 "tag:" 加分类
     */
    public String action;
    /**
     * 没有角标文字时是否显示角标点
     */
    public boolean showBadge;

    /**
     * 角标显示的文字，不为空时显示文字角标
     */
    public String badgeText;

    /**
     * Only the icon source is set here; the other fields stay null or false until assigned.
     */
    public CardItem(Object iconUrl) {
        this.data = iconUrl;
    }


}
