/*
 * Wires four views found under a source view into a CustomEmptyView's fields, and clears them
 * again in unbind. The constructor looks each view up by id and casts it to its declared type.
 * unbind nulls those fields and drops the target, so a binding can be unbound only once.
 */
package com.renretix.activities.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;

/**
 * Binds and clears the view fields of one CustomEmptyView (the icon, the title and its two buttons).
 */
public class CustomEmptyView_ViewBinding implements Unbinder {
    private CustomEmptyView target;

    @UiThread
    public CustomEmptyView_ViewBinding(CustomEmptyView target) {
        // A view binds against itself: the target is also the source whose children are looked up
        // by id.
        this(target, target);
    }

    @UiThread
    public CustomEmptyView_ViewBinding(CustomEmptyView target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing under the source or the view found has another
        // type, so the layout must hold all four views.
        target.icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'icon'", ImageView.class);
        target.mainButton = Utils.findRequiredViewAsType(source, R.id.buttonExitEmptyView, "field 'mainButton'", PeyaButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, com.appboy.R.id.title, "field 'titleTextView'", TextView.class);
        target.zrpButton = Utils.findRequiredViewAsType(source, R.id.buttonZrpEmptyView, "field 'zrpButton'", PeyaButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomEmptyView target = this.target;
        // A second unbind call lands here, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon = null;
        target.mainButton = null;
        target.titleTextView = null;
        target.zrpButton = null;
    }
}
