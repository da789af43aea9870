/*
 * Binds an empty-state panel (an image, a title, a description and an action button) to a view
 * model, and shows each part only when the model supplies it. setViewModel stores the model, sets
 * a dirty bit and schedules a rebind; executeBindings then reads the model's four values and sets
 * both the content and the visibility of each view. A text part is hidden when its string is null
 * or empty, the image is hidden when its drawable is null, and a null model hides all four parts.
 * No observers are kept on the model, so a change inside the same model object appears only after
 * setViewModel or invalidateAll is called again.
 */
package com.renretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomEmptyViewBindingImpl extends CustomEmptyViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id lookups, all five slots come from mapBindings' walk of the
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits start set, until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CustomEmptyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are the root in 0, the image in 1, the title in 2, the description in 3
        // and the button in 4, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomEmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.renretix.baseui.views.PeyaButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.emptyPrimaryImageView.setTag(null);
        this.emptyViewButton.setTag(null);
        this.emptyViewDescription.setTag(null);
        this.emptyViewTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and setViewModel sets 0x1. executeBindings acts on
                // either one through the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only variable id 134 is accepted. Any other id returns false.
        if (134 == variableId) {
            setViewModel((com.renretix.activities.customviews.emptyview.EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renretix.activities.customviews.emptyview.EmptyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the model raises bit 0x1 even when the same model is passed again, so
            // repeating the call forces the views to be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock, so a setViewModel call
            // during binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAction = null;
        boolean viewModelTitleJavaLangStringEmpty = false;
        com.renretix.activities.customviews.emptyview.EmptyViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelDrawable = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelActionJavaLangStringIsEmpty = false;
        boolean viewModelDrawableJavaLangObjectNull = false;
        boolean viewModelDescriptionJavaLangStringEmpty = false;
        int viewModelActionJavaLangStringEmptyVtrueVfalse = 0;
        int viewModelTitleJavaLangStringEmptyVtrueVfalse = 0;
        int viewModelDescriptionJavaLangStringEmptyVtrueVfalse = 0;
        int viewModelDrawableJavaLangObjectNullVtrueVfalse = 0;

        // This block runs for a new model (0x1) or a full refresh (0x2). With a null model all
        // four values stay null, so each isNullOrEmpty check is true and the drawable test is
        // false, which hides every view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                    // read viewModel.drawable
                    viewModelDrawable = viewModel.getDrawable();
                }


                // read Strings.isNullOrEmpty(viewModel.title)
                viewModelTitleJavaLangStringEmpty = com.google.common.base.Strings.isNullOrEmpty(viewModelTitle);
                // read Strings.isNullOrEmpty(viewModel.description)
                viewModelDescriptionJavaLangStringEmpty = com.google.common.base.Strings.isNullOrEmpty(viewModelDescription);
                // read Strings.isNullOrEmpty(viewModel.action)
                viewModelActionJavaLangStringIsEmpty = com.google.common.base.Strings.isNullOrEmpty(viewModelAction);
                // read (viewModel.drawable) != (null)
                viewModelDrawableJavaLangObjectNull = (viewModelDrawable) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleJavaLangStringEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDescriptionJavaLangStringEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelActionJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDrawableJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read Strings.isNullOrEmpty(viewModel.action) ? View.GONE : View.VISIBLE
                viewModelActionJavaLangStringEmptyVtrueVfalse = viewModelActionJavaLangStringIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read Strings.isNullOrEmpty(viewModel.title) ? View.GONE : View.VISIBLE
                viewModelTitleJavaLangStringEmptyVtrueVfalse = viewModelTitleJavaLangStringEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read Strings.isNullOrEmpty(viewModel.description) ? View.GONE : View.VISIBLE
                viewModelDescriptionJavaLangStringEmptyVtrueVfalse = viewModelDescriptionJavaLangStringEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read (viewModel.drawable) != (null) ? View.VISIBLE : View.GONE
                viewModelDrawableJavaLangObjectNullVtrueVfalse = viewModelDrawableJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is set even when it is null, which clears any old image, and the
            // visibility line right after hides the view in that case.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.emptyPrimaryImageView, viewModelDrawable);
            this.emptyPrimaryImageView.setVisibility(viewModelDrawableJavaLangObjectNullVtrueVfalse);
            // The action text goes on the button. A null or empty action gives GONE, so a model
            // with no action shows no button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyViewButton, viewModelAction);
            this.emptyViewButton.setVisibility(viewModelActionJavaLangStringEmptyVtrueVfalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyViewDescription, viewModelDescription);
            this.emptyViewDescription.setVisibility(viewModelDescriptionJavaLangStringEmptyVtrueVfalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyViewTitle, viewModelTitle);
            // GONE, not INVISIBLE, is used so a missing part takes no space. For example, a null
            // title with a description of "Try again" leaves the title GONE and the description
            // VISIBLE.
            this.emptyViewTitle.setVisibility(viewModelTitleJavaLangStringEmptyVtrueVfalse);
        }
    }
}
