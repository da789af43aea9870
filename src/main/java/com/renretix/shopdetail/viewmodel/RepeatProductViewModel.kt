/*
 * Builds a short list of menu products related to the user's earlier order at the current shop and
 * inserts it into the menu. The two-argument init stores the menu helper and flag, then either
 * resets the cached order list, or finds the cached order for this shop and fetches its repeatable
 * details. From those details it takes the priciest product, finds its food category in the menu,
 * and collects matching menu products. Every path through the two-argument init ends by setting
 * successMenu to true.
 */
package com.renretix.shopdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.core.CustomDisposable
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.models.models.shopping.product.FoodCategoryTag
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.services.usermanager.GetOrderByIDInterface
import com.renretix.shopdetail.presenter.MenuItemListHelper
import com.renretix.shoplist.wrappers.ShopListTrackingWrapper
import kotlin.LazyThreadSafetyMode

class RepeatProductViewModel : BaseViewModel() {
    /**
     * MAX caps how many matching products are collected; MIN is the smallest list that gets
     * inserted.
     */
    private val MAX_REPEAT_PRODUCT = 8
    private val MIN_REPEAT_PRODUCT = 2
    private val LIST_POSITION_ONE_IN_MENU = 1
    private val QUANTITY_ORDERS = 50
    private var LIST_POSITION_IN_MENU = 0

    /**
     * Both lateinit fields are set only by the two-argument init, which must run before any search
     * method reads them.
     */
    lateinit var listMenu: List<MenuProduct>
    lateinit var menuItemListHelper: MenuItemListHelper
    /**
     * Set to true when the repeat-product work has finished, whether or not a list was inserted.
     */
    var successMenu = MutableLiveData<Boolean>()

