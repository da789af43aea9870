/*
 * Collects the confirmation screen's access to location, session, checkout and cart state; the
 * no-argument constructor looks up every dependency from PeyaKoinJavaComponent. clearData resets
 * the app after an order. It may first copy the temporary address to the home address, then clears
 * the temporary address, the cart, the contact phone, the deep-link fields and the static minimum,
 * and finally clears checkout state. The class also parses cross-selling banner JSON, rejects
 * banners outside their date window, and supplies the shop id and address area used for banner
 * tracking.
 */
package com.renretix.presenters.orderstatus.confirmation;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.renretix.cart.service.CartManager;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.enums.SearchType;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.BannerPromo;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.shopping.CurrentState;

import java.util.Date;

@Instrumented
public class OrderStatusConfirmationWrapper {

    private final LocationDataRepository locationDataRepository;
    private final Session session;
    private final CheckoutStateRepository checkoutStateRepository;
    private final CurrentState currentState;
    private final CartManager cartManager;

    public OrderStatusConfirmationWrapper() {
        this.locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
        this.session = PeyaKoinJavaComponent.get(Session.class);
        this.checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
        this.currentState = PeyaKoinJavaComponent.get(CurrentState.class);
        this.cartManager = PeyaKoinJavaComponent.get(CartManager.class);
    }

    /**
     * Both bounds are strict and given in epoch milliseconds. For example, with start 1000 and end
     * 5000, a now of 3000 gives true, while a now of exactly 1000 gives false.
     */
    private boolean checkDate(Long startDate, Long endDate) {
        Date start = new Date(startDate);
        Date end = new Date(endDate);
        Date now = new Date();

        return now.after(start) && now.before(end);
    }

    private void clearSession() {
        // The home address is replaced when any of three conditions holds: the temporary address
        // has a point, the selected country searches by areas, or a city is selected and its
        // isOddCity() is false. resetSession then runs in every case, and the temporary address is
        // read before resetSession nulls it.
        if (hasAddressPoint(locationDataRepository.getTemporaryAddress())
                || hasCountrySearchForAreas() || hasOddCityAddress()) {

            setNewHomeAddress();
        }
        resetSession();
    }
    private boolean hasAddressPoint(final Address address) {
        return address != null && address.hasPoint();
    }

    private boolean hasCountrySearchForAreas() {
        return locationDataRepository.getSelectedCountry() != null
                && locationDataRepository.getSelectedCountry().hasSearchForAreas();
    }

    private boolean hasOddCityAddress() {
        return locationDataRepository.getSelectedCity() != null
                && !locationDataRepository.getSelectedCity().isOddCity();
    }

    private void resetSession() {
        locationDataRepository.setTemporaryAddress(null);
        cartManager.clear();
        session.setContactPhone("");
        session.setDeepLinkRestaurant("");
        session.setDeepLinkChain("");
        session.setDeepLinkS2criteria(false);
        // newMinimumFromValidateCoordinates is static, so resetting it to zero affects every
        // Session, not only the injected one.
        Session.newMinimumFromValidateCoordinates = 0.;
    }

    private void setNewHomeAddress() {
        // The address is copied only for a delivery order: a selected shop that is not pick-up,
        // with a delivery type other than PICK_UP. The last search type is then set to
        // SAVED_ADDRESS.
        if (checkoutStateRepository.getSelectedShop() != null
                && !checkoutStateRepository.getSelectedShop().isPickUp()
                && checkoutStateRepository.getSelectedDeliveryType() != DeliveryType.PICK_UP) {

            Address temporaryAddress = locationDataRepository.getTemporaryAddress();
            locationDataRepository.setHomeAddress(temporaryAddress);
            locationDataRepository.setLastSearchTpe(SearchType.SAVED_ADDRESS);
        }
    }

    private boolean validateBannerDate(BannerPromo banner) {
        // A banner missing either date counts as valid. The date window is checked only when both
        // dates are set.
        return banner.getStartDate() == null
                || banner.getEndDate() == null
                || checkDate(banner.getStartDate(), banner.getEndDate());
    }

    public void clearData() {
        clearSession();
        // Checkout state is cleared after clearSession, because clearSession reads the selected
        // shop and delivery type from it.
        checkoutStateRepository.clear();
    }

    public String getAddressArea() {
        Address address = locationDataRepository.getTemporaryAddress();
        // Returns "" when there is no temporary address or the address has no area; otherwise
        // returns the area id as text.
        return address != null && address.getArea() != null
                ? String.valueOf(address.getArea().getId())
                : "";
    }

    public BannerPromo getCrossSellingBanner(String bannerJson) {
        BannerPromo banner = null;

        try {
            // A parse exception is printed to standard error and the result stays null. A banner
            // outside its date window is also returned as null.
            banner = GsonInstrumentation.fromJson(new Gson(), bannerJson, BannerPromo.class);
            final boolean validDate = validateBannerDate(banner);

            if (!validDate) {
                banner = null;
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }

        return banner;
    }

    public Long getShopId() {
        // Can be null, which is why hasShopId is checked before this is used.
        return checkoutStateRepository.getShopId();
    }

    public boolean hasShopId() {
        // True only when the repository, a selected shop and a shop id are all present.
        return checkoutStateRepository != null
                && checkoutStateRepository.getSelectedShop() != null
                && checkoutStateRepository.getShopId() != null;
    }
}
