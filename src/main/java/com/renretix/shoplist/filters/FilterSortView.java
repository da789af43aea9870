/*
 * init builds the buttons and can be called again: it empties the container and the button list,
 * then adds one FilterSortButton per option in list order. Each button reports its tap through
 * onFilterSortButtonClick, so this view is the only place that clears the other buttons' selection
 * and calls the callback. getTitle and getIcon turn the option's channel key into resources.
 */
package com.renretix.shoplist.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.renretix.R;
import com.renretix.baseui.utils.ui.ResourceHelper;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.callbacks.SortItemCallback;
import com.renretix.listadapters.filters.viewmodels.SortOptionViewModel;
import com.renretix.models.models.filter.shops.SortingOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The refine filters' sort options, one button each; a single one is selected at a time, and the
 * option tapped is handed to the callback. Each option's title and icon follow its key; with the
 * delivery cost A/B test on, that option is titled as the delivery fee.
 */
public class FilterSortView extends LinearLayout implements FilterSortButtonClickListener {

    /**
     * In dp; init passes it through convertDpsToPixels before using it as a margin.
     */
    private static final int BUTTON_SEPARATION = 15;

    @BindView(R.id.fbFilterButtonsContainer)
    FlexboxLayout fbFilterButtonsContainer;

    @BindView(R.id.tvFiltersPaymentModeTitle)
    TextView tvFiltersTitle;

    /**
     * The buttons from the latest init, in option order; a tap walks this list to deselect the
     * rest.
     */
    private final List<FilterSortButton> buttons = new ArrayList<>();
    private SortItemCallback sortItemCallback;
    private final ResourceHelper resourceHelper = PeyaKoinJavaComponent.get(ResourceHelper.class);

    public FilterSortView(Context context) {
        super(context);
        initView();
    }

    public FilterSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates filter_channels_view into this view itself; the ButterKnife fields stay null
        // until bind runs.
        LinearLayout.inflate(getContext(), R.layout.filter_channels_view, this);
        ButterKnife.bind(this);
        // The refine screen titles this section itself.
        tvFiltersTitle.setVisibility(GONE);
    }

    public void init(SortItemCallback sortItemCallback, @Nullable SortingOption selectedSortingOption,
                     List<SortOptionViewModel> sortOptions, boolean deliveryCostABEnabled) {
        this.sortItemCallback = sortItemCallback;
        // Clearing both the views and the list keeps them in step, so buttons from an earlier call
        // are neither shown nor deselected later.
        fbFilterButtonsContainer.removeAllViews();
        buttons.clear();

        // A single params object is used for every button; with right and bottom margins only, no
        // gap comes before the first button in a row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, resourceHelper.convertDpsToPixels(BUTTON_SEPARATION), resourceHelper.convertDpsToPixels(BUTTON_SEPARATION));

        for (SortOptionViewModel sortOption : sortOptions) {
            // A null channel key falls back to the recommended title and icon.
            String key = sortOption.getSortingOption().getChannelKey();
            FilterSortButton button = new FilterSortButton(getContext());
            button.init(this, sortOption, getTitle(key, deliveryCostABEnabled), getIcon(key));
            buttons.add(button);
            fbFilterButtonsContainer.addView(button, layoutParams);
        }
    }

    @Override
    public void onFilterSortButtonClick(FilterSortButton filterSortButton) {
        for (FilterSortButton button : buttons) {
            // Compared by identity; the tapped button is not touched here and keeps whatever state
            // it set for itself.
            if (button != filterSortButton) {
                button.setSelected(false);
            }
        }
        // Requires that init has run, since sortItemCallback is set only there.
        sortItemCallback.onSortItemClicked(filterSortButton.getSortOptionViewModel().getSortingOption());
    }

    @StringRes
    private static int getTitle(String key, boolean deliveryCostABEnabled) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (key == null) {
            return R.string.filter_sort_recommended;
        }
        switch (key) {
            case "distance":
                return R.string.filter_sort_closest;
            case "rating":
                return R.string.filter_sort_rating;
            case "deliveryTime":
                return R.string.filter_sort_delivery_time;
            case "deliveryCost":
                return deliveryCostABEnabled ? R.string.filter_sort_delivery_fee : R.string.filter_sort_delivery_cost;
            case "newest":
                return R.string.filter_sort_newest;
            case "alphabetical":
                return R.string.filter_sort_alphabetical;
            default:
                return R.string.filter_sort_recommended;
        }
    }

    @DrawableRes
    private static int getIcon(String key) {
        if (key == null) {
            return R.drawable.ic_filter_sort_recommended;
        }
        switch (key) {
            case "distance":
                return R.drawable.ic_filter_sort_closest;
            case "rating":
                return R.drawable.ic_filter_sort_rating;
            case "deliveryTime":
                return R.drawable.ic_filter_sort_delivery_time;
            case "deliveryCost":
                return R.drawable.ic_filter_sort_delivery_cost;
            case "newest":
                return R.drawable.ic_filter_sort_newest;
            case "alphabetical":
                return R.drawable.ic_filter_sort_alphabetical;
            default:
                return R.drawable.ic_filter_sort_recommended;
        }
    }
}