    /**
     * Each dependency is fetched from Koin on first use; the lazy initializer is not synchronized.
     */
    private val trackingWrapper: ShopListTrackingWrapper by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ShopListTrackingWrapper>() }
    private val checkoutStateRepository : CheckoutStateRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CheckoutStateRepository>() }
    private val getOrderByIDInterface: GetOrderByIDInterface by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<GetOrderByIDInterface>() }

    private var OFF_SET = 0
    /**
     * Stored by the two-argument init and read again when inserting and tracking the list.
     */
    var flag: FwfResult? = null

    private fun getFwfValue(flag: FwfResult?) = flag?.isEnabled ?: false

    /**
     * Returns the first menu product whose id matches, or null when none does.
     */
    private fun getMenuProduct(productId : Long) : MenuProduct? {
        listMenu.forEach{
            if(it.id != null && it.id == productId) {
                return it
            }
        }
        return null
    }

    /**
     * Picks the first cached order whose shop id equals the checkout's current shop id; later
     * matches are ignored.
     */
    private fun getOrderByShopId(): OrdersListData? {
        var orderByShopId : OrdersListData? = null

        session.lastUserOrders.forEach {
                if(orderByShopId == null && it.shop.id == checkoutStateRepository.getShopId()){
                    orderByShopId = it
                }
        }
        return orderByShopId
    }

    /**
     * Replaces the cached orders with an empty list, so the next init finds no order for the shop
     * and just signals success.
     */
    private fun getOrders() {
        session.lastUserOrders = arrayListOf()
        setSuccessMenu()
    }

    /**
     * Both callbacks end with setSuccessMenu, directly or through processRepeatOrder, so the menu
     * is never left waiting.
     */
    private fun getRepeatOrder(orderId: Long){
        taskScheduler.add(CustomDisposable(getOrderByIDInterface.getRepeatableOrderById(orderId)).run({
            setSuccessMenu()
        },{repeatableOrder ->
            repeatableOrder.orders?.let { processRepeatOrder(it) } ?: setSuccessMenu()
        }))
    }

    /**
     * True only when the order product has a price and it is strictly above the current one; a
     * null price never wins.
     */
    private fun isOrderProductHigherPrice(menuProduct: MenuProduct, orderProduct : MenuProduct): Boolean {
        if(orderProduct.price != null && menuProduct.price < orderProduct.price!!)
            return true
        return false
    }

    // Products with a custom photo are moved to the front of the list.
    private fun orderByPhoto(products : ArrayList<MenuProduct>) : ArrayList<MenuProduct> {
        val newOrderProduct = arrayListOf<MenuProduct>()
        products.forEach { product ->
            if(product.hasCustomPhoto()) {
                // Inserting at index 0 reverses photo products: [A photo, B, C photo] becomes [C,
                // A, B].
                newOrderProduct.add(0, product)
            } else {
                newOrderProduct.add(product)
            }
        }
        return newOrderProduct
    }

    /**
     * The list is added only when a category is found; success is signalled either way.
     */
    private fun processRepeatOrder(repeatableOrder : RepeatableOrder){
        val productWithHigherPrice = searchProductHigherPrice(repeatableOrder)
        val productFoodCategory = searchFoodCategory(productWithHigherPrice)
        productFoodCategory?.let { productCategory ->
            val listRepeatProduct = searchProductByFoodCategory(productCategory)
            validateAndAddListRepeatProduct(listRepeatProduct)
        }
        setSuccessMenu()
    }

    /**
     * The category comes from the menu entry with the same id, not from the order's own product.
     */
    private fun searchFoodCategory(product: MenuProduct?): FoodCategoryTag? {
        product?.let {
            return getMenuProduct(it.id)?.foodCategoryTag
        } ?: run {
            return null
        }
    }

    private fun searchOrderByShopId(){
        getOrderByShopId()?.let { order ->
            val orderId = order.orderId
            getRepeatOrder(orderId)
        }?: run{
            setSuccessMenu()
        }
    }

    private fun searchProductByFoodCategory(foodCategory: FoodCategoryTag) : ArrayList<MenuProduct>{
        val listProductsReturn = arrayListOf<MenuProduct>()
        listMenu.forEach { product ->
            product?.let {
                if(product.foodCategoryTag != null) {
                    // Case-insensitive substring match: category "pizza" matches "PIZZA VEGANA".
                    // The loop keeps running after eight, but adds nothing more.
                    if(product.foodCategoryTag.name.uppercase().contains(foodCategory.name.uppercase()) && listProductsReturn.size < MAX_REPEAT_PRODUCT) {
                        listProductsReturn.add(product)
                    }
                }
            }
        }
        return orderByPhoto(listProductsReturn)
    }

    private fun searchProductHigherPrice(repeatableOrder: RepeatableOrder) : MenuProduct? {
        var productHigherPrice: MenuProduct? = null
        // The first detail seeds the maximum; ties keep the earlier product, so prices 5, 9, 9
        // select the first 9.
        repeatableOrder.details.forEach{orderDetail ->
            if(productHigherPrice == null || isOrderProductHigherPrice(productHigherPrice!!, orderDetail.product)) productHigherPrice = orderDetail.product
        }
        return productHigherPrice
    }

    /**
     * Lists shorter than two are dropped silently; otherwise the event is tracked even if the flag
     * is off, though only an enabled flag inserts.
     */
    private fun validateAndAddListRepeatProduct(listRepeatProduct: ArrayList<MenuProduct>){
        if (listRepeatProduct.size >= MIN_REPEAT_PRODUCT) {
            if(getFwfValue(flag)){
                menuItemListHelper.addListLastProducts(listRepeatProduct, LIST_POSITION_IN_MENU)
            }
            trackingWrapper.trackFwfEvent(flag)
        }
    }

    private fun setSuccessMenu() {
        successMenu.value = true
    }

    /**
     * Only resets the cached orders; it neither stores the flag nor signals success otherwise.
     */
    fun init(flag : FwfResult?) {
        if(getFwfValue(flag)) {
            if (session.userHash != null && session.lastUserOrders == null) {
                getOrders()
            }
        }
    }

    fun init(flag : FwfResult?, menuItemListHelper: MenuItemListHelper) {
        this.menuItemListHelper = menuItemListHelper
        listMenu = menuItemListHelper.totalProducts
        this.flag = flag
        if(getFwfValue(flag)) {
            if (session.userHash != null && session.lastUserOrders == null) {
                getOrders()
            } else if (session.userHash != null && session.lastUserOrders != null) {
                searchOrderByShopId()
            } else {
                setSuccessMenu()
            }
        } else {
            setSuccessMenu()
        }
    }

}
