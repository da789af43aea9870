/*
 * Concrete binding for donation_action that shows the action, title and name held in the view
 * model's donationSummary LiveData in three text views. Setting the view model, or a change of the
 * observed LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object's lock, re-registers the LiveData observer and writes the
 * three texts. The constructor ends with invalidateAll, so the first pass always runs.
 */
package com.renretix.donation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.donation.BR;
import com.renretix.donation.R;
import com.renretix.donation.businesslogic.viewmodels.DonationActionViewModel;

public class DonationActionBindingImpl extends DonationActionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 5 to 10 of the bindings array go to views found by id; slots 0 to 4 hold the views the
    // constructor later untags, which makes the 11 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.donation_logo_layout, 5);
    sViewsWithIds.put(R.id.view, 6);
    sViewsWithIds.put(R.id.guideline, 7);
    sViewsWithIds.put(R.id.action_logo, 8);
    sViewsWithIds.put(R.id.action_section_group, 9);
    sViewsWithIds.put(R.id.action_edit, 10);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundView1;

  public DonationActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and fills an 11-entry array, which the private
    // constructor then casts slot by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DonationActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed fields: only the donationSummary LiveData, registered under
    // local id 0 in executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[6]
        );
    // Tags on the bound views are cleared once they are mapped, and setRootTag stores this binding
    // on root so it can be found from the view again.
    this.actionTextview.setTag(null);
    this.donationActionContainer.setTag(null);
    this.mainText.setTag(null);
    this.boundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.boundView1.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x4 alone already makes executeBindings refresh
        // everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts, including the all-ones value the field holds before the constructor's
    // invalidateAll replaces it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than BR.viewModel so the caller learns the variable does not
    // belong to this layout; a value of the wrong type fails the cast.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DonationActionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DonationActionViewModel ViewModel) {
    // The field is written before the dirty bit is set, so a pass triggered by that bit reads the
    // new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData registered in executeBindings; the cast holds because
        // nothing else is registered under that id.
        return onChangeViewModelDonationSummary((androidx.lifecycle.LiveData<com.renretix.donation.entities.DonationCampaignSummary>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDonationSummary(androidx.lifecycle.LiveData<com.renretix.donation.entities.DonationCampaignSummary> ViewModelDonationSummary, int fieldId) {
    // Only a whole-value change (BR._all) marks the summary dirty; returning true tells the caller
    // a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and zeroed in one locked step, so a change arriving during this pass sets
      // fresh bits and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelDonationSummaryName = null;
    java.lang.String viewModelDonationSummaryTitle = null;
    java.lang.String viewModelDonationSummaryAction = null;
    androidx.lifecycle.LiveData<com.renretix.donation.entities.DonationCampaignSummary> viewModelDonationSummary = null;
    com.renretix.donation.businesslogic.viewmodels.DonationActionViewModel viewModel = mViewModel;

    // Mask 0x7 covers all three flags, so any change re-reads the whole chain; for example, a new
    // view model (0x2) and a LiveData update (0x1) both lead to the same reads.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.donationSummary
          viewModelDonationSummary = viewModel.getDonationSummary();
        }
        // Called even when the LiveData is null, so the LiveData observed for an earlier view
        // model is unregistered.
        updateLiveDataRegistration(0, viewModelDonationSummary);


        // A null LiveData, or one with no value yet, leaves all three strings null, and they are
        // still written below, blanking the texts.
        if (viewModelDonationSummary != null) {
          // read viewModel.donationSummary.getValue()
          com.renretix.donation.entities.DonationCampaignSummary viewModelDonationSummaryValue = viewModelDonationSummary.getValue();


          if (viewModelDonationSummaryValue != null) {
            // read viewModel.donationSummary.getValue().name
            viewModelDonationSummaryName = viewModelDonationSummaryValue.getName();
            // read viewModel.donationSummary.getValue().title
            viewModelDonationSummaryTitle = viewModelDonationSummaryValue.getTitle();
            // read viewModel.donationSummary.getValue().action
            viewModelDonationSummaryAction = viewModelDonationSummaryValue.getAction();
          }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Action goes to actionTextview, title to mainText and name to secondaryText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTextview, viewModelDonationSummaryAction);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainText, viewModelDonationSummaryTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelDonationSummaryName);
    }
  }
  // flag 0 (0x1L): viewModel.donationSummary, flag 1 (0x2L): viewModel, flag 2 (0x4L): invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
