/*
 * Connects an order-status bottom sheet layout to an OrderStatusViewModel and keeps its views in
 * step with the view model's LiveData. Each observed input has one bit in mDirtyFlags: the nine
 * LiveData values, the included help-layout binding, the view model itself (0x400) and "invalidate
 * all" (0x800). A change sets bits and requests a rebind, and the later executeBindings pass
 * snapshots and clears the bits, re-reads only the affected LiveData and pushes the values into
 * views. Until setViewModel is called every LiveData read is null, so views get defaults such as
 * GONE. Close-icon clicks reach collapseBottomSheet through mCallback1, and section-info clicks
 * reach the view model through one reused SectionInfoClickListenerImpl.
 */
package com.renretix.orderstatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.orderstatus.BR;
import com.renretix.orderstatus.R;

/**
 * Implements the callback Listener so that the single OnClickListener created in the constructor
 * can route its click back into _internalCallbackOnClick with its source id.
 */
public class OrderStatusDetailBottomSheetBindingImpl extends OrderStatusDetailBottomSheetBinding implements com.renretix.orderstatus.generated.callback.OnClickListener.Listener {

    /**
     * Has 20 slots, matching the size of the bindings array that mapBindings fills. The view in
     * slot 5 (mboundView5) hosts the included help layout, and that layout's binding lands in slot
     * 15.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(5, 
            new String[] {"order_status_online_help_layout"},
            new int[] {15},
            new int[] { R.layout.order_status_online_help_layout});
        // Views that have ids but no binding expressions get slots 16 to 19, so they can be handed
        // to the base class as fields without being tagged.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_header_drag, 16);
        sViewsWithIds.put(R.id.separator_line, 17);
        sViewsWithIds.put(R.id.nsc_order_status_detail, 18);
        sViewsWithIds.put(R.id.challengeEntryPoint, 19);
    }
    // views
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Container view of the included help layout. It is kept only so its mapping tag can be
     * cleared; no expression writes to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Cached across passes so that a new view model only re-targets the same listener instance
     * rather than allocating another one.
     */
    private com.renretix.orderstatus.databinding.OrderStatusDetailBottomSheetBindingImpl.SectionInfoClickListenerImpl mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener;

