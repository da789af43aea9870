/*
 * Shows the food categories from the filter callback's configuration in a two-column grid, flags
 * and scrolls to the one whose name matches the stored selected category name, and closes after
 * any choice. The callback set through setFilterableCallback supplies the list and receives every
 * selection or reset, so it must be set before onCreateView runs. A click clears every flag,
 * reports the chosen category, toggles it and indexes the result. The toolbar's reset button
 * reports a reset and then replays a click at position -1, which reports no category and indexes
 * null.
 */
package com.renretix.shoplist.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.activities.callbacks.OnRestaurantListItemClicked;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPFragment;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.filters.CategoriesAdapter;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.shoplist.ui.interaction.FiltersInteraction;
import com.renretix.utils.IndexingUtils;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.List;

public class FiltersCategoryFragment extends BaseMVPFragment
        implements OnRestaurantListItemClicked, CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick, CustomPrimaryToolbar.CustomPrimaryToolbarActionButtonClick {

    @BindView(R.id.listViewCategories)
    RecyclerView categoriesRecyclerView;

    @BindView(com.renretix.shoplist.R.id.customPrimaryToolbar)
    CustomPrimaryToolbar toolbar;

    /**
     * Created in onCreateView; clearSelectedCategory and onItemClicked both read it, so they need
     * the view to exist first.
     */
    public CategoriesAdapter currentCategoriesAdapter;

    private final Session session = PeyaKoinJavaComponent.get(Session.class);
    private final IndexingUtils indexingUtils = PeyaKoinJavaComponent.get(IndexingUtils.class);
    private final ImageLoader imageLoader = PeyaKoinJavaComponent.get(ImageLoader.class);
    private final ImageUrlProvider imageUrlProvider = PeyaKoinJavaComponent.get(ImageUrlProvider.class);
    /**
     * Used only for the country code that goes along with each category indexing call.
     */
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);

    /**
     * Source of the category list and filter preference, and receiver of selections and resets;
     * null until setFilterableCallback is called.
     */
    private FiltersInteraction filtersCategoryCallback;

    /**
     * Passed unchanged to onCategorySelected; stays null if setOpenOrigin is never called.
     */
    private OpenOrigin openOrigin;

    /**
     * Read once in onCreateView and never changed by a click, so equalsCategory always compares
     * against the category the screen opened with.
     */
    private String selectedCategoryName;

    /**
     * Resets the flag on every adapter item so that only the item handled by the current click can
     * end up flagged.
     */
    private void clearSelectedCategory() {

        for (int i = 0, length = currentCategoriesAdapter.getCategoriesItems().size(); i < length; i++) {
            currentCategoriesAdapter.getItem(i).setSelected(false);
        }
    }

    /**
     * Compares by name against the category the screen opened with; a null item also counts as a
     * match.
     */
    private boolean equalsCategory(FoodCategoryViewModel item) {
        return item == null || item.getName().equals(selectedCategoryName);
    }

    private void finishFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Receives the chosen category, or null after a reset or after tapping the category that was
     * already selected.
     */
    private void indexingCategory(FoodCategoryViewModel item) {
        indexingUtils.indexingCategory(item, locationDataRepository.getCountryCode());
    }

    /**
     * Flags the first item whose name matches and returns its index, or 0 when none matches.
     * Example: names Pizza, Sushi, Burgers with "Sushi" stored flags Sushi and returns 1, so the
     * grid scrolls to the second cell.
     */
    private int markSelectedCategory(final List<FoodCategoryViewModel> currentFoodCategoryUiModels) {
        for (int i = 0, length = currentFoodCategoryUiModels.size(); i < length; i++) {
            FoodCategoryViewModel item = currentFoodCategoryUiModels.get(i);
            if (equalsCategory(item)) {
                item.setSelected(true);
                return i;
            }
        }
        return 0;
    }

    @Override
    public void initializeInjector() {
        ((RenreTix) getActivity().getApplication())
                .getDaggerWrapper()
                .getUiComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {

        View rootView = inflater.inflate(R.layout.filters_category_fragment, parent, false);

        ButterKnife.bind(this, rootView);

        List<FoodCategoryViewModel> currentFoodCategoryUiModels = filtersCategoryCallback.getFiltersConfig().getCurrentFoodCategoryUiModels();
        // Must be read before markSelectedCategory, because equalsCategory compares against this
        // field.
        selectedCategoryName = filtersCategoryCallback.getFiltersConfig().getFilterPreference().getSelectedCategoryName();
        int selectedPosition = markSelectedCategory(currentFoodCategoryUiModels);

        currentCategoriesAdapter = new CategoriesAdapter(getContext(), currentFoodCategoryUiModels, imageLoader, imageUrlProvider, this);
        categoriesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        categoriesRecyclerView.setAdapter(currentCategoriesAdapter);
        categoriesRecyclerView.scrollToPosition(selectedPosition);

        // The reset button appears only when a non-empty category name is stored, since with
        // nothing selected there is nothing to reset.
        boolean isCategorySelected = !Strings.isNullOrEmpty(selectedCategoryName);
        toolbar.setVisibilityCustomActionButton(isCategorySelected, getString(com.renretix.shoplist.R.string.restaurant_category_all_variation));
        toolbar.setNavigationClickListener(this);
        toolbar.setActionButtonClickListener(this);

        return rootView;
    }

    @Override
    protected PresenterContract getPresenter() {
        // This screen has no presenter; it talks to filtersCategoryCallback directly.
        return null;
    }

    @Override
    public void onItemClicked(View v, int position, String url) {

        // Clear first so the previous selection does not stay flagged next to the new one.
        clearSelectedCategory();

        FoodCategoryViewModel selectedFoodCategoryUiModel = null;

        // -1 means the "all categories" reset
        if (position != -1) {

            FoodCategoryViewModel categoryClicked = currentCategoriesAdapter.getItem(position);
            // True only when the tapped category is the one the screen opened with. Example:
            // opened with Sushi, tapping Sushi sets true and tapping Pizza sets false.
            categoryClicked.setSelected(equalsCategory(categoryClicked));

            // Reported for every real tap, including a tap on the category that was already
            // selected.
            filtersCategoryCallback.onCategorySelected(categoryClicked, position, openOrigin);

            selectedFoodCategoryUiModel = categoryClicked;

        }

        // Toggle: a newly chosen category gets flagged and is indexed. Tapping the
        // already-selected one keeps its flag, but null is indexed instead.
        if (selectedFoodCategoryUiModel != null) {
            if (!selectedFoodCategoryUiModel.isSelected()) {
                selectedFoodCategoryUiModel.setSelected(true);
            } else {
                selectedFoodCategoryUiModel = null;
            }
        }

        indexingCategory(selectedFoodCategoryUiModel);

        // Refresh the grid before leaving, so any reuse of the adapter's items shows the new
        // flags.
        currentCategoriesAdapter.notifyDataSetChanged();

        finishFragment();
    }

    @Override
    public void processUnavailableError() {
        // not implemented
    }

    public static FiltersCategoryFragment newInstance() {
        return new FiltersCategoryFragment();
    }

    public void setFilterableCallback(FiltersInteraction callback) {
        filtersCategoryCallback = callback;
    }

    @Override
    public void onNavigationIconClick() {
        finishFragment();
    }

    @Override
    public void onActionButtonClick() {
        // The reset is reported first. The replayed click at -1 then skips onCategorySelected,
        // indexes null and closes the screen.
        filtersCategoryCallback.onCategoryReset();
        onItemClicked(null, -1, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because getActivity() is attached by then, and initializeInjector casts
        // its application to RenreTix.
        initializeInjector();
    }

    public void setOpenOrigin(OpenOrigin origin) {
        openOrigin = origin;
    }
}
