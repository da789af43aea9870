/*
 * Binds a country row's name TextView and flag ImageView to the holder's fields by id, failing at
 * construction if either is missing or of another type, and clears both fields on unbind.
 */
package com.renretix.listadapters.selectcountry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;

public class CountryViewHolder_ViewBinding implements Unbinder {
  private CountryViewHolder target;

  @UiThread
  public CountryViewHolder_ViewBinding(CountryViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when a lookup fails.
    target.countryName = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'countryName'", TextView.class);
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.imageViewCountryFlag, "field 'countryFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryName = null;
    target.countryFlag = null;
  }
}
