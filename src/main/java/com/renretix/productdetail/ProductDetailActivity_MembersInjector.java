/*
 * Injects the two dependencies ProductDetailActivity receives through
 * BaseActivity_MembersInjector. create only wraps the providers. injectMembers pulls a value from
 * each provider and hands it over, the context wrapper first and then the crash log helper.
 */
package com.renretix.productdetail;

import com.renretix.activities.BaseActivity_MembersInjector;
import com.renretix.handlers.fabric.CrashLogHelper;
import com.renretix.presenters.base.BaseContextWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<BaseContextWrapper> contextWrapperProvider;

  private final Provider<CrashLogHelper> crashLogHelperProvider;

  public ProductDetailActivity_MembersInjector(Provider<BaseContextWrapper> contextWrapperProvider,
      Provider<CrashLogHelper> crashLogHelperProvider) {
    this.contextWrapperProvider = contextWrapperProvider;
    this.crashLogHelperProvider = crashLogHelperProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(
      Provider<BaseContextWrapper> contextWrapperProvider,
      Provider<CrashLogHelper> crashLogHelperProvider) {
    return new ProductDetailActivity_MembersInjector(contextWrapperProvider, crashLogHelperProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    BaseActivity_MembersInjector.injectContextWrapper(instance, contextWrapperProvider.get());
    BaseActivity_MembersInjector.injectCrashLogHelper(instance, crashLogHelperProvider.get());
  }
}
