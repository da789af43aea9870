/*
 * Maps six view slots from the walkthrough page and holds two click callbacks that are built once
 * in the constructor. The first full rebind attaches them to the two buttons. Setting a view model
 * only flags 0x1 and requests a rebind, and executeBindings does nothing for that bit, because the
 * callbacks read mViewModel only when a click arrives. Each click goes from the OnClickListener to
 * _internalCallbackOnClick with the source id the listener was built with, and that id picks the
 * view-model method.
 */
package com.renretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.R;

/**
 * Sets the page buttons' clicks to the view model: the action button advances, the skip button
 * jumps to the last page. Clicks come back through _internalCallbackOnClick.
 */
public class FragmentWalktroughPageBindingImpl extends FragmentWalktroughPageBinding implements com.renretix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six slots: 0 to 2 are tagged views and 3 to 5 are views found by id only.
        sViewsWithIds.put(R.id.iv_illustration, 3);
        // The title is slot 4 and the message slot 5, so the constructor passes bindings[5] before
        // bindings[4] to match the superclass order of tvMessage then tvTitle.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_message, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * -1 marks everything dirty until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWalktroughPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 6 must be one more than the highest slot index in sViewsWithIds, which
        // is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWalktroughPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable object is watched, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (com.renretix.baseui.views.PeyaButton) bindings[1]
            , (com.renretix.baseui.views.PeyaButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The button tags are cleared once mapping has read them into the fields.
        this.btnAction.setTag(null);
        this.btnSkip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renretix.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renretix.generated.callback.OnClickListener(this, 2);
        // This must come after the callbacks are built, because the rebind it queues installs
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind; setting the view model sets 0x1.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, while a
        // value of the wrong type fails the cast with ClassCastException.
        if (com.renretix.BR.viewModel == variableId) {
            setViewModel((com.renretix.access.walkthrough.WalkthroughViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renretix.access.walkthrough.WalkthroughViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in so a pending full rebind is kept: 0x2 | 0x1 = 0x3 still passes the 0x2 test
            // and sets the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.renretix.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set while this pass runs waits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners are final and read the view model at click time, so they are set once.
            this.btnAction.setOnClickListener(mCallback1);
            this.btnSkip.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renretix.access.walkthrough.WalkthroughViewModel viewModel = mViewModel;
        // A null view model makes the click do nothing.
        if ((viewModel) != (null)) {
            // A source id other than 1 or 2 matches no case and the click is ignored.
            switch(sourceId) {
                case 1: {
                    viewModel.onActionClick();
                    break;
                }
                case 2: {
                    viewModel.onSkipClick();
                    break;
                }
            }
        }
    }
}
