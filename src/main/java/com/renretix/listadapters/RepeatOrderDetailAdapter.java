/*
 * load stores the discount, currency symbol and listener, then replaces the rows through
 * updateData. updateData can also be called on its own to swap only the products while keeping
 * those three values. Each bind writes the quantity, the name, the joined option names and a price
 * from price(). price() adds the option prices to the product's price, takes the percent discount
 * off when the product accepts it, and multiplies by the quantity.
 */
package com.renretix.listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.models.models.shopping.RepeatOrderDetail;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.MenuProductOption;
import com.renretix.models.models.shopping.product.MenuProductOptionDetail;
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatableDetailClickListener;
import com.renretix.utils.DoubleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The products of an order to repeat: quantity, name, the options chosen and the price (with the
 * shop's discount where the product applies it); a tapped row goes to the listener.
 */
public class RepeatOrderDetailAdapter extends RecyclerView.Adapter<RepeatOrderDetailAdapter.DetailViewHolder> {

    /**
     * The caller's details are copied into this list, so later changes to the caller's list show
     * only after another updateData.
     */
    private final List<RepeatOrderDetail> details = new ArrayList<>();
    /**
     * A whole percent, 15 meaning 15% off; price() ignores zero or negative values.
     */
    private int discount;
    /**
     * load turns a null symbol into empty, so a price then prints without a symbol instead of the
     * word null.
     */
    private String currencySymbol = "";
    private RepeatableDetailClickListener listener;

    public void load(List<RepeatOrderDetail> details, int discount, String currencySymbol, RepeatableDetailClickListener listener) {
        this.discount = discount;
        this.currencySymbol = currencySymbol == null ? "" : currencySymbol;
        this.listener = listener;
        updateData(details);
    }

    /**
     * A null list clears every row; notifyDataSetChanged redraws them all because no per-item
     * difference is computed.
     */
    public void updateData(List<RepeatOrderDetail> details) {
        this.details.clear();
        if (details != null) {
            this.details.addAll(details);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.repeat_order_detail_item, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        final RepeatOrderDetail detail = details.get(position);
        final MenuProduct product = detail.getProduct();
        // Locale.US keeps ASCII digits whatever the device locale; a quantity of 3 shows as 3x.
        holder.quantity.setText(String.format(Locale.US, "%dx", detail.getQuantity()));
        holder.name.setText(product == null ? "" : product.getName());
        // The string is empty when there are no groups or no option details. The line is then
        // hidden, so a recycled row shows neither a gap nor the options of its previous product.
        final String options = optionsText(detail.getOptionGroups());
        holder.options.setText(options);
        holder.options.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
        final double price = price(detail);
        // DoubleHelper.getDecimalFormatString supplies the pattern for this price; Locale.US keeps
        // a dot as the decimal separator.
        holder.price.setText(currencySymbol + String.format(Locale.US, DoubleHelper.getDecimalFormatString(price), price));
        // The detail is captured at each bind, so a recycled row reports its current product; the
        // null check covers a load without a listener.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetailClick(detail);
            }
        });
    }

    private String optionsText(List<MenuProductOption> optionGroups) {
        final List<String> names = new ArrayList<>();
        if (optionGroups != null) {
            for (MenuProductOption group : optionGroups) {
                for (MenuProductOptionDetail optionDetail : group.getDetails()) {
                    names.add(optionDetail.getName());
                }
            }
        }
        // Joining an empty list gives an empty string, which onBindViewHolder uses to hide the
        // options line.
        return android.text.TextUtils.join(", ", names);
    }

    private double price(RepeatOrderDetail detail) {
        final MenuProduct product = detail.getProduct();
        // A detail without a product costs 0, in line with the empty name bind shows for it.
        if (product == null) {
            return 0;
        }
        double unit = product.getPrice();
        if (detail.getOptionGroups() != null) {
            for (MenuProductOption group : detail.getOptionGroups()) {
                for (MenuProductOptionDetail optionDetail : group.getDetails()) {
                    unit += optionDetail.getPrice();
                }
            }
        }
        // The discount also covers the option prices. Example: a price of 10.0 plus two options at
        // 1.5 each gives 13.0; a discount of 20 removes 2.6, leaving 10.4, and a quantity of 2
        // returns 20.8. Dividing by 100.0 keeps the percent in floating point.
        if (product.isAppliesDiscount() && discount > 0) {
            unit -= unit * discount / 100.0;
        }
        return unit * detail.getQuantity();
    }

    /**
     * Each view is looked up once when the holder is created, so binding a row searches no view
     * tree.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        final TextView quantity;
        final TextView name;
        final TextView options;
        final TextView price;

        DetailViewHolder(View view) {
            super(view);
            quantity = view.findViewById(R.id.repeat_detail_quantity);
            name = view.findViewById(R.id.repeat_detail_name);
            options = view.findViewById(R.id.repeat_detail_options);
            price = view.findViewById(R.id.repeat_detail_price);
        }
    }
}
