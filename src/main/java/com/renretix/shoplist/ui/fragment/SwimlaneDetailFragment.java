/*
 * Shows one swimlane's shops as a paged vertical list. newInstance stores the swimlane code,
 * vertical and tracking data in the arguments, and these go to the presenter's init on creation
 * and again on each pull-down refresh. The presenter drives the screen back through the contract
 * methods: loading or updating items, switching the footer cell between paging and error, and
 * showing the empty or error view. List taps, favourite taps and paging requests go from the
 * adapter through this fragment to the presenter. The presenter can open the shop detail or a
 * pre-order dialog, whose result comes back through onFinishPreOrderDialog.
 */
package com.renretix.shoplist.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.components.layoutmanager.NpaLinearLayoutManager;
import com.renretix.baseui.components.layouts.NestedScrollCustomSwipeToRefreshLayout;
import com.renretix.baseui.components.recyclerview.NestedScrollingRecyclerView;
import com.renretix.baseui.deprecated.pager.PagedCellState;
import com.renretix.baseui.deprecated.pager.PagedViewModel;
import com.renretix.baseui.deprecated.pager.PagingCallback;
import com.renretix.baseui.deprecated.view.BaseMVPFragment;
import com.renretix.commons.flows.shopping.ShopDetailFlows;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.callbacks.FavouritesOnClickCallback;
import com.renretix.listadapters.homerestaurantlistadapter.ShopListItemClickListener;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.shoplist.component.CustomEmptyView;
import com.renretix.shoplist.dialogs.PreOrderDialogManager;
import com.renretix.shoplist.ui.adapter.SwimlanePartnerAdapter;
import com.renretix.shoplist.ui.presenter.SwimlaneDetailPresenter;
import com.renretix.shoplist.ui.presenter.contact.SwimlaneDetailContract;
import com.renretix.shoplist.ui.vo.PartnersViewModel;

import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;

