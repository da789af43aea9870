/*
 * Declares typed access to a document row's text view and its two bound variables, document and
 * viewModel, along with the static entry points that create the binding. The inflate overloads
 * without a component fetch DataBindingUtil's default component and forward to the overloads that
 * take one. Those hand this layout's id to ViewDataBinding.inflateInternal, which returns the
 * binding the mapper builds for that layout. bind follows the same path for a view that is already
 * inflated. The implementation fills the protected fields through the abstract setters, and the
 * getters read them back.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.loyalties.viewmodels.AlliancesDocumentsViewModel;
import com.renretix.models.models.loyalty.LoyaltyDocument;

/**
 * Binding for R.layout.documents_alliance_item: one final field for each view of the layout that has an id, and the document and viewModel variables.
 */
public abstract class DocumentsAllianceItemBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the implementation's mapped views; it is the only view
   * of this layout looked up by id.
   */
  @NonNull
  public final TextView alliancesDocumentItem;

  /**
   * Written only through setDocument, so the implementation decides whether a change schedules a
   * rebind.
   */
  @Bindable
  protected LoyaltyDocument mDocument;

  @Bindable
  protected AlliancesDocumentsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the implementation tracks; the
   * document-row implementation passes 0.
   */
  protected DocumentsAllianceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alliancesDocumentItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alliancesDocumentItem = alliancesDocumentItem;
  }

  public abstract void setDocument(@Nullable LoyaltyDocument document);

  @Nullable
  public LoyaltyDocument getDocument() {
    return mDocument;
  }

  public abstract void setViewModel(@Nullable AlliancesDocumentsViewModel viewModel);

  @Nullable
  public AlliancesDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DocumentsAllianceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and the binding works without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentsAllianceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned root view is not
    // added to it.
    return ViewDataBinding.<DocumentsAllianceItemBinding>inflateInternal(inflater, R.layout.documents_alliance_item, root, attachToRoot, component);
  }

  @NonNull
  public static DocumentsAllianceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentsAllianceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view without parent layout params
    // until it is added somewhere.
    return ViewDataBinding.<DocumentsAllianceItemBinding>inflateInternal(inflater, R.layout.documents_alliance_item, null, false, component);
  }

  public static DocumentsAllianceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from documents_alliance_item and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static DocumentsAllianceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DocumentsAllianceItemBinding)bind(component, view, R.layout.documents_alliance_item);
  }
}
