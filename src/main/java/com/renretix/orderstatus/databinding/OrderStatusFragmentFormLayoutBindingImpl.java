/*
 * Keeps the order status form layout in step with an OrderStatusViewModel. The included help sheet
 * binding and each of the seven LiveData the view model exposes are observed as numbered local
 * fields, and a change in one of them sets its own bit in mDirtyFlags. Setting the view model or
 * calling invalidateAll sets a bit that every update mask contains, so the next executeBindings
 * reads every LiveData again. executeBindings takes and clears the bit set under the object lock.
 * It reads only the values whose bits are set, pushes them into the matching views, and then lets
 * the included sheet run its own pending updates. Click listeners are small reused objects that
 * forward view callbacks to the current view model.
 */
package com.renretix.orderstatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.orderstatus.BR;
import com.renretix.orderstatus.R;

/**
 * Works with 21 view slots: slots 0 to 10 hold views that receive bound values, slot 11 holds the
 * included sheet binding, and slots 12 to 20 hold views that only have ids.
 */
public class OrderStatusFragmentFormLayoutBindingImpl extends OrderStatusFragmentFormLayoutBinding  {

    /**
     * Describes the single include: the view in slot 1 contains the help sheet layout, and that
     * layout's binding is stored in slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 here is the slot count and must equal the size passed to mapBindings in the
        // public constructor, or slot indices would not line up.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"order_status_online_help_layout"},
            new int[] {11},
            new int[] { com.renretix.orderstatus.R.layout.order_status_online_help_layout});
        // Views that have an id but no bound expression are listed here by resource id and slot
        // (12 to 20), so mapBindings can still locate them and hand them to the parent
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renretix.orderstatus.R.id.order_status_custom_toolbar, 12);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.swipeRefreshLayout, 13);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.nestedScroll, 14);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.iv_step_background, 15);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.line_separator_time_line, 16);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.line_separator_delivery_info, 17);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.line_separator_payment_info, 18);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.line_separator_address_info, 19);
        sViewsWithIds.put(com.renretix.orderstatus.R.id.challengeEntryPoint, 20);
    }
    // listeners
    private OrderStatusFragmentFormLayoutBindingImpl.DeliveryCardListenerImpl mViewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener;
    /**
     * Listener objects are created on first bind and then kept. Later rebinds only swap the view
     * model inside them rather than allocating new listeners, and the delivery card listener field
     * above works the same way.
     */
    private OrderStatusFragmentFormLayoutBindingImpl.SectionInfoClickListenerImpl mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener;

