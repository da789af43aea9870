/*
 * Shows a product's secondary options in a RecyclerView. Each row has a title, a price suffix when
 * the option costs extra, an optional description and a number picker. mCurrentQuantity is one
 * running total across all rows, checked against mMaxQuantity. Each plus or minus click changes
 * that total first and then reports the row position to the listener set through
 * setOnItemClickListener. The adapter never changes a model's own quantity; rows show whatever
 * getQuantitySelected returns at bind time, and binding enables or disables the plus and minus
 * buttons from these numbers.
 */
package com.renretix.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.detail.views.component.picker.CustomNumberPicker;
import com.renretix.models.models.shopping.product.MenuProductOptionDetail;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProductDetailSecondaryAdapter extends RecyclerView.Adapter<ProductDetailSecondaryAdapter.ProductDetailSecond> {
    /**
     * Unicode word joiner (U+2060), placed between the pieces of the price so a line break cannot
     * split "(+$2)" across lines.
     */
    private static final String DOUBLE_BYTE_WORD_JOINER = "\u2060";
    private List<MenuProductOptionDetail> mProductDetailList;
    private Context mContext;
    /**
     * Total selected across every row, compared with mMaxQuantity in onBindViewHolder and changed
     * by each click before the listener runs.
     */
    private int mCurrentQuantity;
    private int mMaxQuantity;
    private boolean isPizzaPizza;

    /**
     * Must be set before the first click; the click handler calls it without a null check.
     */
    private OnSecondProductDetailClickListener mListener;

    public interface OnSecondProductDetailClickListener {
        void onPlusClick(int position);
        void onMinusClick(int position);
    }

    public ProductDetailSecondaryAdapter(Context context, List<MenuProductOptionDetail> details, int maxQuantity, int currentQuantity, boolean isPizzaPizza) {
        mProductDetailList = details;
        mContext = context;
        this.isPizzaPizza = isPizzaPizza;
        this.mCurrentQuantity = currentQuantity;
        this.mMaxQuantity = maxQuantity;
    }

    public class ProductDetailSecond extends RecyclerView.ViewHolder {

        /**
         * One listener per holder serves both picker buttons. A click counts as plus only if the
         * clicked view is, or contains, R.id.button_plus; any other click counts as minus. The
         * total is updated before the callback, so a listener that reads getCurrentQuantity sees
         * the new value. getAdapterPosition can be NO_POSITION (-1) while the row is being
         * removed.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.findViewById(R.id.button_plus) != null) {
                    mCurrentQuantity++;
                    mListener.onPlusClick(getAdapterPosition());
                }
                else {
                    mCurrentQuantity--;
                    mListener.onMinusClick(getAdapterPosition());
                }
            }
        };

        protected ConstraintLayout itemContainer;
        protected TextView productTitle;
        protected TextView productDetails;
        protected CustomNumberPicker customNumberPicker;

        public ProductDetailSecond(@NotNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.product_item_container);
            productTitle= itemView.findViewById(R.id.product_title);
            productDetails= itemView.findViewById(R.id.product_description);

            customNumberPicker = itemView.findViewById(R.id.numberPickerCustom);
            // Sets 0 as the picker's minimum.
            customNumberPicker.setMinimum(0);
            customNumberPicker.setCustomClickListener(clickListener);
        }

        public ImageView getMinusButton() {
            return customNumberPicker.getMinus();
        }

        public ImageView getPlusButton() {
            return customNumberPicker.getPlus();
        }

        public void setQuantityOfProduct(String quantity) {
            customNumberPicker.getActualValueTextView().setText(quantity);
        }
    }

    public int getCurrentQuantity() {
        return mCurrentQuantity;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mProductDetailList != null ? mProductDetailList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private static String doubleFormatter(double d)
    {
        // Casting truncates, so a whole number such as 2.0 prints as "2", while 2.5 fails the
        // equality test and prints as "2.5".
        long value = (long) d;
        if(d == value)
            return String.format("%d", value);
        else
            return String.format("%s", d);
    }

    public void setOnItemClickListener(OnSecondProductDetailClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NotNull ProductDetailSecond holder, int position) {
        MenuProductOptionDetail model = mProductDetailList.get(position);

        // The price shows only for a nonzero amount when isPizzaPizza is false; for example,
        // "Cheese" with amount 1.5 becomes "Cheese (+$1.5)" with word joiners between the pieces.
        if(model.getAmount() != 0 && !isPizzaPizza){
            String price = "(" + DOUBLE_BYTE_WORD_JOINER + "+" + DOUBLE_BYTE_WORD_JOINER + "$" + DOUBLE_BYTE_WORD_JOINER + doubleFormatter(model.getAmount()) + DOUBLE_BYTE_WORD_JOINER + ")";
            holder.productTitle.setText(model.getName() + " " + price);
        }else{
            holder.productTitle.setText(model.getName());
        }

        // Reset to white on every bind, because the max-reached branch below may have turned a
        // recycled holder grey.
        holder.itemContainer.setBackgroundColor(ContextCompat.getColor(holder.itemContainer.getContext(), R.color.white));

        String productQuantity = String.valueOf(model.getQuantitySelected());
        holder.setQuantityOfProduct(productQuantity);

        if (model.getDescription() != null && !model.getDescription().isEmpty()) {
            holder.productDetails.setText(model.getDescription());
            holder.productDetails.setVisibility(View.VISIBLE);
        }
        else {
            holder.productDetails.setVisibility(View.GONE);
        }

        // At zero the minus button is dimmed to 0.4 and made unclickable, so a row cannot go below
        // the picker minimum through this button.
        if (model.getQuantitySelected() != 0){
            holder.getMinusButton().setAlpha(1f);
            holder.getMinusButton().setClickable(true);
        }else {
            holder.getMinusButton().setAlpha(0.4f);
            holder.getMinusButton().setClickable(false);
        }

        // The overall limit is checked first: with max 3 and total 3, plus is disabled on every
        // row and rows holding a selection turn grey. Only when it is not reached is the row's own
        // getMaxQuantity checked.
        if (mCurrentQuantity == mMaxQuantity) {
            setPlusNotClickable(holder);
            if (model.getQuantitySelected() != 0) {
                holder.itemContainer.setBackgroundColor(ContextCompat.getColor(holder.itemContainer.getContext(), R.color.light_grey_background));
            }
        }
        else if (model.getMaxQuantity() != null && model.getQuantitySelected() == model.getMaxQuantity()) {
            setPlusNotClickable(holder);
        }
        else {
            // Plus is re-enabled explicitly, because a recycled holder may carry a disabled state
            // from an earlier bind.
            holder.getPlusButton().setClickable(true);
            holder.getPlusButton().setAlpha(1f);
        }
    }

    /**
     * Dims plus to 0.5 and makes it unclickable; both disabling branches above share this.
     */
    private void setPlusNotClickable(ProductDetailSecond holder){
        holder.getPlusButton().setClickable(false);
        holder.getPlusButton().setAlpha(0.5f);
    }

    @NotNull
    @Override
    public ProductDetailSecond onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_secondary_picker_item, parent,false);
        return new ProductDetailSecond(view);
    }
}
