package androidx.databinding;

/**
 * The mapper DataBindingUtil uses. It gathers the app's mapper (com.renretix.DataBinderMapperImpl,
 * whose collectDependencies adds the mapper of every module) and each module's mapper by name, so a
 * module's layouts bind as soon as that module's mapper is on the class path. Mappers named here are
 * loaded on the first layout the ones already added don't know; a mapper is added only once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.renretix");
    addMapper("com.renretix.baseui");
    addMapper("com.renretix.cart.service");
    addMapper("com.renretix.challenges");
    addMapper("com.renretix.chat");
    addMapper("com.renretix.checkout");
    addMapper("com.renretix.commons");
    addMapper("com.renretix.core");
    addMapper("com.renretix.courier");
    addMapper("com.renretix.detail");
    addMapper("com.renretix.di");
    addMapper("com.renretix.donation");
    addMapper("com.renretix.feedback");
    addMapper("com.renretix.fintech_checkout");
    addMapper("com.renretix.fwf");
    addMapper("com.renretix.groceries_and_shops_commons");
    addMapper("com.renretix.helpcenter");
    addMapper("com.renretix.home");
    addMapper("com.renretix.home_bdui");
    addMapper("com.renretix.infosec");
    addMapper("com.renretix.joker");
    addMapper("com.renretix.launcher");
    addMapper("com.renretix.location");
    addMapper("com.renretix.location_core");
    addMapper("com.renretix.location_flows");
    addMapper("com.renretix.logger");
    addMapper("com.renretix.models");
    addMapper("com.renretix.my_account");
    addMapper("com.renretix.ncr_banners");
    addMapper("com.renretix.notification_center");
    addMapper("com.renretix.notifications");
    addMapper("com.renretix.orderstatus");
    addMapper("com.renretix.orderui");
    addMapper("com.renretix.payment");
    addMapper("com.renretix.paymentui");
    addMapper("com.renretix.performance");
    addMapper("com.renretix.productlist");
    addMapper("com.renretix.raf");
    addMapper("com.renretix.review");
    addMapper("com.renretix.routing");
    addMapper("com.renretix.search");
    addMapper("com.renretix.servicecore");
    addMapper("com.renretix.shoplist");
    addMapper("com.renretix.stamps");
    addMapper("com.renretix.suggester");
    addMapper("com.renretix.tips");
    addMapper("com.renretix.useraccount");
    addMapper("com.renretix.vouchers");
    addMapper("com.renretix.wallet");
    addMapper("com.renretix.wallet_npo");
  }
}
