/*
 * Fills one checkout list cell from an actionable cell model: its title, subtitle, logo, action
 * button and the card's corner shape. bind applies the colours, then the text, then the logo, and
 * wires the button to the model's tap handler. The position and last-element flags decide which
 * corners are rounded, so consecutive cells form one card with dividers between them. The logo
 * stays hidden until the image loader reports success through a callback that each holder keeps.
 */
package com.renretix.presenters.checkout.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.renretix.R;
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.utils.imageloader.Callback;
import com.renretix.utils.imageloader.ImageLoader;

public class CheckOutCommonViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.checkout_cell_title)
    TextView titleView;
    @BindView(R.id.checkout_cell_subtitle)
    TextView subTitleView;
    @BindView(R.id.checkout_cell_view)
    MaterialCardView cellView;
    @BindView(R.id.checkout_actionable_divider)
    View cellDivider;
    @BindView(R.id.optionActionRowCheckout)
    PeyaButton optionView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.subtitleContainer)
    LinearLayout subtitleContainer;

    /**
     * Created once per holder by getCallback and reused for every logo load.
     */
    private Callback callback;

    public CheckOutCommonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private Callback getCallback() {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onSuccess() {
                    // Shows the logo only after a successful load, since setLogo hides it first.
                    logo.setVisibility(View.VISIBLE);
                }
            };
        }
        return callback;
    }

    /**
     * Disabled cells hide the action button and grey both texts; enabled cells use the primary and
     * secondary colours. setText later sets the button's visibility again from the same flag.
     */
    private void setColor(CheckOutActionableBaseCellViewModel model) {
        if (!model.isEnable()) {
            optionView.setVisibility(View.GONE);
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.tertiary_hint));
            subTitleView.setTextColor(ContextCompat.getColor(subTitleView.getContext(), R.color.tertiary_hint));
        } else {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.primary));
            subTitleView.setTextColor(ContextCompat.getColor(subTitleView.getContext(), R.color.secondary));
        }
    }

    private void setLogo(CheckOutActionableBaseCellViewModel model) {
        // Hidden on every bind so a recycled holder does not keep the previous cell's logo. An
        // empty URL leaves it hidden, and getLogoUrl must not return null.
        logo.setVisibility(View.GONE);
        if (!model.getLogoUrl().isEmpty()) {
            ImageLoader imageLoader = new ImageLoader(logo.getContext());
            imageLoader.load(model.getLogoUrl())
                    .callback(getCallback())
                    .into(logo);
        }
    }

    private void setText(CheckOutActionableBaseCellViewModel model) {
        titleView.setText(model.getTitle());
        subTitleView.setText(model.getSubtitle());
        // Without a subtitle, the button shows the model's option title and the subtitle row
        // collapses. With a subtitle, the button reads as an edit action.
        if (model.getSubtitle().isEmpty()) {
            optionView.setText(model.getOptionTitle());
            subtitleContainer.setVisibility(View.GONE);
        } else {
            subtitleContainer.setVisibility(View.VISIBLE);
            optionView.setText(R.string.edit);
        }
        optionView.setVisibility(model.isEnable() ? View.VISIBLE : View.GONE);
    }

    public void bind(CheckOutActionableBaseCellViewModel model, final Integer position, final boolean lastElement) {
        setColor(model);
        setText(model);
        setLogo(model);

        // Set on every bind so a recycled holder calls the model it currently shows.
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onTap();
            }
        });

        // Rounded corners use the 8dp dimension and cut corners the 0dp one, which makes those
        // corners square.
        Float cornerConst = optionView.getResources().getDimension(R.dimen.dimen_8dp);
        Float cornerConst2 = optionView.getResources().getDimension(R.dimen.dimen_0dp);
        // position is unboxed here, so it must not be null. A sole cell is rounded on all sides
        // with no divider, and the first of several cells rounds its top and shows a divider. The
        // last cell rounds its bottom without a divider, and middle cells are square with a
        // divider. Example: three cells get the top, middle and bottom shapes in turn.
        if (position == 0 && lastElement) {
            cellDivider.setVisibility(View.GONE);
            cellView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, cornerConst)
                    .setTopRightCorner(CornerFamily.ROUNDED, cornerConst)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, cornerConst)
                    .setBottomRightCorner(CornerFamily.ROUNDED, cornerConst)
                    .build());
        } else if (position == 0) {
            cellDivider.setVisibility(View.VISIBLE);
            cellView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, cornerConst)
                    .setTopRightCorner(CornerFamily.ROUNDED, cornerConst)
                    .setBottomLeftCorner(CornerFamily.CUT, cornerConst2)
                    .setBottomRightCorner(CornerFamily.CUT, cornerConst2)
                    .build());
        } else if (lastElement) {
            cellDivider.setVisibility(View.GONE);
            cellView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                    .setTopLeftCorner(CornerFamily.CUT, cornerConst2)
                    .setTopRightCorner(CornerFamily.CUT, cornerConst2)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, cornerConst)
                    .setBottomRightCorner(CornerFamily.ROUNDED, cornerConst)
                    .build());
        } else {
            cellDivider.setVisibility(View.VISIBLE);
            cellView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.CUT, cornerConst2)
                    .build());
        }
    }
}
