/*
 * Binds CVVRequestViewModel to the CVV request screen. The CVV length limits the input field and
 * sets the counter's maximum, and a string resource id from the view model becomes the input
 * layout's helper text. Changes are recorded as bits in mDirtyFlags under the object's lock:
 * setViewModel and invalidateAll set a bit and request a rebind, and executeBindings later reads
 * and clears the bits and pushes values to the views. No observable fields are tracked, so a
 * change inside the view model reaches the views only after setViewModel, setVariable or
 * invalidateAll is called again.
 */
package com.renretix.fintech_checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renretix.fintech_checkout.BR;
import com.renretix.fintech_checkout.R;

public class ActivityCvvRequestBindingImpl extends ActivityCvvRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that is found by id to its slot in the bindings array built by
     * mapBindings. Slots 0 to 2 are left out because those views are found by their binding tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.card_detail, 4);
        sViewsWithIds.put(R.id.card_detail_image, 5);
        sViewsWithIds.put(R.id.card_detail_last_4_numbers, 6);
        sViewsWithIds.put(R.id.card_detail_type, 7);
        sViewsWithIds.put(R.id.card_detail_expire_date, 8);
        sViewsWithIds.put(R.id.cvv_input_card, 9);
        sViewsWithIds.put(R.id.cvv_input_card_title, 10);
        sViewsWithIds.put(R.id.cvv_input_card_input_hint_image, 11);
        sViewsWithIds.put(R.id.confirm_button, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityCvvRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, which covers slots 0 to 12: the root and the two
        // tagged views, then the last slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCvvRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.renretix.baseui.views.PeyaCard) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.renretix.baseui.views.PeyaButton) bindings[12]
                , (com.renretix.baseui.views.PeyaCard) bindings[9]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        // The tags used to locate these views during mapBindings are cleared once the views are in
        // hand, and setRootTag then resets the root's tag.
        this.cvvInputCardInputEditText.setTag(null);
        this.cvvInputCardInputLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh. executeBindings tests the mask 0x3, so this bit runs
            // the same work as a new view model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel, id 134, is accepted. For any other id nothing is stored, and false
        // tells the caller the variable doesn't belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.renretix.fintech_checkout.delivery.checkout.CVVRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renretix.fintech_checkout.delivery.checkout.CVVRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a binding pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so bits set after this point wait for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCardCVVInputHelpText = null;
        com.renretix.fintech_checkout.delivery.checkout.CVVRequestViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetCardCVVLength = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetCardCVVInputHelpStringId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is read once per pass into a local, so the block below uses the same
                // values for every view.
                if (viewModel != null) {
                    // read viewModel.getCardCVVLength()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetCardCVVLength = viewModel.getCardCVVLength();
                    // read viewModel.getCardCVVInputHelpStringId()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetCardCVVInputHelpStringId = viewModel.getCardCVVInputHelpStringId();
                }


                // resolve the help text from its string resource id
                viewModelCardCVVInputHelpText = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCardCVVInputHelpStringId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same length drives both views, so typing stops at the counter's maximum. With a
            // length of 4, the field accepts at most 4 characters and the counter shows its count
            // against 4.
            TextViewBindingAdapter.setMaxLength(this.cvvInputCardInputEditText, androidxDatabindingViewDataBindingSafeUnboxViewModelGetCardCVVLength);
            this.cvvInputCardInputLayout.setCounterMaxLength(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCardCVVLength);
            this.cvvInputCardInputLayout.setHelperText(viewModelCardCVVInputHelpText);
        }
    }

}
// flag mapping
//   flag 0 (0x1L): viewModel
//   flag 1 (0x2L): null
