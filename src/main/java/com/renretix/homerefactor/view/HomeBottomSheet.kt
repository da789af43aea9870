/*
 * Shows launcher-banner promos in a bottom sheet and reports how users open, close and click it.
 * The sheet callback dims the background while the sheet slides or is expanded, and records a DRAG
 * open or close action once per cycle. When the sheet collapses, or a banner is clicked, track
 * sends a banners-loaded event with both recorded actions and the last visible list position. The
 * collapse branch then resets both actions to NOT_SET. itemClickSetup tells the listener which
 * promo index was clicked and stamps the shared current state with the bottom-sheet origin.
 * setItems passes the model's promos to the renderer adapter.
 */
package com.renretix.homerefactor.view

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renretix.R
import com.renretix.baseui.components.layoutmanager.NpaLinearLayoutManager
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.utils.view.BottomSheetUserActions
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoTrackingEnum
import com.renretix.homerefactor.components.core.BottomSheetComponent
import com.renretix.listadapters.BannerVerticalRenderer
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.banner.BannerPromo
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.models.models.shopping.CurrentState
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel
import org.koin.core.inject

class HomeBottomSheet(context: Context, bottomSheetContainer: View, transparentView: View?, interaction: BottomSheetComponent.BottomSheetInteraction? = null) :
    BottomSheetComponent<RendererAdapter, LauncherBannerModel>(context, bottomSheetContainer, transparentView, interaction),
    PeyaKoinComponent {
    /**
     * Injected through Koin; only the item-click handler writes to it.
     */
    private val currentState: CurrentState by inject()

    /**
     * The position passed to itemClicked is the index in the model's promos of the first promo
     * whose deeplink equals the clicked banner's deeplink, or -1 if no promo matches.
     */
    interface HomeBottomSheetListener : BottomSheetComponent.BottomSheetInteraction {
        fun itemClicked(item: Int, promo: BannerPromo)
    }

    /**
     * Reads bottomSheetOpenAction and bottomSheetCloseAction as they are when called, so callers
     * must set or keep them before calling and reset them only afterwards.
     */
    private fun track(model: LauncherBannerModel, position: Int) {
        BannerPromoGTMHandler.getInstance()
            .sendEventBannersLoaded(
                null,
                model,
                position,
                BannerPromoTrackingEnum.VAR_RESTAURANT.value,
                bottomSheetOpenAction,
                bottomSheetCloseAction,
                VerticalType.RESTAURANT.name,
                BottomSheetComponent.BOTTOM_SHEET,
            )
    }

    override fun createBehaviorCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                setBackgroundColorOrTransparent(R.color.forty_translucent_black)
                handleTransparentView(true)
                transparentView?.alpha = slideOffset

                // Only the first slide offset that falls between drag and BOTTOM_SHEET_OPEN
                // records the open action. Later slides leave it as DRAG until a collapse resets
                // it.
                if (bottomSheetOpenAction == BottomSheetUserActions.NOT_SET &&
                    slideOffset <= BOTTOM_SHEET_OPEN &&
                    slideOffset > drag
                ) {
                    bottomSheetOpenAction = BottomSheetUserActions.DRAG
                }
                // The same one-shot rule applies to closing, for offsets from BOTTOM_SHEET_CLOSED
                // up to but not including drag.
                if (bottomSheetCloseAction == BottomSheetUserActions.NOT_SET &&
                    slideOffset >= BOTTOM_SHEET_CLOSED &&
                    slideOffset < drag
                ) {
                    bottomSheetCloseAction = BottomSheetUserActions.DRAG
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    handleTransparentView(true)
                    setBackgroundColorOrTransparent(R.color.forty_translucent_black)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    handleTransparentView(false)
                    bottomSheetContainer.requestFocus()
                    setBackgroundColorOrTransparent()
                    // Tracking runs before the reset below, so the event still carries how this
                    // sheet cycle was opened and closed.
                    track(
                        model as LauncherBannerModel,
                        (recycler?.layoutManager as NpaLinearLayoutManager).findLastVisibleItemPosition(),
                    )
                    // Resetting both actions lets the next open and close cycle be recorded again
                    // from NOT_SET.
                    bottomSheetCloseAction = BottomSheetUserActions.NOT_SET
                    bottomSheetOpenAction = BottomSheetUserActions.NOT_SET
                }
            }
        }
    }

    override fun itemClickSetup() {
        super.itemClickSetup()
        (viewRenderer as BannerVerticalRenderer?)?.onClick { banner ->
            model?.let(
                { bannerModel ->
                    bottomSheetCloseAction = BottomSheetUserActions.ITEM_CLICKED
                    track(
                        bannerModel,
                        (recycler?.layoutManager as NpaLinearLayoutManager).findLastVisibleItemPosition(),
                    )
                    (interaction as? HomeBottomSheetListener)?.let(
                        { interaction ->
                            var position = -1
                            // Example: promos with deeplinks a, b, b and a clicked banner with
                            // deeplink b give position 1, because the loop stops at the first
                            // match.
                            for ((index, promo) in bannerModel.promos.withIndex()) {
                                if (banner.deeplink == promo.deeplink) {
                                    position = index
                                    break
                                }
                            }
                            interaction.itemClicked(position, banner)
                        },
                    )
                },
            )
            // This runs on every banner click, even when model is null and no tracking or listener
            // call happened.
            currentState.requestOrigin = OpenOrigin.BOTTOM_SHEET.origin
        }
    }

    override fun setItems(model: LauncherBannerModel) {
        super.setItems(model)
        rendererAdapter?.setItems(model.promos, false, false, false)
    }
}