    /**
     * mapBindings walks the inflated root and fills a 20-slot array by tag, using sIncludes for
     * the include and sViewsWithIds for id-only views. The private constructor then takes the
     * result.
     */
    public OrderStatusDetailBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of locally observed fields, ids 0 to 9, which match the
     * cases of onFieldChange. The casts hand slots to the base class in its parameter order, so
     * changing the layout means re-checking every index.
     */
    private OrderStatusDetailBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo) bindings[13]
            , (com.renretix.orderstatus.view.customviews.challenges.ChallengeEntryPointContentView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.renretix.orderstatus.databinding.OrderStatusOnlineHelpLayoutBinding) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo) bindings[12]
            , (android.view.View) bindings[17]
            , (com.renretix.baseui.components.views.ShimmerFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo) bindings[10]
            , (android.view.View) bindings[1]
            , (com.renretix.orderstatus.view.customviews.orderprogress.OrderProgressView) bindings[6]
            , (com.renretix.orderstatus.view.customviews.ordertimeline.OrderTimeLineView) bindings[7]
            );
        // Tags were used only to find views during mapping and are cleared so they don't linger on
        // the views.
        this.addressInfo.setTag(null);
        this.clBottomSheet.setTag(null);
        // Links the included help binding to this binding as its container.
        setContainedBinding(this.clHelpLayout);
        this.clTitle.setTag(null);
        this.flChatRiderCard.setTag(null);
        this.ivCloseDown.setTag(null);
        this.lineSeparatorRiderCard.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.paymentInfo.setTag(null);
        this.shimmerSheetViewLoading.setTag(null);
        this.tvTitle.setTag(null);
        this.viewDeliveryInfo.setTag(null);
        this.viewDrag.setTag(null);
        this.viewOrderProgressView.setTag(null);
        this.viewOrderTimeLineView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.renretix.orderstatus.generated.callback.OnClickListener(this, 1);
        // Must run after every field is assigned, because invalidateAll touches clHelpLayout and
        // schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the invalidate-all bit. Every group
                // mask in executeBindings contains 0x800, so the next pass refreshes every view
                // and also attaches the close-icon listener.
                mDirtyFlags = 0x800L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately or
        // its views would stay stale.
        clHelpLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if the included help binding still
     * has unexecuted bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clHelpLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves state unchanged. An
     * object of the wrong type under that id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x400, which is part of every LiveData group mask. The next pass therefore re-reads
     * and re-registers all nine LiveData against the new view model. With null, every registration
     * is dropped and views fall back to defaults.
     */
    public void setViewModel(@Nullable com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the include so its LiveData are observed under the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clHelpLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field id equals the index given to updateLiveDataRegistration and the bit position
     * set: id 6 (the title), for example, sets 1 << 6 = 0x40. Returning true tells the base class
     * to schedule a rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowBottomSheetToolbar((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderTimeLine((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderTimeLine>) object, fieldId);
            case 2 :
                return onChangeViewModelDeliveryInfoData((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section>) object, fieldId);
            case 3 :
                return onChangeClHelpLayout((com.renretix.orderstatus.databinding.OrderStatusOnlineHelpLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelOrderAddressData((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section>) object, fieldId);
            case 5 :
                return onChangeViewModelShowDeliveryInfo((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelBottomSheetTittle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowStepsArrow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelOrderDetailData((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section>) object, fieldId);
            case 9 :
                return onChangeViewModelShowChatCard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the field dirty, which is how a LiveData value change
     * arrives. Any other field id returns false and causes no rebind.
     */
    private boolean onChangeViewModelShowBottomSheetToolbar(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowBottomSheetToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderTimeLine(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderTimeLine> ViewModelOrderTimeLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryInfoData(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> ViewModelDeliveryInfoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for the include. That bit is excluded from the 0xff7 read mask, since the
     * include refreshes itself via executeBindingsOn.
     */
    private boolean onChangeClHelpLayout(com.renretix.orderstatus.databinding.OrderStatusOnlineHelpLayoutBinding ClHelpLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderAddressData(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> ViewModelOrderAddressData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDeliveryInfo(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowDeliveryInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetTittle(androidx.lifecycle.LiveData<java.lang.String> ViewModelBottomSheetTittle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowStepsArrow(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowStepsArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderDetailData(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> ViewModelOrderDetailData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowChatCard(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowChatCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first derive every needed value from the dirty bits, then apply values
     * to views. Locals keep their defaults (null, false, 0) when a group is not dirty, and those
     * defaults are never applied because the apply phase tests the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the pass sets fresh bits
        // and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelShowBottomSheetToolbarViewGetResourcesClBottomSheetGetDimensionR1dimenSpace40 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowBottomSheetToolbar = null;
        boolean viewModelShowBottomSheetToolbarGetValue = false;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderTimeLine> viewModelOrderTimeLine = null;
        com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel viewModel = mViewModel;
        int viewModelShowBottomSheetToolbarViewVISIBLEViewGONE = 0;
        int viewModelShowBottomSheetToolbarViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> viewModelDeliveryInfoData = null;
        com.renretix.orderstatus.view.uimodels.Section viewModelDeliveryInfoDataGetValue = null;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> viewModelOrderAddressData = null;
        com.renretix.orderstatus.view.uimodels.Section viewModelOrderAddressDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowDeliveryInfo = null;
        boolean viewModelShowDeliveryInfoGetValue = false;
        com.renretix.orderstatus.view.uimodels.OrderTimeLine viewModelOrderTimeLineGetValue = null;
        int viewModelShowDeliveryInfoViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBottomSheetTittle = null;
        java.lang.String viewModelBottomSheetTittleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowStepsArrow = null;
        boolean viewModelShowStepsArrowGetValue = false;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> viewModelOrderDetailData = null;
        com.renretix.orderstatus.view.uimodels.Section viewModelOrderDetailDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowChatCard = null;
        boolean viewModelShowChatCardGetValue = false;
        int viewModelShowChatCardViewVISIBLEViewGONE = 0;
        com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfoClickListener viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener = null;

        // 0xff7 covers bits 0 to 11 except bit 3, the include. A change that only touches the help
        // layout skips all view-model reads here.
        if ((dirtyFlags & 0xff7L) != 0) {


            // Each group mask is the field's own bit plus 0x400 and 0x800: 0xc01 = 0x800 | 0x400 |
            // 0x1. A group is therefore read when its LiveData changed, when the view model was
            // replaced, or on full invalidation.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showBottomSheetToolbar()
                        viewModelShowBottomSheetToolbar = viewModel.getShowBottomSheetToolbar();
                    }
                    // Registering under index 0 makes later changes come back as localFieldId 0.
                    // Passing null when there is no view model drops the previous observation.
                    updateLiveDataRegistration(0, viewModelShowBottomSheetToolbar);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderTimeLine()
                        viewModelOrderTimeLine = viewModel.getOrderTimeLine();
                    }
                    updateLiveDataRegistration(1, viewModelOrderTimeLine);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deliveryInfoData
                        viewModelDeliveryInfoData = viewModel.getDeliveryInfoData();
                    }
                    updateLiveDataRegistration(2, viewModelDeliveryInfoData);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderAddressData
                        viewModelOrderAddressData = viewModel.getOrderAddressData();
                    }
                    updateLiveDataRegistration(4, viewModelOrderAddressData);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showDeliveryInfo()
                        viewModelShowDeliveryInfo = viewModel.getShowDeliveryInfo();
                    }
                    updateLiveDataRegistration(5, viewModelShowDeliveryInfo);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bottomSheetTittle()
                        viewModelBottomSheetTittle = viewModel.getBottomSheetTittle();
                    }
                    updateLiveDataRegistration(6, viewModelBottomSheetTittle);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showStepsArrow()
                        viewModelShowStepsArrow = viewModel.getShowStepsArrow();
                    }
                    updateLiveDataRegistration(7, viewModelShowStepsArrow);
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, the mask for orderDetailData, bit 8.
            if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderDetailData
                        viewModelOrderDetailData = viewModel.getOrderDetailData();
                    }
                    updateLiveDataRegistration(8, viewModelOrderDetailData);
            }
            // 0xe00 = 0x800 | 0x400 | 0x200, the mask for showChatCard, bit 9.
            if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showChatCard()
                        viewModelShowChatCard = viewModel.getShowChatCard();
                    }
                    updateLiveDataRegistration(9, viewModelShowChatCard);
            }



            // safeUnbox turns a missing view model or an unset value into false. For true: clTitle
            // is VISIBLE, viewDrag is INVISIBLE and the card radius is dimen_0dp. For false or
            // null: clTitle is GONE, viewDrag is VISIBLE and the radius is space_40.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read ViewModel.showBottomSheetToolbar().getValue()
                    viewModelShowBottomSheetToolbarGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBottomSheetToolbar != null ? viewModelShowBottomSheetToolbar.getValue() : null);
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelShowBottomSheetToolbarGetValue) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelShowBottomSheetToolbarGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read ViewModel.showBottomSheetToolbar().getValue() ? @dimen/dimen_0dp : @dimen/space_40
                viewModelShowBottomSheetToolbarViewGetResourcesClBottomSheetGetDimensionR1dimenSpace40 = viewModelShowBottomSheetToolbarGetValue ? clBottomSheet.getResources().getDimension(R.dimen.dimen_0dp) : clBottomSheet.getResources().getDimension(R.dimen.space_40);
                // read ViewModel.showBottomSheetToolbar().getValue() ? View.VISIBLE : View.GONE
                viewModelShowBottomSheetToolbarViewVISIBLEViewGONE = viewModelShowBottomSheetToolbarGetValue ? View.VISIBLE : View.GONE;
                // read ViewModel.showBottomSheetToolbar().getValue() ? View.INVISIBLE : View.VISIBLE
                viewModelShowBottomSheetToolbarViewINVISIBLEViewVISIBLE = viewModelShowBottomSheetToolbarGetValue ? View.INVISIBLE : View.VISIBLE;
            }
            // Object values are not unboxed. A null LiveData or an unset value passes null on to
            // the views' setData.
            if ((dirtyFlags & 0xc02L) != 0) {
                // read ViewModel.orderTimeLine().getValue()
                viewModelOrderTimeLineGetValue = viewModelOrderTimeLine != null ? viewModelOrderTimeLine.getValue() : null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                // read ViewModel.deliveryInfoData.getValue()
                viewModelDeliveryInfoDataGetValue = viewModelDeliveryInfoData != null ? viewModelDeliveryInfoData.getValue() : null;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                // read ViewModel.orderAddressData.getValue()
                viewModelOrderAddressDataGetValue = viewModelOrderAddressData != null ? viewModelOrderAddressData.getValue() : null;
            }
            // One flag drives both the divider mboundView11 and viewDeliveryInfo. False or null
            // hides both with GONE, so they take no layout space.
            if ((dirtyFlags & 0xc20L) != 0) {

                    // read ViewModel.showDeliveryInfo().getValue()
                    viewModelShowDeliveryInfoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDeliveryInfo != null ? viewModelShowDeliveryInfo.getValue() : null);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelShowDeliveryInfoGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read ViewModel.showDeliveryInfo().getValue() ? View.VISIBLE : View.GONE
                viewModelShowDeliveryInfoViewVISIBLEViewGONE = viewModelShowDeliveryInfoGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                // read ViewModel.bottomSheetTittle().getValue()
                viewModelBottomSheetTittleGetValue = viewModelBottomSheetTittle != null ? viewModelBottomSheetTittle.getValue() : null;
            }
            // Null or unset becomes false, which hides the steps arrow.
            if ((dirtyFlags & 0xc80L) != 0) {
                // read ViewModel.showStepsArrow().getValue()
                viewModelShowStepsArrowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowStepsArrow != null ? viewModelShowStepsArrow.getValue() : null);
            }
            // Built only under the view-model or invalidate bits, because the listener depends on
            // nothing but the view model. With a null view model the local stays null and the
            // three sections receive a null listener.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener = (((mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener == null) ? (mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener = new com.renretix.orderstatus.databinding.OrderStatusDetailBottomSheetBindingImpl.SectionInfoClickListenerImpl()) : mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                // read ViewModel.orderDetailData.getValue()
                viewModelOrderDetailDataGetValue = viewModelOrderDetailData != null ? viewModelOrderDetailData.getValue() : null;
            }
            // A true value makes both the chat card and its separator VISIBLE; false or null makes
            // both GONE.
            if ((dirtyFlags & 0xe00L) != 0) {

                    // read ViewModel.showChatCard().getValue()
                    viewModelShowChatCardGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowChatCard != null ? viewModelShowChatCard.getValue() : null);
                if((dirtyFlags & 0xe00L) != 0) {
                    if(viewModelShowChatCardGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read ViewModel.showChatCard().getValue() ? View.VISIBLE : View.GONE
                viewModelShowChatCardViewVISIBLEViewGONE = viewModelShowChatCardGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // The section listeners and the include's view model share mask 0xc00, so they change only
        // with the view model or on full invalidation.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.addressInfo.setOnSectionInfoClickListener(viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener);
            this.clHelpLayout.setViewModel(viewModel);
            this.paymentInfo.setOnSectionInfoClickListener(viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener);
            this.viewDeliveryInfo.setOnSectionInfoClickListener(viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener);
        }
        // addressInfo gets the current orderAddressData value, which may be null.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.addressInfo.setData(viewModelOrderAddressDataGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Applies the radius and the paired visibilities worked out from the single
            // showBottomSheetToolbar value, so the three always agree.
            this.clBottomSheet.setRadius(viewModelShowBottomSheetToolbarViewGetResourcesClBottomSheetGetDimensionR1dimenSpace40);
            this.clTitle.setVisibility(viewModelShowBottomSheetToolbarViewVISIBLEViewGONE);
            this.viewDrag.setVisibility(viewModelShowBottomSheetToolbarViewINVISIBLEViewVISIBLE);
        }
        // The rider chat card and its separator line always share one visibility value.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.flChatRiderCard.setVisibility(viewModelShowChatCardViewVISIBLEViewGONE);
            this.lineSeparatorRiderCard.setVisibility(viewModelShowChatCardViewVISIBLEViewGONE);
        }
        // mCallback1 never changes, so it is attached only on full invalidation. setViewModel
        // alone (0x400) does not re-attach it.
        if ((dirtyFlags & 0x800L) != 0) {

            this.ivCloseDown.setOnClickListener(mCallback1);
        }
        // The divider and the delivery section use the same visibility computed from
        // showDeliveryInfo.
        if ((dirtyFlags & 0xc20L) != 0) {

            this.mboundView11.setVisibility(viewModelShowDeliveryInfoViewVISIBLEViewGONE);
            this.viewDeliveryInfo.setVisibility(viewModelShowDeliveryInfoViewVISIBLEViewGONE);
        }
        // paymentInfo shows the orderDetailData section.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.paymentInfo.setData(viewModelOrderDetailDataGetValue);
        }
        // The title is set through the TextView binding adapter; a null value clears the text.
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelBottomSheetTittleGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.viewDeliveryInfo.setData(viewModelDeliveryInfoDataGetValue);
        }
        // One OrderTimeLine value feeds both the progress view and the timeline view, so the two
        // always show the same data.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.viewOrderProgressView.setData(viewModelOrderTimeLineGetValue);
            this.viewOrderTimeLineView.setData(viewModelOrderTimeLineGetValue);
        }
        // Kept in its own group so an arrow change does not resend timeline data, and a timeline
        // change does not reset the arrow.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.viewOrderTimeLineView.showArrow(viewModelShowStepsArrowGetValue);
        }
        // Runs the include's pending bindings at the end of every pass, after this binding has
        // handed it the current view model.
        executeBindingsOn(clHelpLayout);
    }
    /**
     * sourceId is not checked, since only one callback (id 1) is attached. mViewModel is read when
     * the click happens, so a later setViewModel takes effect without a rebind, and a click with
     * no view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.collapseBottomSheet();
        }
    }
    /**
     * Adapts the section views' click interface to the view model by forwarding the clicked
     * Section.Action to setOnSectionInfoClick.
     */
    public static class SectionInfoClickListenerImpl implements com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfoClickListener{
        private com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel value;
        @Override
        public void onSectionInfoClickListener(com.renretix.orderstatus.view.uimodels.Section.Action maybeAction) {
            value.setOnSectionInfoClick(maybeAction);
        }

        /**
         * Returns this for a non-null view model and null otherwise. The null return keeps a
         * listener with no target from being handed to the sections, where a click would
         * dereference null.
         */
        public com.renretix.orderstatus.databinding.OrderStatusDetailBottomSheetBindingImpl.SectionInfoClickListenerImpl setValue(com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showBottomSheetToolbar()
        flag 1 (0x2L): viewModel.orderTimeLine()
        flag 2 (0x4L): viewModel.deliveryInfoData
        flag 3 (0x8L): clHelpLayout
        flag 4 (0x10L): viewModel.orderAddressData
        flag 5 (0x20L): viewModel.showDeliveryInfo()
        flag 6 (0x40L): viewModel.bottomSheetTittle()
        flag 7 (0x80L): viewModel.showStepsArrow()
        flag 8 (0x100L): viewModel.orderDetailData
        flag 9 (0x200L): viewModel.showChatCard()
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): ViewModel.showDeliveryInfo().getValue() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): ViewModel.showDeliveryInfo().getValue() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewModel.showBottomSheetToolbar().getValue() ? @dimen/dimen_0dp : @dimen/space_40
        flag 15 (0x8000L): ViewModel.showBottomSheetToolbar().getValue() ? @dimen/dimen_0dp : @dimen/space_40
        flag 16 (0x10000L): ViewModel.showChatCard().getValue() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): ViewModel.showChatCard().getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): ViewModel.showBottomSheetToolbar().getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): ViewModel.showBottomSheetToolbar().getValue() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): ViewModel.showBottomSheetToolbar().getValue() ? View.INVISIBLE : View.VISIBLE
        flag 21 (0x200000L): ViewModel.showBottomSheetToolbar().getValue() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
