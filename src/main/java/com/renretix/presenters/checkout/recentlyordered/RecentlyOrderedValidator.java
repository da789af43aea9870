/*
 * Asks the injected GetRecentlyOrdered repository whether the given shop was ordered from
 * recently, then reports the answer to a listener. validate stores the listener in a field before
 * it sends the request, so the answer goes to whichever listener the most recent validate call
 * set. A true answer calls didRecentlyOrder and a false one calls didNotRecentlyOrder.
 */
package com.renretix.presenters.checkout.recentlyordered;

import com.renretix.checkout.services.repositories.GetRecentlyOrdered;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.shopping.Shop;

import kotlin.Lazy;
import kotlin.Unit;

public class RecentlyOrderedValidator {

    /**
     * Resolved lazily, on the first getValue call in invokeRecentOrder.
     */
    private Lazy<GetRecentlyOrdered> getRecentlyOrdered = PeyaKoinJavaComponent.<GetRecentlyOrdered>inject(GetRecentlyOrdered.class);
    private RecentlyOrderedListener recentlyOrderedListener;

    public interface RecentlyOrderedListener {
        void didRecentlyOrder();

        void didNotRecentlyOrder();
    }

    public void validate(RecentlyOrderedListener recentlyOrderedListener, final Shop shop) {
        this.recentlyOrderedListener = recentlyOrderedListener;
        invokeRecentOrder(shop);
    }

    private void processRecentOrder(boolean recentlyOrdered) {
        if (recentlyOrdered) {
            recentlyOrderedListener.didRecentlyOrder();
        } else {
            recentlyOrderedListener.didNotRecentlyOrder();
        }
    }

    private void invokeRecentOrder(Shop shop) {
        getRecentlyOrdered.getValue().supportLegacyInvoke(shop.getId(), recentOrder -> handleRecentOrderResult(recentOrder));
    }

    /**
     * The repository callback is a Kotlin function type, so this Java lambda target must return
     * Unit.INSTANCE.
     */
    private Unit handleRecentOrderResult(Boolean recentOrder) {
        processRecentOrder(recentOrder);
        return Unit.INSTANCE;

    }
}