    /**
     * mapBindings walks the root view once and fills a 21-entry array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array into typed fields.
     */
    public OrderStatusFragmentFormLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OrderStatusFragmentFormLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields: id 0 is the included sheet and ids 1 to 7
        // are the view model's LiveData, matching the cases in onFieldChange. Each bindings index
        // must match the slot assigned in the static tables.
        super(bindingComponent, root, 8
            , (com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo) bindings[10]
            , (com.renretix.orderstatus.view.customviews.challenges.ChallengeEntryPointContentView) bindings[20]
            , (com.renretix.orderstatus.databinding.OrderStatusOnlineHelpLayoutBinding) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.renretix.orderstatus.view.customviews.deliverycard.DeliveryCardView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[12]
            , (com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (com.renretix.baseui.views.PeyaMessageBox) bindings[3]
            , (com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo) bindings[8]
            , (com.renretix.orderstatus.view.customviews.orderprogress.OrderProgressView) bindings[4]
            , (com.renretix.orderstatus.view.customviews.ordertimeline.OrderTimeLineView) bindings[5]
            );
        // Slots 0 to 10 carried layout binding tags that mapBindings used to find them; those tags
        // are cleared once the views sit in fields. The included sheet is instead linked to this
        // binding as its container.
        this.addressInfo.setTag(null);
        setContainedBinding(this.clBottomSheet);
        this.clOrderStatusFormContent.setTag(null);
        this.deliveryCardView.setTag(null);
        this.flChatRiderCard.setTag(null);
        this.layoutContent.setTag(null);
        this.lineSeparatorRiderCard.setTag(null);
        this.paymentInfo.setTag(null);
        this.vendorDeliveryMessage.setTag(null);
        this.viewDeliveryInfo.setTag(null);
        this.viewOrderProgressView.setTag(null);
        this.viewOrderTimeLineView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, leaving only bit 0x200. Every update mask in executeBindings
     * contains that bit, so the next pass rebinds all views. The included sheet is invalidated too
     * so that its own views refresh, and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        clBottomSheet.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if the included sheet does,
     * because executeBindings also drives the sheet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves all state untouched and returns false. A
     * value of the wrong type throws ClassCastException at the cast.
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
     * Bit 0x100 is part of every update mask, so a new view model, including null, rebuilds the
     * listeners, re-reads all seven LiveData and swaps their observer registrations.
     * notifyPropertyChanged informs anything that observes this binding's viewModel property.
     */
    @Override
    public void setViewModel(@Nullable com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * LiveData observation depends on a lifecycle owner, so the owner is also handed to the
     * included sheet, whose own LiveData bindings need it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps an observed local field id to the handler that marks its bit; the id is the first
     * argument that was passed to updateLiveDataRegistration, and 0 is the sheet. A true result
     * tells the base class that a rebind is needed, while unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClBottomSheet((com.renretix.orderstatus.databinding.OrderStatusOnlineHelpLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelDeliveryInfoData((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section>) object, fieldId);
            case 2 :
                return onChangeViewModelOrderTimeLine((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderTimeLine>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderStateData((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderStateData>) object, fieldId);
            case 4 :
                return onChangeViewModelOrderAddressData((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section>) object, fieldId);
            case 5 :
                return onChangeViewModelShowDeliveryInfo((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelOrderDetailData((androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section>) object, fieldId);
            case 7 :
                return onChangeViewModelShowChatCard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the sheet dirty. Bit 0x1 lies outside 0x3fe, so
     * it triggers no view update in this binding; the sheet itself is refreshed by
     * executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeClBottomSheet(com.renretix.orderstatus.databinding.OrderStatusOnlineHelpLayoutBinding ClBottomSheet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every LiveData handler follows one rule: local field n sets bit 1<<n (here field 1 gives
     * 0x2), and any fieldId other than BR._all is ignored and returns false.
     */
    private boolean onChangeViewModelDeliveryInfoData(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> ViewModelDeliveryInfoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderTimeLine(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderTimeLine> ViewModelOrderTimeLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStateData(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderStateData> ViewModelOrderStateData, int fieldId) {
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
    /**
     * Bit 0x20 drives only the visibility of the delivery info section; its content comes from bit
     * 0x2.
     */
    private boolean onChangeViewModelShowDeliveryInfo(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowDeliveryInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes only the payment section's data.
     */
    private boolean onChangeViewModelOrderDetailData(androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> ViewModelOrderDetailData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of the rider chat frame and its separator line together.
     */
    private boolean onChangeViewModelShowChatCard(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowChatCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first computes values for each group whose bits are set, and the
     * second applies them to views under the same masks, so a group whose mask misses is neither
     * read nor written. For example, after only showChatCard changes, dirtyFlags is 0x80: only the
     * 0x380 read block runs, and only the chat frame and its separator get a new visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a LiveData change arriving during this
        // pass sets fresh bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> viewModelDeliveryInfoData = null;
        java.lang.String viewModelDeliveryInfoDataValueDescription = null;
        java.lang.String vendorDeliveryResourcesGetStringOrderStatusVdMessageBox = null;
        com.renretix.orderstatus.view.uimodels.OrderStateData viewModelOrderStateDataValue = null;
        com.renretix.orderstatus.view.uimodels.OrderInfo viewModelOrderStateDataValueOrderInfo = null;
        int viewModelDeliveryInfoVisibilityViewVISIBLEViewGONE = 0;
        com.renretix.orderstatus.view.uimodels.Section viewModelOrderDetailDataValue = null;
        java.lang.String viewModelOrderStateDataValueOrderInfoDeliveryType = null;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderTimeLine> viewModelOrderTimeLine = null;
        com.renretix.orderstatus.view.uimodels.Section viewModelOrderAddressDataValue = null;
        com.renretix.orderstatus.businesslogic.handlers.deliverycard.DeliveryCardListener viewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowDeliveryInfo = null;
        com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfoClickListener viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener = null;
        int viewModelShowChatCardViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> viewModelOrderDetailData = null;
        com.renretix.orderstatus.view.uimodels.Section viewModelDeliveryInfoDataValue = null;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.OrderStateData> viewModelOrderStateData = null;
        androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.Section> viewModelOrderAddressData = null;
        com.renretix.orderstatus.view.uimodels.OrderTimeLine viewModelOrderTimeLineValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowChatCard = null;
        java.lang.Boolean viewModelShowDeliveryInfoValue = null;
        java.lang.Boolean viewModelShowChatCardValue = null;

        // 0x3fe covers bits 1 to 9, that is the seven LiveData, the view model and the
        // full-invalidate bit. Bit 0 alone (a sheet change) skips all reads.
        if ((dirtyFlags & 0x3feL) != 0) {


            // Listeners depend only on the view model reference, so they are rebuilt only on bit
            // 0x100 or 0x200. With a null view model both locals stay null, and the views below
            // receive null listeners.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel::onDeliveryCardClicked
                        if (mViewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener == null) {
                            mViewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener = new DeliveryCardListenerImpl();
                        }
                        // setValue returns the cached listener itself when the view model is
                        // non-null, and null otherwise.
                        viewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener = mViewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener.setValue(mViewModel);
                        // read viewModel::setOnSectionInfoClick
                        if (mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener == null) {
                            mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener = new SectionInfoClickListenerImpl();
                        }
                        viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener = mViewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener.setValue(mViewModel);
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.deliveryInfoData
                        viewModelDeliveryInfoData = mViewModel.getDeliveryInfoData();
                    }
                    // Called even when the LiveData is null, so any instance observed earlier for
                    // field 1 is dropped. A non-null instance is observed, and its later values
                    // arrive through onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelDeliveryInfoData);


                    if (viewModelDeliveryInfoData != null) {
                        // read viewModel.deliveryInfoData.getValue()
                        viewModelDeliveryInfoDataValue = viewModelDeliveryInfoData.getValue();
                    }


                    if (viewModelDeliveryInfoDataValue != null) {
                        // read viewModel.deliveryInfoData.getValue().description
                        viewModelDeliveryInfoDataValueDescription = viewModelDeliveryInfoDataValue.getDescription();
                    }

                    // The format argument is null whenever the view model, the LiveData, its value
                    // or the description is absent. The message text is rebuilt each time delivery
                    // info data changes.
                    vendorDeliveryResourcesGetStringOrderStatusVdMessageBox = vendorDeliveryMessage.getResources().getString(R.string.order_status_vd_message_box, viewModelDeliveryInfoDataValueDescription);
            }
            // The timeline value feeds two views, the progress view and the timeline view, and
            // both are updated under mask 0x304.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.orderTimeLine
                        viewModelOrderTimeLine = mViewModel.getOrderTimeLine();
                    }
                    updateLiveDataRegistration(2, viewModelOrderTimeLine);


                    if (viewModelOrderTimeLine != null) {
                        // read viewModel.orderTimeLine.getValue()
                        viewModelOrderTimeLineValue = viewModelOrderTimeLine.getValue();
                    }
            }
            // Order state yields two results: the whole OrderStateData for the delivery card, and
            // its delivery type for two visibility setters.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.orderStateData
                        viewModelOrderStateData = mViewModel.getOrderStateData();
                    }
                    updateLiveDataRegistration(3, viewModelOrderStateData);


                    if (viewModelOrderStateData != null) {
                        // read viewModel.orderStateData.getValue()
                        viewModelOrderStateDataValue = viewModelOrderStateData.getValue();
                    }


                    if (viewModelOrderStateDataValue != null) {
                        // read viewModel.orderStateData.getValue().orderInfo
                        viewModelOrderStateDataValueOrderInfo = viewModelOrderStateDataValue.getOrderInfo();
                    }


                    // Each link of the chain (view model, LiveData value, orderInfo, deliveryType)
                    // is null-checked, so any missing link leaves the delivery type null for the
                    // setters below.
                    if (viewModelOrderStateDataValueOrderInfo != null) {
                        // read viewModel.orderStateData.getValue().orderInfo.deliveryType
                        viewModelOrderStateDataValueOrderInfoDeliveryType = viewModelOrderStateDataValueOrderInfo.getDeliveryType();
                    }
            }
            // Address data is only read and passed on unchanged to the address section.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.orderAddressData
                        viewModelOrderAddressData = mViewModel.getOrderAddressData();
                    }
                    updateLiveDataRegistration(4, viewModelOrderAddressData);


                    if (viewModelOrderAddressData != null) {
                        // read viewModel.orderAddressData.getValue()
                        viewModelOrderAddressDataValue = viewModelOrderAddressData.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.showDeliveryInfo
                        viewModelShowDeliveryInfo = mViewModel.getShowDeliveryInfo();
                    }
                    updateLiveDataRegistration(5, viewModelShowDeliveryInfo);


                    if (viewModelShowDeliveryInfo != null) {
                        // read viewModel.showDeliveryInfo.getValue()
                        viewModelShowDeliveryInfoValue = viewModelShowDeliveryInfo.getValue();
                    }
                    boolean viewModelShowDeliveryInfoViewModelShowDeliveryInfoValueBoolean = false;
                    // read safeUnbox(viewModel.showDeliveryInfo.getValue())
                    viewModelShowDeliveryInfoViewModelShowDeliveryInfoValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDeliveryInfoValue);
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelShowDeliveryInfoViewModelShowDeliveryInfoValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // For example, a value of true gives View.VISIBLE, while false or null gives
                    // View.GONE.
                    viewModelDeliveryInfoVisibilityViewVISIBLEViewGONE = ((viewModelShowDeliveryInfoViewModelShowDeliveryInfoValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Order detail data feeds the payment section.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.orderDetailData
                        viewModelOrderDetailData = mViewModel.getOrderDetailData();
                    }
                    updateLiveDataRegistration(6, viewModelOrderDetailData);


                    if (viewModelOrderDetailData != null) {
                        // read viewModel.orderDetailData.getValue()
                        viewModelOrderDetailDataValue = viewModelOrderDetailData.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.showChatCard
                        viewModelShowChatCard = mViewModel.getShowChatCard();
                    }
                    updateLiveDataRegistration(7, viewModelShowChatCard);


                    if (viewModelShowChatCard != null) {
                        // read viewModel.showChatCard.getValue()
                        viewModelShowChatCardValue = viewModelShowChatCard.getValue();
                    }
                    boolean viewModelShowChatCardViewModelShowChatCardValueBoolean = false;
                    // read safeUnbox(viewModel.showChatCard.getValue())
                    viewModelShowChatCardViewModelShowChatCardValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowChatCardValue);
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelShowChatCardViewModelShowChatCardValueBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    viewModelShowChatCardViewVISIBLEViewGONE = ((viewModelShowChatCardViewModelShowChatCardValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

            this.addressInfo.setOnSectionInfoClickListener(viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener);
            // Passing the view model to the included sheet here, before executeBindingsOn at the
            // end, lets the sheet bind against the new view model within this same pass.
            this.clBottomSheet.setViewModel(mViewModel);
            // One delivery card listener serves both the delivery card and the progress view, and
            // one section listener serves all three section views.
            this.deliveryCardView.setOnCardClick(viewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener);
            this.paymentInfo.setOnSectionInfoClickListener(viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener);
            this.viewDeliveryInfo.setOnSectionInfoClickListener(viewModelSetOnSectionInfoClickComRenretixOrderstatusViewCustomviewsSectioninfoSectionInfoClickListener);
            this.viewOrderProgressView.setOnCardClick(viewModelOnDeliveryCardClickedComRenretixOrderstatusBusinesslogicHandlersDeliverycardDeliveryCardListener);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.addressInfo.setData(viewModelOrderAddressDataValue);
        }
        // The whole order state goes to the delivery card, whereas only the delivery type String
        // goes to the two visibility setters, which take that String rather than a View constant.
        if ((dirtyFlags & 0x308L) != 0) {

            this.deliveryCardView.setOrderState(viewModelOrderStateDataValue);
            this.deliveryCardView.setVisibility(viewModelOrderStateDataValueOrderInfoDeliveryType);
            com.renretix.orderstatus.view.adapter.BindingAdaptersKt.setVisibility(this.vendorDeliveryMessage, viewModelOrderStateDataValueOrderInfoDeliveryType);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.flChatRiderCard.setVisibility(viewModelShowChatCardViewVISIBLEViewGONE);
            this.lineSeparatorRiderCard.setVisibility(viewModelShowChatCardViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.paymentInfo.setData(viewModelOrderDetailDataValue);
        }
        // The message text and the delivery info section data both come from the same
        // deliveryInfoData value, so they always refresh together.
        if ((dirtyFlags & 0x302L) != 0) {

            this.vendorDeliveryMessage.setMessageText(vendorDeliveryResourcesGetStringOrderStatusVdMessageBox);
            this.viewDeliveryInfo.setData(viewModelDeliveryInfoDataValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.viewDeliveryInfo.setVisibility(viewModelDeliveryInfoVisibilityViewVISIBLEViewGONE);
        }
        // The progress view and the timeline view receive the same OrderTimeLine instance.
        if ((dirtyFlags & 0x304L) != 0) {

            this.viewOrderProgressView.setData(viewModelOrderTimeLineValue);
            this.viewOrderTimeLineView.setData(viewModelOrderTimeLineValue);
        }
        // Runs the sheet's pending bindings right away, after this binding's views are updated,
        // whether or not any bit was set.
        executeBindingsOn(clBottomSheet);
    }
    // Listener Stub Implementations
    public static class DeliveryCardListenerImpl implements com.renretix.orderstatus.businesslogic.handlers.deliverycard.DeliveryCardListener {
        /**
         * The view model that receives clicks; it is replaced on each pass that carries bit 0x100
         * or 0x200.
         */
        private com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel value;
        /**
         * Returning null for a null view model gives the view no listener at all, rather than one
         * with nothing to forward to.
         */
        public OrderStatusFragmentFormLayoutBindingImpl.DeliveryCardListenerImpl setValue(com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCardClick(java.lang.String targetUrl, java.lang.String screenName, boolean pushNotification) {
            value.onDeliveryCardClicked(targetUrl, screenName, pushNotification);
        }
    }
    /**
     * Follows the same pattern for section taps: the tapped Section.Action is passed to the view
     * model's setOnSectionInfoClick.
     */
    public static class SectionInfoClickListenerImpl implements com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfoClickListener {
        private com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel value;
        public OrderStatusFragmentFormLayoutBindingImpl.SectionInfoClickListenerImpl setValue(com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onSectionInfoClickListener(com.renretix.orderstatus.view.uimodels.Section.Action action) {
            value.setOnSectionInfoClick(action);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clBottomSheet
        flag 1 (0x2L): viewModel.deliveryInfoData
        flag 2 (0x4L): viewModel.orderTimeLine
        flag 3 (0x8L): viewModel.orderStateData
        flag 4 (0x10L): viewModel.orderAddressData
        flag 5 (0x20L): viewModel.showDeliveryInfo
        flag 6 (0x40L): viewModel.orderDetailData
        flag 7 (0x80L): viewModel.showChatCard
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.showDeliveryInfo.getValue())?viewVISIBLE:viewGONE
        flag 11 (0x800L): viewModel.showDeliveryInfo.getValue())?viewVISIBLE:viewGONE
        flag 12 (0x1000L): viewModel.showChatCard.getValue())?viewVISIBLE:viewGONE
        flag 13 (0x2000L): viewModel.showChatCard.getValue())?viewVISIBLE:viewGONE
    flag mapping end*/
}
