package com.renretix.commons.orders

/**
 * The order status part's hook for the home's orders carousel (bound in its Koin modules).
 */
interface OrdersCarouselWrapperHelper
