/*
 * Binds one credit card row: it shows the card's suffix and expiration, checks the radio button
 * from the card's selected state, and sends clicks on the row to a listener. Each of its two
 * variables, a listener and a card, is stored by its setter, which sets a dirty bit and schedules
 * a rebind. executeBindings later reads the stored card and updates only the views whose inputs
 * changed. The click callback reads the listener and card at click time, so it uses whatever
 * values are current then.
 */
package com.renretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.R;

public class CreditCardItemBindingImpl extends CreditCardItemBinding implements com.renretix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id are placed in slots 4 to 7. Slots 0 to 3 hold the views whose tags the
        // constructor later clears.
        sViewsWithIds.put(R.id.llRbtnIvContainer, 4);
        sViewsWithIds.put(R.id.card_image, 5);
        sViewsWithIds.put(R.id.tvCreditCardItemSecret, 6);
        sViewsWithIds.put(R.id.tvCreditCardExpirationLabel, 7);
    }
    /**
     * All bits start set, until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public CreditCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CreditCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the card and listener are plain values, so onFieldChange has
        // nothing to report and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.cardItemLayout.setTag(null);
        this.cardNumberSuffix.setTag(null);
        this.cardSelectedRadioButton.setTag(null);
        this.expirationDateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.renretix.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x4, the only bit that makes executeBindings attach the click listener to
        // the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Routes by variable id: 44 goes to the listener and 18 to the card. Any other id returns
        // false.
        if (44 == variableId) {
            setListener((com.renretix.plus.view.CreditCardActionsListener) variable);
        }
        else if (18 == variableId) {
            setCreditCard((com.renretix.models.models.payment.CreditCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.renretix.plus.view.CreditCardActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is not part of any mask that executeBindings tests, so a new listener
            // changes no view. It takes effect at the next click, because the callback reads
            // mListener at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setCreditCard(@Nullable com.renretix.models.models.payment.CreditCard CreditCard) {
        this.mCreditCard = CreditCard;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new card refreshes the suffix, the
            // expiration and the radio button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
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
            // Takes a snapshot of the mask and clears it under the lock. Setter calls made after
            // this point set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CreditCardExpiration = null;
        boolean creditCardSelected = false;
        com.renretix.models.models.payment.CreditCard creditCard = mCreditCard;
        java.lang.String creditCardSuffix = null;

        // This block runs for a new card (0x2) or a full refresh (0x4). With a null card the three
        // values keep their defaults, so both texts are set to null and the radio button is
        // unchecked.
        if ((dirtyFlags & 0x6L) != 0) {



                if (creditCard != null) {
                    // read creditCard.selected
                    creditCardSelected = creditCard.isSelected();
                    // read creditCard.suffix
                    creditCardSuffix = creditCard.getSuffix();
                    // read creditCard.expiration
                    CreditCardExpiration = creditCard.getExpiration();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh, because the listener object is
            // final and never changes.
            this.cardItemLayout.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberSuffix, creditCardSuffix);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cardSelectedRadioButton, creditCardSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDateText, CreditCardExpiration);
        }
    }
    /**
     * sourceId is not read, since this binding has one callback. A null listener drops the click,
     * and a null card is passed on to the listener as it is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.renretix.plus.view.CreditCardActionsListener listener = mListener;
        // creditCard
        com.renretix.models.models.payment.CreditCard creditCard = mCreditCard;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onCardClicked(creditCard, callbackArg_0);
        }
    }
}
