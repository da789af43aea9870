/*
 * A single-choice sort option button that shows a title and an icon tinted by selection state, and
 * tells a listener when the user selects it. init has to run before any click or repaint, because
 * it supplies the listener, the icon resource and the colours. A click can only turn the button
 * on; it is turned off only through setSelected(false).
 */
package com.renretix.shoplist.filters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.utils.ui.ResourceHelper;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.filters.viewmodels.SortOptionViewModel;
import com.renretix.peyadagger.daggercomponents.UiComponent;

public class FilterSortButton extends LinearLayout {

    @BindView(R.id.ivFilterOrderIcon)
    ImageView ivFilterOrderIcon;

    @BindView(R.id.tvFilterOrderTitle)
    TextView tvFilterOrderTitle;

    @BindView(R.id.llFilterOrderCircleHolder)
    LinearLayout llFilterOrderCircleHolder;

    private SortOptionViewModel sortOptionViewModel;
    private FilterSortButtonClickListener filterSortButtonClickListener;
    /**
     * Icon drawable id supplied by init and loaded again on every repaint.
     */
    private int drawableRes;
    private int selectedColor;
    private int notSelectedColor;
    /**
     * The isSelected and setSelected overrides read and write this field without calling super.
     */
    private boolean isSelected;
    private ResourceHelper resourceHelper = PeyaKoinJavaComponent.get(ResourceHelper.class);

    public FilterSortButton(Context context) {
        super(context);
        initView();
    }

    public FilterSortButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterSortButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        getUiComponent().inject(this);
        LinearLayout.inflate(getContext(), R.layout.filter_order_button, this);
        ButterKnife.bind(this);
    }

    public SortOptionViewModel getSortOptionViewModel() {
        return sortOptionViewModel;
    }

    protected UiComponent getUiComponent() {
        return ((RenreTix) getContext().getApplicationContext()).getDaggerWrapper().getUiComponent();
    }

    public void init(FilterSortButtonClickListener filterSortButtonClickListener, SortOptionViewModel sortOptionViewModel, @StringRes int titleRes, int drawableRes) {
        this.filterSortButtonClickListener = filterSortButtonClickListener;
        this.sortOptionViewModel = sortOptionViewModel;
        this.drawableRes = drawableRes;
        // The initial state comes from the view model's sorting option. Later clicks do not write
        // back to it.
        isSelected = sortOptionViewModel.getSortingOption().isSelected();

        selectedColor = resourceHelper.getColor(R.color.white);
        notSelectedColor = resourceHelper.getColor(com.renretix.shoplist.R.color.deep_purple);

        tvFilterOrderTitle.setText(titleRes);
        this.setSelected();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @OnClick(R.id.llFilterOrderMain)
    public void onLayoutClick() {
        // Clicks on a button that is already selected are ignored, so the listener fires only on a
        // change from off to on, and after this button has repainted.
        if (!isSelected) {
            isSelected = !isSelected;
            setSelected();
            filterSortButtonClickListener.onFilterSortButtonClick(this);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        setSelected();
    }

    /**
     * Each repaint loads the drawable for drawableRes and tints it with SRC_ATOP in the colour for
     * the current state. The two branches differ only in the circle background and the tint
     * colour.
     */
    private void setSelected() {
        if (isSelected) {
            Drawable drawable = resourceHelper.getDrawable(R.drawable.bg_filters_order_selected);
            llFilterOrderCircleHolder.setBackground(drawable);
            Drawable selectedDrawable = resourceHelper.getDrawable(drawableRes);
            selectedDrawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
            ivFilterOrderIcon.setImageDrawable(selectedDrawable);
        } else {
            Drawable drawable = resourceHelper.getDrawable(R.drawable.bg_filters_order_not_selected);
            llFilterOrderCircleHolder.setBackground(drawable);
            Drawable selectedDrawable = resourceHelper.getDrawable(drawableRes);
            selectedDrawable.setColorFilter(notSelectedColor, PorterDuff.Mode.SRC_ATOP);
            ivFilterOrderIcon.setImageDrawable(selectedDrawable);
        }
    }
}
