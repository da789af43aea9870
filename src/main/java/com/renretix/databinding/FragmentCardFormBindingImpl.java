/*
 * Keeps the card form views in step with a CardFormViewModel's LiveData through nine local fields
 * and a long of dirty bits. Setting the view model or calling invalidateAll dirties every field,
 * while a LiveData change dirties only its own bit through onFieldChange. executeBindings takes
 * and clears the bits, re-registers each dirty field's LiveData and pushes its value into a text
 * or a visibility. After the first pass, watchers write text edits back into the first five
 * LiveData, which the code treats as MutableLiveData of String.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.renretix.BR;
import com.renretix.R;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel;
import com.renretix.checkout.cardform.viewmodel.CardFormViewModel;

/**
 * Binds the card form to its view model: the number, expiry, security code, holder and document
 * fields show and write back (two-way) viewModel.cardNumber, cardExpirationDate, cardSecurity,
 * cardHolder and document; the scan button is shown by viewModel.scanIconVisibility and the
 * document field by viewModel.userDocumentVisibility; the header shows viewModel.paymentHeader (the
 * shop's online payment, or the Plus card's indication) as viewModel.paymentHeaderVisibility says. The LiveData are observed while a lifecycle
 * owner is set.
 */
public class FragmentCardFormBindingImpl extends FragmentCardFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each id to its slot in the array that mapBindings fills. Slot 0 is the root, so these
    // 13 ids plus the root make the 14 slots asked for in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_number_field, 1);
    sViewsWithIds.put(R.id.card_number_text_field, 2);
    sViewsWithIds.put(R.id.card_scan_button, 3);
    sViewsWithIds.put(R.id.document_field, 4);
    sViewsWithIds.put(R.id.document_text_field, 5);
    sViewsWithIds.put(R.id.expiration_field, 6);
    sViewsWithIds.put(R.id.expiration_text_field, 7);
    sViewsWithIds.put(R.id.holder_name_field, 8);
    sViewsWithIds.put(R.id.holder_name_text_field, 9);
    sViewsWithIds.put(R.id.payment_option_recycler_view, 10);
    sViewsWithIds.put(R.id.security_code_field, 11);
    sViewsWithIds.put(R.id.securityCodeTextField, 12);
    sViewsWithIds.put(R.id.payment_header, 13);
  }
  // Local fields 0-4: the texts' LiveData, 5: scanIconVisibility, 6: userDocumentVisibility,
  // 7: paymentHeader, 8: paymentHeaderVisibility.
  private static final int FIELDS = 9;
  /**
   * VIEW_MODEL is bit 9 (0x200) and ALL is bit 10 (0x400), just above field bits 0 to 8, so one
   * mask can test a field together with both.
   */
  private static final long VIEW_MODEL = 1L << FIELDS;
  private static final long ALL = 1L << (FIELDS + 1);
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;
  /**
   * Indexed by local field: texts[i] shows liveData(i) for i from 0 to 4.
   */
  private final TextView[] texts;
  /**
   * Set on the first pass so the five watchers are attached only once.
   */
  private boolean watchersSet;

  public FragmentCardFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentCardFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, FIELDS
      , (com.google.android.material.textfield.TextInputLayout) bindings[1]
      , (com.google.android.material.textfield.TextInputEditText) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (com.google.android.material.textfield.TextInputLayout) bindings[4]
      , (com.google.android.material.textfield.TextInputEditText) bindings[5]
      , (com.google.android.material.textfield.TextInputLayout) bindings[6]
      , (com.google.android.material.textfield.TextInputEditText) bindings[7]
      , (com.google.android.material.textfield.TextInputLayout) bindings[8]
      , (com.google.android.material.textfield.TextInputEditText) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (com.google.android.material.textfield.TextInputLayout) bindings[11]
      , (com.google.android.material.textfield.TextInputEditText) bindings[12]
      );
    // Must keep the order of cases 0 to 4 in liveData, because textChanged and executeBindings
    // both index texts by field number.
    this.texts = new TextView[] {cardNumberTextField, expirationTextField, securityCodeTextField, holderNameTextField, documentTextField};
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initialisers have already run, so this replaces the all-ones start value with ALL and
    // schedules the first pass.
    invalidateAll();
  }

  /** The LiveData of local field [field], or null without a view model. */
  @Nullable
  private MutableLiveData<?> liveData(int field) {
    // Asks the view model each time, so a view model that hands out a different LiveData is picked
    // up on the next pass.
    CardFormViewModel viewModel = mViewModel;
    if (viewModel == null) return null;
    switch (field) {
      case 0: return viewModel.getCardNumber();
      case 1: return viewModel.getCardExpirationDate();
      case 2: return viewModel.getCardSecurity();
      case 3: return viewModel.getCardHolder();
      case 4: return viewModel.getDocument();
      case 5: return viewModel.getScanIconVisibility();
      case 6: return viewModel.getUserDocumentVisibility();
      case 7: return viewModel.getPaymentHeader();
      default: return viewModel.getPaymentHeaderVisibility();
    }
  }

  @SuppressWarnings("unchecked")
  private InverseBindingListener textChanged(final int field) {
    // Looks the LiveData up when the text changes, not when the watcher is made. An edit therefore
    // goes to whichever view model is set at that moment, and is dropped if there is none.
    return () -> {
      MutableLiveData<String> text = (MutableLiveData<String>) liveData(field);
      if (text != null) {
        // setValue notifies the observer registered in executeBindings. The rebind it causes finds
        // the same text already in the view, so the edit does not loop back.
        text.setValue(TextViewBindingAdapter.getTextString(texts[field]));
      }
    };
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // ALL alone is enough, because executeBindings treats bit 10 as dirty for every field.
        mDirtyFlags = ALL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids this layout does not declare return false. A value of the wrong type throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((CardFormViewModel) variable);
    }
    else if (BR.eventViewModel == variableId) {
      setEventViewModel((CardFormEventViewModel) variable);
    }
    else if (BR.fontsUtil == variableId) {
      setFontsUtil((FontsUtil) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CardFormViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // The next pass rereads all nine LiveData and moves each registration to the new view
      // model's instances.
      mDirtyFlags |= VIEW_MODEL;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setEventViewModel(@Nullable CardFormEventViewModel eventViewModel) {
    // Only stored and announced, because executeBindings reads neither eventViewModel nor
    // fontsUtil.
    this.mEventViewModel = eventViewModel;
    notifyPropertyChanged(BR.eventViewModel);
  }

  @Override
  public void setFontsUtil(@Nullable FontsUtil fontsUtil) {
    this.mFontsUtil = fontsUtil;
    notifyPropertyChanged(BR.fontsUtil);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Covers the nine LiveData registered in executeBindings. For example, a cardHolder change
    // (field 3) sets 0x8, and the next pass refreshes only holderNameTextField. Returning true
    // makes the base class schedule that pass.
    if (localFieldId >= 0 && localFieldId < FIELDS) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives mid-pass sets bits for the
      // next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    for (int field = 0; field < FIELDS; field++) {
      if ((dirtyFlags & ((1L << field) | VIEW_MODEL | ALL)) == 0) continue;
      MutableLiveData<?> data = liveData(field);
      // A null LiveData drops this field's registration, so a removed view model stops driving the
      // view.
      updateLiveDataRegistration(field, data);
      Object value = data != null ? data.getValue() : null;
      // Fields 0 to 4 are texts, field 7 is the header text, and fields 5, 6 and 8 are
      // visibilities. A null value or a missing view model means GONE, and a non-Integer value
      // throws ClassCastException.
      if (field < texts.length) {
        // setText leaves a field alone when it already holds the text, so the cursor stays put.
        TextViewBindingAdapter.setText(texts[field], (CharSequence) value);
      } else if (field == 7) {
        TextViewBindingAdapter.setText(paymentHeader, (CharSequence) value);
      } else {
        (field == 5 ? cardScanButton : field == 6 ? documentField : paymentHeader).setVisibility(value != null ? (Integer) value : View.GONE);
      }
    }
    // Attached after the first values are set, so those initial setText calls are not written back
    // into the view model.
    if (!watchersSet) {
      watchersSet = true;
      for (int field = 0; field < texts.length; field++) {
        TextViewBindingAdapter.setTextWatcher(texts[field], null, null, null, textChanged(field));
      }
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0-4: viewModel.cardNumber, cardExpirationDate, cardSecurity, cardHolder, document
      flag 5 (0x20L): viewModel.scanIconVisibility
      flag 6 (0x40L): viewModel.userDocumentVisibility
      flag 7 (0x80L): viewModel.paymentHeader
      flag 8 (0x100L): viewModel.paymentHeaderVisibility
      flag 9 (0x200L): viewModel
      flag 10 (0x400L): null
    flag mapping end*/
}
