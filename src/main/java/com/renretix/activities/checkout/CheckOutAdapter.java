/*
 * Feeds a RecyclerView the checkout screen: one header row at position 0, then one row per
 * configuration option, each built and bound by a view holder chosen from the option's cell type.
 * updateConfigurationOptions must run first. On the main thread it replaces the option list, the
 * header model and a second list that holds only the COMMON options, then refreshes every row.
 * Binding a COMMON row looks the option up in that second list to get its index among COMMON
 * options and whether it is the last one. The header view holder is kept once created, so the
 * voucher button calls can reach it later.
 */
package com.renretix.activities.checkout;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.presenters.checkout.CheckOutCellViewModel;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckOutContextWrapper;
import com.renretix.presenters.checkout.detail.CheckoutDetailsViewHolder;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;
import com.renretix.presenters.checkout.notes.NotesDialogCallback;
import com.renretix.presenters.checkout.viewholders.CheckOutCommonViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutContactLessViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutDonationViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutHeaderViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutInputViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutPaymentMethodViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutTermsAndConditionsViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutTipsViewHolder;
import com.renretix.presenters.checkout.viewholders.CheckOutTitleViewHolder;
import com.renretix.presenters.terms.api.TermsAndConditionsCallbackClick;
import com.renretix.presenters.terms.api.TermsAndConditionsComponent;

import java.util.ArrayList;
import java.util.List;

public class CheckOutAdapter extends RecyclerView.Adapter {

    /**
     * Rows after the header, in display order; row n shows element n - 1. Its contents are
     * replaced only inside the update runnable, which runs on the main thread.
     */
    private List<CheckOutActionableBaseCellViewModel> configurationOptionViewModelList;
    /**
     * Holds the COMMON options of the list above, in the same order, and is rebuilt together with
     * it. onBindViewHolder uses it to find each COMMON row's index and whether that row is the
     * last one.
     */
    private List<CheckOutActionableBaseCellViewModel> configurationOptionActionableList;
    private NotesDialogCallback callback;
    private TermsAndConditionsComponent termsAndConditionsComponent;
    private CheckoutStateRepository checkoutStateRepository;
    private TermsAndConditionsCallbackClick termsAndConditionsCallbackClick;
    private PaymentState paymentState;
    private CheckOutHeaderModel checkOutHeaderModel;
    /**
     * Holds the most recently created header view holder. It stays null until the header row is
     * first created, which is why both voucher methods check it before use.
     */
    private CheckOutHeaderViewHolder checkOutHeaderViewHolder;
    private CheckOutContextWrapper checkOutContextWrapper;
    private OnEditPaymentMethodListener editPaymentMethodListener;
    private CheckOutLauncherEvents launcherEvents;

    /**
     * Index, among the COMMON options, of the COMMON cell being bound.
     * -1 means none have been bound yet.
     */
    int commonCellIndex = -1;
    /**
     * Size of the option list at the last update, without the header row.
     */
    int configurationOptionsCount = 0;
    /**
     * Set only while a COMMON row is being bound, and reset to false right afterwards, so the next
     * row starts unmarked.
     */
    boolean isLastCommonCell = false;

    public CheckOutAdapter(
            NotesDialogCallback callback,
            TermsAndConditionsComponent termsAndConditionsComponent,
            CheckoutStateRepository checkoutStateRepository,
            TermsAndConditionsCallbackClick termsAndConditionsCallbackClick,
            CheckOutContextWrapper checkOutContextWrapper,
            OnEditPaymentMethodListener editPaymentMethodListener,
            PaymentState paymentState,
            CheckOutLauncherEvents launcherEvents) {
        configurationOptionViewModelList = new ArrayList<>();
        configurationOptionActionableList = new ArrayList<>();
        this.callback = callback;
        this.termsAndConditionsComponent = termsAndConditionsComponent;
        this.checkoutStateRepository = checkoutStateRepository;
        this.termsAndConditionsCallbackClick = termsAndConditionsCallbackClick;
        this.checkOutContextWrapper = checkOutContextWrapper;
        this.editPaymentMethodListener = editPaymentMethodListener;
        this.paymentState = paymentState;
        this.launcherEvents = launcherEvents;
    }

