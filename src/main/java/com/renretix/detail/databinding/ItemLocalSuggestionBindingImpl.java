/*
 * Implements the local suggestion row: the row LinearLayout, its ImageView and its TextView are
 * found without ids, in slots 0 to 2. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose inputs changed: the row's click listener, the image resource and the text.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.BR;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ItemLocalSuggestionBindingImpl extends ItemLocalSuggestionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemLocalSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemLocalSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 belongs to no variable but is part of every mask tested in executeBindings (0xc, 0xa
        // and 0x9), so a full refresh redraws all three views.
        mDirtyFlags = 0x8L;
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
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.text == variableId) {
        setText((java.lang.String) variable);
    }
    else if (BR.image == variableId) {
        // The Integer is unboxed to the int that setImage takes.
        setImage((java.lang.Integer) variable);
    }
    else if (BR.onClick == variableId) {
        setOnClick((Function0<Unit>) variable);
    }
    else {
        variableSet = false;
    }
    // False tells the caller the id is not a variable of this layout.
    return variableSet;
  }

  @Override
  public void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  public void setImage(int Image) {
    this.mImage = Image;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.image);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable Function0<Unit> OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onClick);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = mText;
    int image = mImage;
    // Copied into a final local, so the lambda below captures this value rather than reading the
    // field at tap time.
    final Function0<Unit> onClick = mOnClick;

    // 0xc is onClick (0x4) plus the full-refresh bit (0x8). A null callback sets a null listener,
    // and otherwise each tap calls invoke.
    if ((dirtyFlags & 0xcL) != 0) {
        // android:onClick="@{() -> onClick.invoke()}": the whole row is the click target.
        this.mboundView0.setOnClickListener(onClick == null ? null : v -> onClick.invoke());
    }
    // 0xa is image (0x2) plus 0x8. Example: after only setText the mask is 0x1, so this step and
    // the listener step are skipped.
    if ((dirtyFlags & 0xaL) != 0) {
        // android:src="@{image}"
        this.mboundView1.setImageResource(image);
    }
    // 0x9 is text (0x1) plus 0x8.
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
    }
  }
  /**
   * All ones until the constructor's invalidateAll sets the mask to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): image
      flag 2 (0x4L): onClick
      flag 3 (0x8L): null
    flag mapping end*/
}
