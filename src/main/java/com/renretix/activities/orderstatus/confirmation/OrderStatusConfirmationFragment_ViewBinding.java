/*
 * Connects the confirmation fragment's fields and button click to the views of its inflated
 * layout, and disconnects them on unbind. The constructor finds each required view by id through
 * Utils, which fails if a view is missing or has the wrong type. It then sends debounced clicks on
 * the order button to onClickViewOrder. unbind nulls the fields and the listener, and a second
 * call throws because target is already null.
 */
package com.renretix.activities.orderstatus.confirmation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renretix.R;
import com.renretix.activities.customviews.promotions.CustomPromotionView;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.donation.view.customviews.ConfirmDonationView;

/**
 * Dialog confirmation fragment view binding
 * */
public class OrderStatusConfirmationFragment_ViewBinding implements Unbinder {
	private OrderStatusConfirmationFragment target;

	private View viewOrderButtonView;

	@UiThread
	public OrderStatusConfirmationFragment_ViewBinding(final OrderStatusConfirmationFragment fragment, View source) {
		this.target = fragment;

		// Fields
		fragment.txtDetailOrderStatusConfirmation = Utils.findRequiredViewAsType(source, R.id.txtDetailOrderStatusConfirmation, "field 'txtDetailOrderStatusConfirmation'", TextView.class);
		// Each assignment here writes a fragment field directly, so those fields must not be
		// private.
		fragment.animationView =  Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
		fragment.promotionView = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotionView'", CustomPromotionView.class);
		fragment.bannerPromotion = Utils.findRequiredViewAsType(source, R.id.bannerPromotion, "field 'bannerPromotion'", ImageView.class);
		fragment.donationConfirmation = Utils.findRequiredViewAsType(source, R.id.donation_confirmation, "field 'donationConfirmation'", ConfirmDonationView.class);
		fragment.challengeContent = Utils.findRequiredViewAsType(source, com.clickdelivery.android.domiciliosbogota.R.id.challenge_content, "field 'challengeContent'", FrameLayout.class);

		// Finding views and its respective listeners
		View view;
		// The order button is both a field and a click target. The view is found once, cast to the
		// button type for the field, and kept for unbind.
		view = Utils.findRequiredView(source, R.id.btnOrderStatusConfirmation, "field 'orderStatusConfirmationButton' and method 'onClickViewOrder'");
		fragment.orderStatusConfirmationButton = Utils.castView(view, R.id.btnOrderStatusConfirmation, "field 'orderStatusConfirmationButton'", PeyaButton.class);
		this.viewOrderButtonView = view;
		// Clicks that follow a click too closely are ignored, so a double tap calls
		// onClickViewOrder only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onClickViewOrder(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderStatusConfirmationFragment fragment = this.target;
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first marks the binding as used, so the check above rejects any later
		// unbind.
		this.target = null;

		// Fields
		fragment.txtDetailOrderStatusConfirmation = null;
		fragment.orderStatusConfirmationButton = null;
        // Nulling the view fields drops the fragment's references to a view hierarchy that is
        // being torn down.
        fragment.animationView = null;
        fragment.promotionView = null;
		fragment.bannerPromotion = null;
		fragment.donationConfirmation = null;
		fragment.challengeContent = null;

		// Unbinding and removing listeners
		this.viewOrderButtonView.setOnClickListener(null);
		this.viewOrderButtonView = null;
	}
}
