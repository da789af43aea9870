/*
 * Declares the Retrofit GET endpoints for an order in progress: its status (looked up by order id
 * or by a code), its receipt, and its live tracking. Each call returns an RxJava Observable. The
 * braces in the URL constants are filled from the @Path arguments, and the other arguments are
 * sent as query parameters.
 */
package com.renretix.services.orderstatus;

import com.renretix.models.models.orderstatus.OrderStatus;
import com.renretix.models.models.orderstatus.OrderStatusReceipt;
import com.renretix.models.tracking.OrderStatusTracking;
import com.renretix.services.core.ServiceInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@ServiceInfo(name = "OrderStatusDetail", url = "https://mobile-api.food-orders.example/mobile/v3/")
public interface OrderStatusInterface {

    String URL_GET_RECEIPT = "orders/inProcess/detail/{orderId}";
    String URL_GET_ORDER_BY_ID = "orders/inProcess/{orderId}";
    String URL_GET_ORDER_BY_CODE_LOGISTIC = "orders/inProcess/byCode/{code}";
    String URL_GET_TRACKING = "orders/{orderId}/liveTracking";

    @GET(URL_GET_RECEIPT)
    Observable<OrderStatusReceipt> getReceipt(@Path("orderId") final long orderId, @Query("countryId") Long countryId);

    @GET(URL_GET_ORDER_BY_ID)
    Observable<OrderStatus> getOrderStatus(@Path("orderId") final long orderId, @Query("countryId") final long countryId);

    @GET(URL_GET_ORDER_BY_CODE_LOGISTIC)
    Observable<OrderStatus> getOrderStatusByCodeLogistic(@Path("code") final String code, @Query("countryId") final long countryId);

    @GET(URL_GET_TRACKING)
    Observable<OrderStatusTracking> getOrderTracking(@Path("orderId") final long orderId, @Query("expanded") boolean expanded,
                                          @Query("origin") String consumedFrom, @Query("instance") int instance);

}
