/*
 * Connects the dialog's description field and accept button to the inflated view, and undoes this
 * on unbind. The constructor looks up both views through Utils, which fails if either is missing,
 * and sends button clicks to onClickAccept. unbind clears the field and the listener and may run
 * only once.
 */
package com.renretix.activities.newfeed.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renretix.chat.R;

/**
 * Terms & Conditions dialog fragment view binding
 * */
public class NewsfeedTermsAndCondDialog_ViewBinding implements Unbinder {
	private NewsfeedTermsAndCondDialog target;

	private View acceptButtonView;

	@UiThread
	public NewsfeedTermsAndCondDialog_ViewBinding(final NewsfeedTermsAndCondDialog fragment, View source) {
		this.target = fragment;

		// Fields
		fragment.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);

		// Finding views and its respective listeners
		View view;
		view = Utils.findRequiredView(source, com.renretix.R.id.btnAccept, "method 'onClickAccept'");
		this.acceptButtonView = view;
		// DebouncingOnClickListener ignores clicks that follow a click too closely, so a quick
		// double tap calls onClickAccept only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onClickAccept();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsfeedTermsAndCondDialog fragment = this.target;
		// After the first unbind target is null, so a second call throws here.
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields
		fragment.textViewDescription = null;

		// Unbinding and removing listeners
		this.acceptButtonView.setOnClickListener(null);
		this.acceptButtonView = null;
	}
}
