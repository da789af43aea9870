/*
 * Connects WebPayVH's two view fields to the views of its row. The constructor looks up each id in
 * the source view and fails if it is missing or of the wrong type. After unbind the binder holds
 * no target.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;

/**
 * ButterKnife finds this binder by the target class name plus "_ViewBinding". Ids here must match
 * the holder's annotations.
 */
public class WebPayVH_ViewBinding implements Unbinder {
    private WebPayVH target;

    @UiThread
    public WebPayVH_ViewBinding(WebPayVH target, View source) {
        this.target = target;

        // A missing id or a view of another class throws here, naming the field in the message.
        target.rbPaymentOptionSelected = Utils.findRequiredViewAsType(source, R.id.rbPaymentOptionSelected, "field 'rbPaymentOptionSelected'", RadioButton.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageLoaderLinearLayout, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPayVH target = this.target;
        // A second unbind throws, since the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
