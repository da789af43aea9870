/*
 * Keeps the order review screen in step with a ReviewViewModel: stars 1 to 5 are selected up to
 * the score LiveData, the thumbs or the stars are shown according to reviewType, and each star's
 * click sets its own score. The state lives in mDirtyFlags, where 0x1 means a new view model, 0x2
 * a full rebind and 0x4 a score change. setViewModel, invalidateAll and onFieldChange only set
 * bits and request a rebind. executeBindings later takes and clears the bits under the lock and
 * runs just the blocks whose mask they hit. The constructor ends with invalidateAll, so the first
 * pass runs every block.
 */
package com.renretix.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.review.BR;
import com.renretix.review.R;

public class ActivityOrderReviewBindingImpl extends ActivityOrderReviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the array that mapBindings fills; the constructor reads each
   * view back from that slot, so a slot number here must match the index cast there.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The thumbs (1, 2) and the stars (7 to 11) carry binding expressions: they are found by their binding_ tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_button_container, 3);
    sViewsWithIds.put(R.id.editTextReview, 4);
    sViewsWithIds.put(R.id.errorView, 5);
    sViewsWithIds.put(R.id.imageViewReview, 6);
    sViewsWithIds.put(R.id.input_layout_review, 12);
    sViewsWithIds.put(R.id.mainConstrainLayout, 13);
    sViewsWithIds.put(R.id.need_help_button, 14);
    sViewsWithIds.put(R.id.pollReviewAnswer, 15);
    sViewsWithIds.put(R.id.restaurantNameContainer, 16);
    sViewsWithIds.put(R.id.review_options, 17);
    sViewsWithIds.put(R.id.scrollViewReviewOrder, 18);
    sViewsWithIds.put(R.id.send_review, 19);
    sViewsWithIds.put(R.id.textViewCharacterCount, 20);
    sViewsWithIds.put(R.id.text_view_date, 21);
    sViewsWithIds.put(R.id.text_view_restaurant_name, 22);
    sViewsWithIds.put(R.id.textViewReviewMessageResult, 23);
    sViewsWithIds.put(R.id.textViewReviewQuestion, 24);
    sViewsWithIds.put(R.id.textViewReviewTitle, 25);
    sViewsWithIds.put(R.id.textViewTotalCount, 26);
    sViewsWithIds.put(R.id.tipWidgetLayout, 27);
    sViewsWithIds.put(R.id.toolbarReview, 28);
    sViewsWithIds.put(R.id.radioGroupReview, 29);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityOrderReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 slots cover indexes 0 to 29: slot 0 is the root and slots 1 to 29 are the views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private ActivityOrderReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields, which is the score LiveData at id 0. The views
    // follow the parent's parameter order, not slot order, which is why slot 29 sits between slots
    // 15 and 16.
    super(bindingComponent, root, 1
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.RadioButton) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (com.renretix.baseui.components.views.error.CustomErrorView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (com.renretix.baseui.views.PeyaButton) bindings[14]
        , (com.renretix.review.view.customviews.AnswerReviewView) bindings[15]
        , (android.widget.RadioGroup) bindings[29]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (androidx.core.widget.NestedScrollView) bindings[18]
        , (com.renretix.baseui.views.PeyaButton) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.FrameLayout) bindings[27]
        , (androidx.appcompat.widget.Toolbar) bindings[28]
        );
    // The thumbs and stars were found by their binding_ tags; once mapping is done their tags are
    // left empty.
    this.buttonNegativeReview.setTag(null);
    this.buttonPositiveReview.setTag(null);
    this.imageViewStar1.setTag(null);
    this.imageViewStar2.setTag(null);
    this.imageViewStar3.setTag(null);
    this.imageViewStar4.setTag(null);
    this.imageViewStar5.setTag(null);
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so the -1 start is replaced by 0x2 alone. Because 0x2 lies
      // inside both the 0x7 and 0x3 masks, every block of executeBindings runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit left by a setter or a field change counts as pending; only executeBindings sets
      // the flags back to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.review.businesslogic.viewmodels.ReviewViewModel) variable);
    }
    else {
      // Any id other than viewModel is not a variable of this layout, so false tells the caller
      // that nothing was set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.review.businesslogic.viewmodels.ReviewViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change listeners registered on this binding of the new view model.
    notifyPropertyChanged(com.renretix.review.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // local field 0: viewModel.score (flag 0x4L)
    if (localFieldId == 0 && fieldId == BR._all) {
      // LiveData changes arrive with fieldId BR._all, and returning true asks the base class to
      // rebind.
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Other fields change nothing here, so no rebind is requested.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under one lock means a change arriving during this pass sets
    // fresh bits for a later pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A final local copy is needed by the star lambdas below, and it stays the same for the whole
    // pass even if setViewModel runs meanwhile.
    final com.renretix.review.businesslogic.viewmodels.ReviewViewModel viewModel = mViewModel;
    com.renretix.review.view.uimodels.ReviewType viewModelReviewType = null;
    int viewModelReviewTypeRIDERViewVISIBLEViewGONE = 0;
    int viewModelReviewTypeRIDERViewGONEViewVISIBLE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelScore = null;
    // This stays 0 when there is no view model or no score, so no star is selected.
    int viewModelScoreValue = 0;
    // 0x7: the score changed, the view model was set or everything is rebound.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.score
        viewModelScore = viewModel.getScore();
      }
      // Observes the new LiveData as local field 0 so that its changes reach onFieldChange;
      // passing null drops the earlier observation.
      updateLiveDataRegistration(0, viewModelScore);
      // safeUnbox turns a null value into 0. With a score of 3, stars 1 to 3 are selected and
      // stars 4 and 5 are not.
      viewModelScoreValue = ViewDataBinding.safeUnbox(viewModelScore != null ? viewModelScore.getValue() : null);
      // android:selected="@{viewModel.score >= n}" on each star n
      this.imageViewStar1.setSelected(viewModelScoreValue >= 1);
      this.imageViewStar2.setSelected(viewModelScoreValue >= 2);
      this.imageViewStar3.setSelected(viewModelScoreValue >= 3);
      this.imageViewStar4.setSelected(viewModelScoreValue >= 4);
      this.imageViewStar5.setSelected(viewModelScoreValue >= 5);
    }
    // 0x3: the view model was set or everything is rebound (invalidateAll).
    if ((dirtyFlags & 0x3L) != 0) {
      // A null view model leaves reviewType null, which counts as not RIDER.
      if (viewModel != null) {
        // read viewModel.reviewType
        viewModelReviewType = viewModel.getReviewType();
      }
      // read viewModel.reviewType == ReviewType.RIDER ? View.VISIBLE : View.GONE, and the stars' reverse
      boolean viewModelReviewTypeRIDER = (viewModelReviewType) == (com.renretix.review.view.uimodels.ReviewType.RIDER);
      // RIDER makes the thumbs VISIBLE and the stars GONE; VERTICALS or null gives the reverse.
      viewModelReviewTypeRIDERViewVISIBLEViewGONE = viewModelReviewTypeRIDER ? android.view.View.VISIBLE : android.view.View.GONE;
      viewModelReviewTypeRIDERViewGONEViewVISIBLE = viewModelReviewTypeRIDER ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // This uses the same 0x3 mask as the block above, so the values set here were computed in
      // this pass.
      this.buttonNegativeReview.setVisibility(viewModelReviewTypeRIDERViewVISIBLEViewGONE);
      this.buttonPositiveReview.setVisibility(viewModelReviewTypeRIDERViewVISIBLEViewGONE);
      this.imageViewStar1.setVisibility(viewModelReviewTypeRIDERViewGONEViewVISIBLE);
      this.imageViewStar2.setVisibility(viewModelReviewTypeRIDERViewGONEViewVISIBLE);
      this.imageViewStar3.setVisibility(viewModelReviewTypeRIDERViewGONEViewVISIBLE);
      this.imageViewStar4.setVisibility(viewModelReviewTypeRIDERViewGONEViewVISIBLE);
      this.imageViewStar5.setVisibility(viewModelReviewTypeRIDERViewGONEViewVISIBLE);
    }
    // android:onClick="@{() -> viewModel.setScore(n)}" on each star.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // Each lambda captures this pass's view model, and a new view model sets 0x1 so the next
      // pass replaces the listeners. With a null view model the block is skipped, and listeners
      // from an earlier pass stay attached.
      this.imageViewStar1.setOnClickListener(v -> viewModel.setScore(1));
      this.imageViewStar2.setOnClickListener(v -> viewModel.setScore(2));
      this.imageViewStar3.setOnClickListener(v -> viewModel.setScore(3));
      this.imageViewStar4.setOnClickListener(v -> viewModel.setScore(4));
      this.imageViewStar5.setOnClickListener(v -> viewModel.setScore(5));
    }
  }
}