public class SwimlaneDetailFragment extends BaseMVPFragment
        implements SwimlaneDetailContract.View,
        PagingCallback,
        FavouritesOnClickCallback,
        ShopListItemClickListener,
        PreOrderDialogManager.PreOrderDialogListener {

    /**
     * Adapter and presenter are resolved from Koin when the fragment object is built, before any
     * view exists.
     */
    private final SwimlanePartnerAdapter adapter = PeyaKoinJavaComponent.get(SwimlanePartnerAdapter.class);
    private final SwimlaneDetailPresenter presenter = PeyaKoinJavaComponent.get(SwimlaneDetailPresenter.class);

    @BindView(com.renretix.home.R.id.swimlane_recycler_view)
    protected NestedScrollingRecyclerView recyclerView;

    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.swipe_refresh_layout)
    protected NestedScrollCustomSwipeToRefreshLayout refreshLayout;

    @BindView(R.id.home_empty_view)
    protected CustomEmptyView customEmptyView;

    /**
     * Filled by Dagger through initializeInjector; that must run before showPreOrderDialog is
     * called, or this field is still null.
     */
    @Inject
    PreOrderDialogManager preOrderDialogManager;

    private View clickedView;

    /**
     * Resolved only on first use, when a shop detail is opened.
     */
    private Lazy<ShopDetailFlows> shopDetailFlowsLazy = PeyaKoinJavaComponent.inject(ShopDetailFlows.class);

    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Handles both pull directions. The spinner is stopped at once, because progress is shown by
     * the list cells and views instead.
     */
    private void handleSwipeRefresh(SwipyRefreshLayoutDirection direction) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Pulling down from the top restarts loading from the start with the same arguments that
        // were used on creation.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            getPresenter().init(getArguments().getString("swimlane_code"), (Vertical) getArguments().getSerializable("swimlane_vertical"), (TrackingSwimlane) getArguments().getSerializable("swimlane_tracking_data"));
        } else {
            // The bottom direction is enabled only by showErrorCell, so pulling up here retries
            // the failed page.
            getPresenter().pagingInvoked();
        }
    }

    private void initSwipeToRefresh() {
        refreshLayout.setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red);
        // Starts with top-only pulling; showErrorCell and showPagingCell switch this later.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        refreshLayout.setOnRefreshListener(direction -> handleSwipeRefresh(direction));
    }

    /**
     * The argument keys written here must match the keys read in onCreateView and
     * handleSwipeRefresh.
     */
    public static SwimlaneDetailFragment newInstance(String swimlaneCode, Vertical vertical, TrackingSwimlane trackingData) {
        SwimlaneDetailFragment fragment = new SwimlaneDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("swimlane_code", swimlaneCode);
        arguments.putSerializable("swimlane_vertical", vertical);
        arguments.putSerializable("swimlane_tracking_data", trackingData);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected SwimlaneDetailContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void gotoRestaurantDetail(Shop shop) {
        shopDetailFlowsLazy.getValue().startShopDetail(requireActivity(), shop, Integer.valueOf(8));
    }

    @Override
    public void hideErrorView() {
        customEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void initializeInjector() {
        ((RenreTix) getActivity().getApplication())
                .getDaggerWrapper()
                .getUiComponent()
                .inject(this);
    }

    @Override
    public void loadEmptyResultView(Retriable retriable) {
        // An empty result offers only a way back, so the retriable passed in is not attached.
        customEmptyView.reloadForEmptyEnum(CustomEmptyView.CustomEmptyEnum.NO_RESULT_HOME);
        customEmptyView.setVisibility(View.VISIBLE);
        customEmptyView.setCustomViewEvent(() -> goBack());
    }

    @Override
    public void loadItems(List<PagedViewModel> items, TrackingSwimlane trackingSwimlane) {
        // A fresh layout manager and the adapter are attached each time items are loaded. This
        // fragment is then passed to the adapter as its callback for paging, favourite and item
        // clicks.
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.loadItems(items, this, this, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.swimlane_detail_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The view must be attached with start before init, so that results from init have
        // somewhere to go.
        getPresenter().start(this);
        // Without arguments nothing is loaded until the user pulls down.
        if (getArguments() != null) {
            getPresenter().init(getArguments().getString("swimlane_code"), (Vertical) getArguments().getSerializable("swimlane_vertical"), (TrackingSwimlane) getArguments().getSerializable("swimlane_tracking_data"));
        }
        initSwipeToRefresh();
        return rootView;
    }

    @Override
    public void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable) {
        // On an error the retriable is attached as the empty view's action, so the button repeats
        // the failed request.
        customEmptyView.reloadForEmptyEnum(CustomEmptyView.CustomEmptyEnum.ERROR);
        customEmptyView.setVisibility(View.VISIBLE);
        customEmptyView.setCustomViewEvent(retriable);
    }

    @Override
    public void onFavouriteClick(long id, boolean isFavourite) {
        getPresenter().updateFavoriteByUser(id, isFavourite);
    }

    @Override
    public void onFinishPreOrderDialog(Shop shop) {
        getPresenter().onFinishPreOrderDialog(shop);
    }

    @Override
    public void onItemClicked(View v, int position, final String imageUrl) {
        clickedView = v;
        // Assumes the cell at position holds a PartnersViewModel; any other cell type would fail
        // this cast.
        PartnersViewModel partnersViewModel = (PartnersViewModel) adapter.getItem(position);
        presenter.gotoRestaurantDetail(partnersViewModel, position, imageUrl);
    }

    @Override
    public void pagingInvoked() {
        getPresenter().pagingInvoked();
    }

    @Override
    public void showErrorCell() {
        // Opens pulling from the bottom as well, so the user can retry a failed page by pulling
        // up.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        adapter.setLastCellState(PagedCellState.ERROR);
    }

    @Override
    public void showPagingCell() {
        // Back to top-only pulling while a page is loading normally.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        adapter.setLastCellState(PagedCellState.PAGING);
    }

    @Override
    public void showPreOrderDialog(Shop shop, Vertical vertical) {
        // The dialog is hosted by the child fragment manager, and this fragment receives the
        // result.
        preOrderDialogManager.loadDialog(getChildFragmentManager(), shop, vertical, this);
    }

    @Override
    public void updateItems(List<PagedViewModel> items) {
        // Updates the existing adapter's items without resetting the layout manager, unlike
        // loadItems.
        adapter.updateItems(items);
    }
}
