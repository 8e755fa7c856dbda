/*
 * Fills a ListView with CouponModel rows. The owner changes the public coupon list directly and
 * then calls notifyDataSetChanged. getView reuses rows through a view holder and sets four fields:
 * the sale figure, chosen by coupon type, then the name, a usage-limit line and an expiry date.
 * The price format and currency symbol are fixed in the constructor.
 */
package app.pay.coupon;

import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.linghit.pay.R;
import com.linghit.pay.model.CouponModel;

import app.pay.PriceText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    public static class CouponViewHolder {
        public TextView saleView;
        public TextView textView;
        public TextView limitView;
        public TextView dateView;
    }

    /**
     * Starts empty. CouponListFragment clears and refills it in place, and nothing here copies it.
     */
    public List<CouponModel> coupons;
    public DecimalFormat priceFormat;
    public String currencySymbol;

    public CouponAdapter(DecimalFormat priceFormat, String currencySymbol) {
        this.priceFormat = priceFormat;
        this.currencySymbol = currencySymbol;
        this.coupons = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay the same when the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;

        // Rows are inflated only when none is recycled, and the holder is kept as the view's tag
        // so reused rows skip the findViewById lookups.
        if (convertView == null) {
            int layoutId = R.layout.pay_coupon_list_item;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(layoutId, parent, false);

            holder = new CouponViewHolder();
            holder.saleView = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_sale);
            holder.textView = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_text);
            holder.limitView = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_limit);
            holder.dateView = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_date);

            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        CouponModel coupon = coupons.get(position);

        PriceText priceText;
        String type = coupon.getType();
        if ("random".equals(type)) {
            // The shown saving is capped at maxSave. For example, save 30 with maxSave 20 shows
            // "20" at double size followed by the symbol.
            float save = Math.min(coupon.getSave(), coupon.getMaxSave());

            priceText = new PriceText();
            priceText.appendSpan(priceFormat.format(save),
                    new RelativeSizeSpan(2));
            priceText.append(currencySymbol);

            holder.saleView.setText(priceText);
        } else if ("discount".equals(type)) {
            float discount = coupon.getDiscount();
            // A zero discount is shown as the localized free text instead of a number.
            if (discount == 0) {
                priceText = new PriceText();
                priceText.appendSpan(parent.getContext().getString(R.string.pay_coupon_free),
                        new RelativeSizeSpan(2));
            } else {
                // The stored discount is divided by 10 for display, so 85 becomes "8.5" with a
                // "0.##" format.
                discount = coupon.getDiscount() != 0 ? coupon.getDiscount() / 10 : 0;

                priceText = new PriceText();
                priceText.appendSpan(priceFormat.format(discount),
                        new RelativeSizeSpan(2));
                priceText.append("");
            }
            holder.saleView.setText(priceText);
        } else if ("save".equals(type)) {
            float save = Math.min(coupon.getSave(), coupon.getMaxSave());

            priceText = new PriceText();
            priceText.appendSpan(priceFormat.format(save),
                    new RelativeSizeSpan(2));
            priceText.append(currencySymbol);

            holder.saleView.setText(priceText);
        } else {
            // Unknown types clear the text so a recycled row does not keep the previous coupon's
            // figure.
            holder.saleView.setText("");
        }

        holder.textView.setText(coupon.getName());

        // getAmount is called on scope directly, so every coupon needs a scope.
        CouponModel.ScopeModel scope = coupon.getScope();
        String limitTmpl = "";
        holder.limitView.setText(String.format(limitTmpl,
                currencySymbol, priceFormat.format(scope.getAmount())));

        // limit
        String strLimit = parent.getContext().getString(R.string.pay_coupon_limit);
        String expired = coupon.getExpiredAt();
        // The date is shown only when the value splits into exactly two parts on single spaces,
        // and then only the first part is used; any other shape hides the view.
        String[] expiredArr = expired.split("[ ]");
        if (expiredArr.length == 2) {
            // Visibility is set on both branches because recycled rows may arrive hidden or
            // visible.
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(String.format("", strLimit, expiredArr[0]));
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