    /**
     * Acts only when the header row exists and the selected shop does not accept vouchers;
     * otherwise the call does nothing.
     */
    public void disableVoucherButton(){
        if (checkOutHeaderViewHolder != null && !checkoutStateRepository.getSelectedShop().isAcceptingVouchers()){
            checkOutHeaderViewHolder.disableVoucherButton();
        }
    }

    /**
     * An empty option list yields 0 rows, so no header is shown either. Three options yield 4
     * rows: the header plus one per option.
     */
    @Override
    public int getItemCount() {
        int size = configurationOptionViewModelList == null ? 0 : configurationOptionViewModelList.size();
        if(size > 0) {
            size = size + 1;
        }
        return size;
    }

    /**
     * Position 0 is the header and reports view type -1; position 3 reports the type id of option
     * 2. The ids returned here must match the cases in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }

        return configurationOptionViewModelList.get(position - 1).getCellType().getTypeId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            CheckOutHeaderViewHolder checkOutHeaderViewHolder = (CheckOutHeaderViewHolder) holder;
            checkOutHeaderViewHolder.bind(checkOutHeaderModel);
            return;
        }
        // Row positions are offset by one because of the header, so row 1 shows option 0.
        CheckOutActionableBaseCellViewModel viewModel = configurationOptionViewModelList.get(position - 1);

        // Each cast below relies on onCreateViewHolder having built the matching holder class for
        // this cell type's id. A type with no case here is left exactly as it was inflated.
        switch (viewModel.getCellType()) {
            case COMMON:
                // Number each COMMON cell by its place among the COMMON options, starting at 0.
                commonCellIndex = configurationOptionActionableList.indexOf(viewModel);

                // indexOf matches by equals and returns the first match. With 3 COMMON options,
                // the third gets index 2, which equals size - 1, so it is marked last.
                if (commonCellIndex == configurationOptionActionableList.size() - 1) {
                    isLastCommonCell = true;
                }

                CheckOutCommonViewHolder commonViewHolder = (CheckOutCommonViewHolder) holder;
                commonViewHolder.bind(viewModel, commonCellIndex, isLastCommonCell);
                commonCellIndex++;
                // Both values are recomputed by indexOf and the size check on every COMMON bind.
                // Rows can therefore be bound in any order, or rebound after scrolling, and still
                // get the right index.
                isLastCommonCell = false;
                break;
            case TITLE:
            case NOTE_TITLE:
                CheckOutTitleViewHolder checkOutTitleViewHolder = (CheckOutTitleViewHolder) holder;
                checkOutTitleViewHolder.bind(viewModel);
                break;
            case TEXT_INPUT:
                CheckOutInputViewHolder checkOutInputViewHolder = (CheckOutInputViewHolder) holder;
                checkOutInputViewHolder.bind(viewModel);
                break;
            case TERMS_CONDITIONS:
                CheckOutTermsAndConditionsViewHolder checkOutTermsAndConditionsViewHolder =
                        (CheckOutTermsAndConditionsViewHolder) holder;
                checkOutTermsAndConditionsViewHolder.bind();
                break;
            case PAYMENT_METHOD:
                CheckOutPaymentMethodViewHolder checkOutPaymentMethodViewHolder =
                        (CheckOutPaymentMethodViewHolder) holder;
                checkOutPaymentMethodViewHolder.bind();
                break;
            case CONTACT_LESS_DROPOFF:
                CheckOutContactLessViewHolder checkOutContactLessViewHolder =
                        (CheckOutContactLessViewHolder) holder;
                checkOutContactLessViewHolder.bind();
                break;
            case DONATION_WIDGET:
                CheckOutDonationViewHolder checkOutDonationViewHolder =
                        (CheckOutDonationViewHolder) holder;
                checkOutDonationViewHolder.bind();
                break;
            case TIPS_WIDGET:
                CheckOutTipsViewHolder checkOutTipsViewHolder =
                        (CheckOutTipsViewHolder) holder;
                checkOutTipsViewHolder.bind();
                break;
            case REVAMP_DETAILS:
                CheckoutDetailsViewHolder checkoutDetailsViewHolder =
                        (CheckoutDetailsViewHolder) holder;
                checkoutDetailsViewHolder.bind(launcherEvents);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case -1:
                // The header layout comes from the header model, so the model must be set before
                // any row exists. updateConfigurationOptions sets it in the same step as the list,
                // and the row count stays 0 until that list is non-empty.
                ViewDataBinding binding = DataBindingUtil.inflate(
                        inflater,
                        checkOutHeaderModel.getLayoutResource(),
                        parent,
                        false);
                // Kept in the field so disableVoucherButton and updateVoucherButtonColor can reach
                // the header later. A newly created header holder replaces the previous one.
                checkOutHeaderViewHolder = new CheckOutHeaderViewHolder(binding);
                return checkOutHeaderViewHolder;
            // Ids 0 and 3 both get the title layout and title holder.
            case 0:
            case 3:
                View view = inflater.inflate(R.layout.checkout_cell_title, parent, false);
                return new CheckOutTitleViewHolder(view);
            case 1:
                return new CheckOutCommonViewHolder(inflater.inflate(R.layout.checkout_cell, parent, false));
            case 2:
                return new CheckOutInputViewHolder(inflater
                        .inflate(R.layout.checkout_cell_input, parent, false), callback);
            case 4:
                // The terms and payment holders receive their collaborators when they are created,
                // because their bind calls in onBindViewHolder take no arguments.
                return new CheckOutTermsAndConditionsViewHolder(inflater
                        .inflate(R.layout.terms_and_conditions_layout, parent, false),
                        termsAndConditionsComponent, checkoutStateRepository, termsAndConditionsCallbackClick);

            case 5:
                View paymentMethodView = inflater
                        .inflate(R.layout.checkout_payment_method_cell, parent, false);
                return new CheckOutPaymentMethodViewHolder(paymentMethodView,
                        paymentState,
                        checkOutContextWrapper,
                        editPaymentMethodListener);
            case 6:
                return new CheckOutContactLessViewHolder(inflater
                        .inflate(R.layout.checkout_contact_less, parent, false));
            case 7:
                View donationView = inflater.inflate(R.layout.checkout_donation_cell, parent, false);
                return new CheckOutDonationViewHolder(donationView);
            case 8:
                return new CheckOutTipsViewHolder(inflater
                        .inflate(R.layout.checkout_tips_cell, parent, false));
            case 9:
                View detailsView = inflater.inflate(R.layout.checkout_details_revamp_cell, parent, false);
                return new CheckoutDetailsViewHolder(detailsView);
        }

        // Any id without a case falls back to the same holder and layout as id 1.
        return new CheckOutCommonViewHolder(inflater.inflate(R.layout.checkout_cell, parent, false));
    }

    public void updateConfigurationOptions(
            CheckOutHeaderModel checkOutHeaderModel,
            List<CheckOutActionableBaseCellViewModel> configurationOptionViewModelList) {
        // The list is copied on the caller's thread before any posting. The rows shown therefore
        // reflect the list as it was at this call, even if the caller changes it afterwards.
        final List<CheckOutActionableBaseCellViewModel> options =
                new ArrayList<>(configurationOptionViewModelList);
        Runnable update = () -> {
            this.configurationOptionViewModelList.clear();
            this.configurationOptionViewModelList.addAll(options);
            this.checkOutHeaderModel = checkOutHeaderModel;

            // Rebuilt from scratch alongside the main list, so the two always agree on which
            // COMMON options exist and in what order.
            this.configurationOptionActionableList.clear();

            // The COMMON binding state is cleared, so nothing from the previous list carries over
            // to the next bind.
            commonCellIndex = -1;
            isLastCommonCell = false;
            configurationOptionsCount = options.size();

            // Keeps the COMMON options in list order. For TITLE, COMMON, COMMON, TEXT_INPUT it
            // holds the two COMMON options at indices 0 and 1.
            for (int i = 0; i < configurationOptionsCount; i++) {
                if (options.get(i).getCellType()
                        == CheckOutCellViewModel.CheckOutCellType.COMMON) {
                    this.configurationOptionActionableList.add(options.get(i));
                }
            }
            // A full refresh, because both the whole list and the header model may have changed.
            // Every row is rebound, including the header.
            notifyDataSetChanged();
        };
        // The data change and the refresh run together on the UI thread. From another thread they
        // are posted to the main looper and run after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update.run();
        } else {
            new Handler(Looper.getMainLooper()).post(update);
        }
    }

    /**
     * Does nothing until the header row has been created.
     */
    public void updateVoucherButtonColor(){
        if(checkOutHeaderViewHolder != null) {
            checkOutHeaderViewHolder.updateVoucherButtonColor();
        }
    }

}
