/*
 * Turns a shop's menu sections and products into the view-model lists that the shop detail screen
 * renders: a flat product list with section headers, a shelf layout, a section index and a tab
 * list. Every product's display price follows the same precedence: a discount campaign, then a
 * before-price campaign, then the shop's percentage discount, which is kept only when it really
 * lowers the price. The instance holds state. productsUiModels and menuSections grow across calls,
 * productsAux collects the products just processed, and later items such as the demand banner,
 * popular dishes, persuasion and the best-seller carousel are inserted by index into whatever the
 * list already holds. Navigation sections are derived from productsUiModels, so
 * populateSectionNavigationList must run after the list is filled and before
 * updateSectionNavigationList.
 */
package com.renretix.shopdetail.presenter;

import androidx.annotation.NonNull;

import com.renretix.R;
import com.renretix.agevalidation.AgeValidationViewModel;
import com.renretix.baseui.models.ImageResource;
import com.renretix.baseui.utils.ui.ResourceHelper;
import com.renretix.detail.entities.ui.BannerCarouselUiModel;
import com.renretix.detail.entities.ui.BannerOrigin;
import com.renretix.detail.entities.ui.BannerUiModel;
import com.renretix.detail.entities.ui.ProductListUiModel;
import com.renretix.detail.entities.ui.ShopDemandUIModelRenderer;
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselUIModelRender;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoTrackingEnum;
import com.renretix.listadapters.items.RestaurantMenuItem;
import com.renretix.listadapters.items.SectionHeaderListUiModel;
import com.renretix.models.enums.ProductClickedSection;
import com.renretix.models.extensions.MenuProductUtils;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.BannerProduct;
import com.renretix.models.models.banner.MenuBanner;
import com.renretix.models.models.ncr.CampaignItem;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.MeasurementUnit;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.MenuProductExtensionsKt;
import com.renretix.models.models.shopping.shop.MenuSection;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.models.utils.PizzaPizzaHelper;
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner;
import com.renretix.ncr_banners.view.uimodels.BrandedBannerCarruselUIModel;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.shopdetail.ShelveMenuItemClickedListener;
import com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionViewModel;
import com.renretix.shopdetail.cells.discountproducts.DiscountProductViewModel;
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonSectionUIModel;
import com.renretix.shopdetail.cells.lastproducts.LastProductSectionViewModel;
import com.renretix.shopdetail.cells.lastproducts.LastProductViewModel;
import com.renretix.shopdetail.cells.persuasion.PersuasionSectionViewModel;
import com.renretix.shopdetail.cells.populardishes.PopularDishesSectionUIModel;
import com.renretix.shopdetail.cells.populardishes.PopularDishesViewModel;
import com.renretix.shopdetail.cells.sectionslist.SectionListViewModel;
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel;
import com.renretix.shopdetail.navigationsection.NavigationSection;
import com.renretix.shopdetail.navigationsection.NavigationSectionHandler;
import com.renretix.shopdetail.persuasion.PersuasionHandler;
import com.renretix.shopdetail.viewmodel.ProductListData;
import com.renretix.shopdetail.viewmodel.ProductListExtraData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MenuItemListHelper {

    /**
     * Counts SectionHeaderListUiModel entries in the flat list; the carousel is inserted at the
     * index of the third header.
     */
    private static final int BEST_SELLER_POSITION = 3;
    /**
     * A discount section is shown only when at least this many products qualify; a single
     * discounted product is not enough.
     */
    private static final int MIN_DISCOUNT_PRODUCT_QTY = 2;

    /**
     * Sections iterated by internalPopulateProductsMenuList; it is only reassigned there, so a
     * call without new sections walks the sections from the previous call.
     */
    private List<MenuSection> sections = new ArrayList<>();
    /**
     * Every product processed by the shelf, flat-list and conversion paths, in processing order.
     * The shelf and flat-list methods reset it, while the conversion methods only create it when
     * null and otherwise append. getDiscountProductSection reads it.
     */
    private ArrayList<MenuProduct> productsAux;
    private MenuBanner menuBanner;
    /**
     * Products of the non-empty sections seen by the last flat-list build, rebuilt from scratch on
     * each call.
     */
    private ArrayList<MenuProduct> totalProducts;
    private ArrayList<NavigationSection> sectionNavigations;
    /**
     * Both helpers are resolved from the Koin container when the instance is constructed, not on
     * each use.
     */
    private ResourceHelper resourceHelper = PeyaKoinJavaComponent.get(ResourceHelper.class);
    private ImageUrlProvider imageUrlProvider = PeyaKoinJavaComponent.get(ImageUrlProvider.class);
    private List<MenuSection> menuSections = new ArrayList<>();
    /**
     * The main list rendered by the screen. Nothing here clears it, so each populate call appends
     * to or inserts into what earlier calls left.
     */
    private ArrayList<Object> productsUiModels = new ArrayList<>();
    private ArrayList<Object> sectionListViewModels = new ArrayList<>();
    private ArrayList<Object> sectionListTabUiModels = new ArrayList<>();
    /**
     * Cursor for the one-argument addItemInProductViewModels; it is incremented before each
     * insert, so the first insert lands at index 1.
     */
    private int position = 0;
    private NavigationSectionHandler navigationSectionHandler;
    private PersuasionHandler persuasionHandler;

    public MenuItemListHelper(final NavigationSectionHandler navigationSectionHandler, final PersuasionHandler persuasionHandler) {
        this.navigationSectionHandler = navigationSectionHandler;
        this.persuasionHandler = persuasionHandler;
    }

    public void populateProductsMenuList(final ProductListData productListData, final Shop shop, final CurrentState currentState,
            final ProductListExtraData productListExtraData, final boolean showDemand, final boolean showBestSeller, final boolean showDiscountProducts) {
        // The persuasion model is stored on productListData because
        // internalPopulateProductsMenuList reads it back from there and puts it near the top of
        // the list.
        final PersuasionSectionViewModel persuasionSectionViewModel = persuasionHandler.getPersuasionSectionViewModel(shop, currentState);
        productListData.setPersuasionSectionViewModel(persuasionSectionViewModel);
        internalPopulateProductsMenuList(productListData, productListExtraData, shop.getId(), showDemand, showBestSeller, showDiscountProducts);
    }

    /**
     * Wraps each product in its own view model and inserts the whole section at the given index.
     * ArrayList.add throws IndexOutOfBoundsException unless 0 <= position <= current list size.
     */
    public void addListLastProducts(final ArrayList<MenuProduct> menuProducts, final int position) {
        final List<LastProductViewModel> lastProductViewModels = new ArrayList<>();
        for (final MenuProduct menuProduct : menuProducts) {
            lastProductViewModels.add(new LastProductViewModel(menuProduct));
        }
        addItemInProductViewModels(new LastProductSectionViewModel(lastProductViewModels), position);
    }

    /**
     * Linear search over menuSections that returns the first section whose id equals sectionId. A
     * null sectionId never matches, so it returns null, and any exception during the scan is
     * printed and also gives null.
     */
    public MenuSection findSectionById(final Long sectionId) {
        try {
            if (this.menuSections != null) {
                for (final MenuSection section : this.menuSections) {
                    if (section != null && section.getId() != null && sectionId != null && section.getId().equals(sectionId)) {
                        return section;
                    }

                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a synthetic shelf section with id -1 that groups the voucher products, and it changes
     * each product in place: it sets the shop discount when positive and points the product's
     * section at this new section. voucherProducts must really be an ArrayList, because it is cast
     * to one before being stored.
     */
    public MenuSection getSectionVoucherProduct(final List<MenuProduct> voucherProducts, final Double discountVoucher, final Shop shop, final String
            sectionImage) {
        final MenuSection sectionVoucherProduct = new MenuSection(resourceHelper.getString(R.string.voucher_product_shelve_title));
        final List<RestaurantMenuItem> shelveProducts = new ArrayList<>();
        final List<MenuProduct> productWithCustomPhoto = new ArrayList<>();
        sectionVoucherProduct.setProducts((ArrayList<MenuProduct>) voucherProducts);
        sectionVoucherProduct.setId(-1L);
        sectionVoucherProduct.setVoucherProducts(true);
        sectionVoucherProduct.setDiscountVoucher(discountVoucher);
        sectionVoucherProduct.setSectionImage(sectionImage);
        for (final MenuProduct menuProduct : voucherProducts) {
            double discountedPrice = 0;
            double originalPrice = 0;
            boolean isBeforePriceCampaign = false;
            boolean isDiscountCampaign = false;
            // Only a positive shop discount overwrites the product's own discount; zero or a
            // negative value leaves it as it was.
            if (shop.getDiscount() > 0) {
                menuProduct.setDiscount(shop.getDiscount());
            }
            menuProduct.setSection(sectionVoucherProduct);

            final CampaignItem beforePriceCampaign = MenuProductExtensionsKt.getBeforePriceCampaign(menuProduct);
            final Double itemDiscountPrice = MenuProductExtensionsKt.getDiscountCampaignPrice(menuProduct);

            // Precedence: a discount campaign price wins, then a before-price campaign with a
            // value, then the shop percentage discount when the product accepts it.
            if (itemDiscountPrice != null) {
                discountedPrice = itemDiscountPrice;
                isDiscountCampaign = true;
                originalPrice = menuProduct.getPrice();
            } else {
                if (beforePriceCampaign != null && beforePriceCampaign.getValue() != null) {
                    isBeforePriceCampaign = true;
                    // For a before-price campaign the current price is the discounted one and the
                    // campaign value is shown as the earlier, struck-through price.
                    discountedPrice = menuProduct.getPrice();
                    originalPrice = beforePriceCampaign.getValue();
                } else if (menuProduct.isAppliesDiscount()) {
                    // Example: a price of 100 with a shop discount of 20 gives 100 - 100*20/100 =
                    // 80, so the item shows 80 instead of 100.
                    discountedPrice = getDiscountedPrice(menuProduct.getPrice(), shop.getDiscount());
                    if (menuProduct.getPrice() > discountedPrice) {
                        originalPrice = menuProduct.getPrice();
                    } else {
                        // With a zero discount the computed price equals the price. Both values
                        // fall back to 0, which means the item shows no reduced price.
                        discountedPrice = 0;
                        originalPrice = 0;
                    }
                }
            }
            // Voucher items carry an empty section name and no half-and-half flag, and they take
            // the product's own measurement unit instead of a map lookup.
            shelveProducts.add(new RestaurantMenuItem(menuProduct.getId(), menuProduct.getName(), menuProduct.getPrice(), discountedPrice, originalPrice,
                    isBeforePriceCampaign, isDiscountCampaign, menuProduct.getDescription(), menuProduct.getRating() > 0, "", sectionVoucherProduct, false, menuProduct
                    .isPriceFrom(), getProductImageUrl(menuProduct), menuProduct, menuProduct.getMeasurementUnit(), menuProduct.getPricePerMeasurementUnit()));
            if (menuProduct.hasCustomPhoto()) {
                productWithCustomPhoto.add(menuProduct);
            }
        }

        return sectionVoucherProduct;
    }

    @Nullable
    public MenuBanner getMenuBanner() {
        return menuBanner;
    }

    public List<MenuSection> getMenuSections() {
        return menuSections;
    }

    public ArrayList<MenuProduct> getProductsAux() {
        return productsAux;
    }

    public ArrayList<MenuProduct> getTotalProducts() {
        return totalProducts;
    }

    /**
     * Appends the sections to menuSections and builds one index entry per section. The entry's
     * index comes from indexOf, so two equal sections both get the index of the first one.
     */
    public void populateSectionsListViewModelList(final List<MenuSection> sections, final ShelveMenuItemClickedListener shelveMenuItemClickedListener, @Nullable final
            String sectionImageType, final boolean shouldShowImages) {
        menuSections.addAll(sections);
        for (final MenuSection section : sections) {
            final SectionListViewModel element = new SectionListViewModel(sections.indexOf(section), section.getId(), section.getSectionName(), section.getTotalProducts(),
                    section.getCustomSectionImage(), Boolean.FALSE, shelveMenuItemClickedListener, imageUrlProvider, sectionImageType, shouldShowImages);
            sectionListViewModels.add(element);
        }

    }

    /**
     * Builds the shelf layout: one ShelveSectionViewModel per section that has products, then a
     * popular dishes row at the top for restaurants, then the demand banner and the best-seller
     * carousel. The order matters: popular dishes are inserted at 0 before the demand banner so
     * the banner ends up first, and the carousel position is computed only after both insertions.
     */
    public List<Object> populateShelveMenuViewModelList(final Session session, final Shop shop, final List<MenuSection> sections, final Map<Long, MeasurementUnit>
            measurementUnitMap, final boolean showBestSeller, final boolean showDemand, final ShelveMenuItemClickedListener shelveMenuItemClickedListener,
            final boolean anyProductUnderLegalAge) {
        // productsAux is reset here, but menuSections and productsUiModels keep what earlier calls
        // added.
        productsAux = new ArrayList<>();
        menuSections.addAll(sections);
        final List<MenuProduct> productWithCustomPhoto = new ArrayList<>();
        for (final MenuSection section : sections) {
            final ArrayList<MenuProduct> shelveProducts = section.getProducts();
            final List<RestaurantMenuItem> shelveProductsHandled = new ArrayList<>();

            for (final MenuProduct menuProduct : shelveProducts) {
                double discountedPrice = 0;
                double originalPrice = 0;
                boolean isBeforePriceCampaign = false;
                boolean isDiscountCampaign = false;
                if (shop.getDiscount() > 0) {
                    menuProduct.setDiscount(shop.getDiscount());
                }
                // Each product gets its own shallow copy of the section instead of sharing the
                // section instance.
                menuProduct.setSection(MenuProductUtils.shallowCopy(section));
                productsAux.add(menuProduct);

                final CampaignItem beforePriceCampaign = MenuProductExtensionsKt.getBeforePriceCampaign(menuProduct);
                final Double itemDiscountPrice = MenuProductExtensionsKt.getDiscountCampaignPrice(menuProduct);

                // Same price precedence as in getSectionVoucherProduct: campaign price, then
                // before-price value, then the shop percentage.
                if (itemDiscountPrice != null) {
                    discountedPrice = itemDiscountPrice;
                    isDiscountCampaign = true;
                    originalPrice = menuProduct.getPrice();
                } else if (beforePriceCampaign != null && beforePriceCampaign.getValue() != null) {
                    isBeforePriceCampaign = true;
                    discountedPrice = menuProduct.getPrice();
                    originalPrice = beforePriceCampaign.getValue();
                } else if (menuProduct.isAppliesDiscount()) {
                    discountedPrice = getDiscountedPrice(menuProduct.getPrice(), shop.getDiscount());
                    if (menuProduct.getPrice() > discountedPrice) {
                        originalPrice = menuProduct.getPrice();
                    } else {
                        discountedPrice = 0;
                        originalPrice = 0;
                    }
                }
                MeasurementUnit measurementUnit = null;
                // The unit is resolved through the map by the product's unit id. A null map or a
                // product without a unit leaves it null, and an id missing from the map also gives
                // null.
                if (menuProduct.getMeasurementUnit() != null && measurementUnitMap != null) {
                    measurementUnit = measurementUnitMap.get(menuProduct.getMeasurementUnit().getId());
                }

                final boolean especialidadPorMitad = PizzaPizzaHelper.getPizzaPizzaHelper().isEspecialidadPorMitad(shop, session, menuProduct);
                shelveProductsHandled.add(new RestaurantMenuItem(menuProduct.getId(), menuProduct.getName(), menuProduct.getPrice(), discountedPrice, originalPrice,
                        isBeforePriceCampaign, isDiscountCampaign, menuProduct.getDescription(), menuProduct.getRating() > 0, section.getSectionName(), section,
                        especialidadPorMitad, menuProduct.isPriceFrom(), getProductImageUrl(menuProduct), menuProduct, measurementUnit,
                        menuProduct.getPricePerMeasurementUnit()));
                if (menuProduct.hasCustomPhoto()) {
                    productWithCustomPhoto.add(menuProduct);
                }
            }

            // Empty sections produce no shelf, so the carousel position, which is counted from the
            // first shelf, ignores them.
            if (!shelveProductsHandled.isEmpty()) {
                final ShelveSectionViewModel shelveProductListViewModel = new ShelveSectionViewModel(section.getId(), section.getSectionName(), shelveProductsHandled,
                        section.getTotalProducts(), section.getSectionImage(), section.isBranded(), section.isVoucherProducts(), section.getDiscountVoucher(),
                        showBestSeller, shelveMenuItemClickedListener, section.getRequiresAgeCheck(), !anyProductUnderLegalAge);
                shelveProductListViewModel.setViewType(2);
                productsUiModels.add(shelveProductListViewModel);
            }
        }

        // Popular dishes are collected from products with a custom photo across all sections, but
        // the row is added only when the shop's business type is RESTAURANT.
        if (productWithCustomPhoto.size() > 0) {
            final List<PopularDishesViewModel> popularDishesViewModels = new ArrayList<>();
            for (final MenuProduct menuProduct : productWithCustomPhoto) {
                popularDishesViewModels.add(new PopularDishesViewModel(menuProduct));
            }
            if (shop.getBusinessType().equals(BusinessType.RESTAURANT)) {
                productsUiModels.add(0, new PopularDishesSectionUIModel(popularDishesViewModels, resourceHelper.getString(R.string.tab_menu_popular_dishes)));
            }
        }

        addDemandComponent(showDemand, shop.getId());
        addBestSellerCarouselItemShelves(showBestSeller);
        return productsUiModels;
    }

    /**
     * Converts best sellers with the usual price precedence. These items get no section or section
     * name and take the product's own measurement unit, and unlike the other conversions they are
     * not added to productsAux.
     */
    public List<RestaurantMenuItem> populateBestSellersViewModelList(final Session session, final Shop shop, final List<MenuProduct> bestSellerList) {
        final List<RestaurantMenuItem> bestSellerProductHandledList = new ArrayList<>();
        for (final MenuProduct menuProduct : bestSellerList) {
            double discountedPrice = 0;
            double originalPrice = 0;
            boolean isBeforePriceCampaign = false;
            boolean isDiscountCampaign = false;
            if (shop.getDiscount() > 0) {
                menuProduct.setDiscount(shop.getDiscount());
            }

            final CampaignItem beforePriceCampaign = MenuProductExtensionsKt.getBeforePriceCampaign(menuProduct);
            final Double itemDiscountPrice = MenuProductExtensionsKt.getDiscountCampaignPrice(menuProduct);

            if (itemDiscountPrice != null) {
                discountedPrice = itemDiscountPrice;
                isDiscountCampaign = true;
                originalPrice = menuProduct.getPrice();
            } else if (beforePriceCampaign != null && beforePriceCampaign.getValue() != null) {
                isBeforePriceCampaign = true;
                discountedPrice = menuProduct.getPrice();
                originalPrice = beforePriceCampaign.getValue();
            } else if (menuProduct.isAppliesDiscount()) {
                discountedPrice = getDiscountedPrice(menuProduct.getPrice(), shop.getDiscount());
                if (menuProduct.getPrice() > discountedPrice) {
                    originalPrice = menuProduct.getPrice();
                } else {
                    discountedPrice = 0;
                    originalPrice = 0;
                }
            }
            boolean especialidadPorMitad = PizzaPizzaHelper.getPizzaPizzaHelper().isEspecialidadPorMitad(shop, session, menuProduct);
            bestSellerProductHandledList.add(new RestaurantMenuItem(menuProduct.getId(), menuProduct.getName(), menuProduct.getPrice(), discountedPrice, originalPrice,
                    isBeforePriceCampaign, isDiscountCampaign, menuProduct.getDescription(), menuProduct.getRating() > 0, null, null, especialidadPorMitad, menuProduct
                    .isPriceFrom(), getProductImageUrl(menuProduct), menuProduct, menuProduct.getMeasurementUnit(), menuProduct.getPricePerMeasurementUnit()));

        }
        return bestSellerProductHandledList;
    }

    /**
     * Converts a page of products without a section. A product that requires an age check is
     * dropped only when the user is under legal age; everything else is kept. Placeholders are
     * appended afterwards when paging is enabled.
     */
    public List<RestaurantMenuItem> convertToRestaurantMenuItemList(final Session session, final Shop shop, final List<MenuProduct> list,
            boolean isPagingAvailable, int totalProducts, boolean isUserUnderLegalAge, @Nullable Map<Long, MeasurementUnit> measurementUnitMap) {
        final List<RestaurantMenuItem> resultList = new ArrayList<>();
        // The shared converter appends to productsAux, so the list must exist before the first
        // conversion.
        if (productsAux == null) {
            productsAux = new ArrayList<>();
        }
        for (final MenuProduct menuProduct : list) {
            if (!menuProduct.isRequiresAgeCheck() || !isUserUnderLegalAge) {
                resultList.add(convertMenuProductToRestaurantMenuItem(menuProduct, null, shop, session, measurementUnitMap));
            }
        }
        if (isPagingAvailable) {
            addPagingItems(resultList, totalProducts);
        }

        return resultList;
    }

    /**
     * Converts one section's products and attaches that section to each item. A null section gives
     * an empty list, and in that case no paging placeholders are added either.
     */
    public List<RestaurantMenuItem> convertToRestaurantMenuItemList(final Session session, final Shop shop, final MenuSection section, boolean isPagingAvailable,
            int totalProducts, @Nullable Map<Long, MeasurementUnit> measurementUnitMap) {
        final List<RestaurantMenuItem> resultList = new ArrayList<>();
        if (section != null) {
            final List<MenuProduct> list = section.getProducts();
            if (productsAux == null) {
                productsAux = new ArrayList<>();
            }
            for (final MenuProduct menuProduct : list) {
                resultList.add(convertMenuProductToRestaurantMenuItem(menuProduct, section, shop, session, measurementUnitMap));
            }
            if (isPagingAvailable) {
                addPagingItems(resultList, totalProducts);
            }
        }

        return resultList;
    }

    public void populateSectionNavigationList() {
        // Builds navigation entries from the current productsUiModels, so it only reflects items
        // already added by the populate methods.
        sectionNavigations = navigationSectionHandler.getNavigationSectionList(productsUiModels);
    }

    public void updateSectionNavigationList(final int position) {
        // Needs sectionNavigations to have been built by populateSectionNavigationList first;
        // before that the field is still null.
        navigationSectionHandler.updateNavigationSectionList(sectionNavigations, position);
    }

    public ArrayList<NavigationSection> getSectionNavigations() {
        return sectionNavigations;
    }

    @NotNull
    public ArrayList<Object> getProductsUiModels() {
        return productsUiModels;
    }

    /**
     * Rebuilds the tab list from scratch on every call. The demand banner comes first only when
     * both showDemand and isPromo are set, then the branded carousel when ncrFlag is set, then
     * every section index entry in order.
     */
    public ArrayList<Object> getSectionTabUiModels(final boolean showDemand,
                                                   final boolean isPromo,
                                                   final Shop shop,
                                                   final boolean ncrFlag,
                                                   final List<BrandedBanner> brandedBannerList) {
        sectionListTabUiModels.clear();
        int newPosition = 0;

        if (showDemand && isPromo) {
            sectionListTabUiModels.add(newPosition++, new ShopDemandUIModelRenderer(shop.getId()));
        }

        if(ncrFlag) {
            BrandedBannerCarruselUIModel brandedBannerCarruselUIModel = new BrandedBannerCarruselUIModel(brandedBannerList);
            sectionListTabUiModels.add(newPosition++, brandedBannerCarruselUIModel);
        }

        sectionListTabUiModels.addAll(this.sectionListViewModels);

        return sectionListTabUiModels;
    }

    public ArrayList<Object> getSectionListViewModels() {
        return sectionListViewModels;
    }

    /**
     * Returns true as soon as a section with this id is flagged for an age check. Sections with
     * the same id that are not flagged do not stop the search.
     */
    public boolean sectionListRequiresAgeCheck(final Long sectionID) {
        for (final MenuSection section : menuSections) {
            if (section.getId().equals(sectionID) && section.getRequiresAgeCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the image type in the section index entries when any exist, and otherwise falls
     * back to the sections gathered from the shelf path.
     */
    public String getSectionImageTypeAtPosition(final Long sectionID) {
        if (sectionListViewModels.isEmpty()) {
            return getSectionImageTypeFromShelves(sectionID);
        } else {
            return getSectionImageTypeFromSections(sectionID);
        }
    }

    public int getSectionListPosition(final Long sectionID) {
        // The cast is valid because populateSectionsListViewModelList is the only method that adds
        // to sectionListViewModels, and it adds only SectionListViewModel instances.
        for (final SectionListViewModel sectionListViewModel : (List<SectionListViewModel>) (List) sectionListViewModels) {
            if (sectionListViewModel.getSectionId() == sectionID) {
                return sectionListViewModel.getIndex();
            }
        }
        // When nothing matches the result is 0, which is the same as the index of the first
        // section.
        return 0;
    }

    /**
     * Shared converter for both convertToRestaurantMenuItemList overloads. It expects productsAux
     * to be non-null, which both callers ensure, and it records each product there. Unlike the
     * shelf path it treats a null rating as no rating.
     */
    private RestaurantMenuItem convertMenuProductToRestaurantMenuItem(final MenuProduct menuProduct, @Nullable MenuSection section, final Shop shop,
            final Session session,
            @Nullable final Map<Long, MeasurementUnit> measurementUnitMap) {
        double discountedPrice = 0;
        double originalPrice = 0;
        boolean isBeforePriceCampaign = false;
        boolean isDiscountCampaign = false;

        if (shop.getDiscount() > 0) {
            menuProduct.setDiscount(shop.getDiscount());
        }
        productsAux.add(menuProduct);
        if (section != null) {
            menuProduct.setSection(MenuProductUtils.shallowCopy(section));
        }

        final CampaignItem beforePriceCampaign = MenuProductExtensionsKt.getBeforePriceCampaign(menuProduct);
        final Double itemDiscountPrice = MenuProductExtensionsKt.getDiscountCampaignPrice(menuProduct);

        if (itemDiscountPrice != null) {
            discountedPrice = itemDiscountPrice;
            isDiscountCampaign = true;
            originalPrice = menuProduct.getPrice();
        } else if (beforePriceCampaign != null && beforePriceCampaign.getValue() != null) {
            isBeforePriceCampaign = true;
            discountedPrice = menuProduct.getPrice();
            originalPrice = beforePriceCampaign.getValue();
        } else if (menuProduct.isAppliesDiscount()) {
            discountedPrice = getDiscountedPrice(menuProduct.getPrice(), shop.getDiscount());
            if (menuProduct.getPrice() > discountedPrice) {
                originalPrice = menuProduct.getPrice();
            } else {
                discountedPrice = 0;
                originalPrice = 0;
            }
        }
        final boolean especialidadPorMitad = PizzaPizzaHelper.getPizzaPizzaHelper().isEspecialidadPorMitad(shop, session, menuProduct);
        MeasurementUnit measurementUnit = null;
        if (menuProduct.getMeasurementUnit() != null && measurementUnitMap != null) {
            measurementUnit = measurementUnitMap.get(menuProduct.getMeasurementUnit().getId());
        }
        // Items converted without a section get an empty section name instead of null.
        final String sectionName = section == null ? "" : section.getSectionName();
        final boolean hasRating = menuProduct.getRating() != null && menuProduct.getRating() > 0;
        return new RestaurantMenuItem(menuProduct.getId(), menuProduct.getName(), menuProduct.getPrice(), discountedPrice, originalPrice, isBeforePriceCampaign,
                isDiscountCampaign, menuProduct.getDescription(), hasRating, sectionName, section, especialidadPorMitad,
                menuProduct.isPriceFrom(), getProductImageUrl(menuProduct), menuProduct, measurementUnit, menuProduct.getPricePerMeasurementUnit());
    }

    private RestaurantMenuItem createPagingMenuItem() {
        return new RestaurantMenuItem(5);
    }

    /**
     * Appends loading placeholders after a page. When exactly one product remains (total 10, 9
     * shown) it adds one, and any other difference, for example total 10 with 5 shown, adds two.
     */
    private void addPagingItems(final List<RestaurantMenuItem> resultList, final int totalProducts) {
        if (totalProducts - resultList.size() == 1) {
            resultList.add(createPagingMenuItem());
        } else {
            resultList.add(createPagingMenuItem());
            resultList.add(createPagingMenuItem());
        }
    }

    /**
     * Returns null when the product has no image name or an empty one, so the view can fall back
     * to its own placeholder.
     */
    private String getProductImageUrl(final MenuProduct menuItem) {
        return ((menuItem.getImage() != null && !menuItem.getImage().isEmpty()) ? imageUrlProvider.getDHCustomPhotos(menuItem.getImage()) : null);
    }

    @NonNull
    private String getBannerImageUrl(final MenuSection section) {
        return ((section.getBannerImage() != null && !section.getBannerImage().isEmpty()) ?
                imageUrlProvider.getDHBannerPhotos(section.getBannerImage()) :
                "");
    }

    private double getDiscountedPrice(final Double itemPrice, final int discountValue) {
        // Widens the integer shop discount so both callers share a single formula.
        return getDiscountedPrice(itemPrice, Double.valueOf(discountValue));
    }

    // discountValue is a percentage
    private double getDiscountedPrice(final Double itemPrice, final double discountValue) {
        // Example: 250 with a discount of 10 gives 250 - 2500/100 = 225. A discount of 0 returns
        // the price unchanged.
        return itemPrice - ((itemPrice * discountValue) / 100);
    }

    // Inserts the carousel two items after the first shelve
    private void addBestSellerCarouselItemShelves(final boolean bestSellerAndDiscountProductHidden) {
        // The start value of 2 plus one step for each item before the first shelf puts the index
        // two places after that shelf's index. With [demand, popular, shelf, ...] the loop stops
        // at index 2 and the carousel goes to index 4.
        int positionBestSeller = 2;
        for (int i = 0; i < productsUiModels.size(); i++) {
            if (productsUiModels.get(i) instanceof ShelveSectionViewModel) {
                break;
            }
            positionBestSeller++;
        }
        // Nothing is inserted when the computed index is not below the list size, which includes a
        // list with no shelf at all. The instanceof check keeps a repeated call from stacking a
        // second carousel at the same spot.
        if (productsUiModels.size() > positionBestSeller && !(productsUiModels.get(positionBestSeller) instanceof BestSellerCarouselUIModelRender)) {
            productsUiModels.add(positionBestSeller, new BestSellerCarouselUIModelRender(resourceHelper.getString(R.string
                    .tab_menu_best_seller), bestSellerAndDiscountProductHidden));
        }
    }

    // Inserts the carousel just before the third section header
    private void addBestSellerCarouselItemList(final boolean bestSellerAndDiscountProductHidden) {
        // The loop stops on the third header, so the result is that header's index. Example:
        // headers at indexes 0, 5 and 9 give 9.
        int positionBestSeller = 0, sectionHeaderListUiModelCount = 0;
        for (int i = 0; i < productsUiModels.size(); i++) {
            if (productsUiModels.get(i) instanceof SectionHeaderListUiModel) {
                sectionHeaderListUiModelCount++;
            }
            if (sectionHeaderListUiModelCount == BEST_SELLER_POSITION) {
                break;
            }
            positionBestSeller++;
        }
        // With fewer than three headers the index equals the list size, so the size check skips
        // the insert. An existing carousel already at that index is not duplicated.
        if (productsUiModels.size() > positionBestSeller && !(productsUiModels.get(positionBestSeller) instanceof BestSellerCarouselUIModelRender)) {
            productsUiModels.add(positionBestSeller, new BestSellerCarouselUIModelRender(resourceHelper.getString(R.string
                    .tab_menu_best_seller), bestSellerAndDiscountProductHidden));
        }
    }

    /**
     * Keeps the list head in line with the flag: it adds the demand banner at index 0 when the
     * flag is set and no banner is there, and removes the head item when the flag is cleared and a
     * banner is there.
     */
    private void addDemandComponent(final boolean isPromo, final Long shopId) {
        if (productsUiModels.isEmpty() || !(productsUiModels.get(0) instanceof ShopDemandUIModelRenderer)) {
            if (isPromo) {
                productsUiModels.add(0, new ShopDemandUIModelRenderer(shopId));
            }
        } else if (!isPromo) {
            productsUiModels.remove(0);
        }
    }

    @Nullable
    private String getSectionImageTypeFromSections(final Long sectionId) {
        // Returns the image type of the first matching entry that has a custom image; when none
        // has one, the result is an empty string rather than null.
        String sectionImageType = "";
        for (final SectionListViewModel element : (List<SectionListViewModel>) (List) sectionListViewModels) {
            if (element.getSectionId() == sectionId) {
                if (element.getCustomSectionImage() != null) {
                    return element.getCustomSectionImage().getImageType();
                }
            }
        }
        return sectionImageType;
    }

    @Nullable
    private String getSectionImageTypeFromShelves(final Long sectionId) {
        // Same lookup as above but over menuSections; a section without a custom image is skipped
        // and the search continues.
        String sectionImageType = "";
        for (final MenuSection section : menuSections) {
            if (section.getId().equals(sectionId)) {
                if (section.getCustomSectionImage() != null) {
                    return section.getCustomSectionImage().getImageType();
                }
            }
        }
        return sectionImageType;
    }

    /**
     * Builds the flat product list. For each section with products it adds a header, an age
     * validation row when required, and one ProductListUiModel per product. Items are then
     * inserted at index 0 in this order: popular dishes, persuasion, demand banner and discount
     * section, so the one added last, the discount section, ends up first. The best-seller
     * carousel is placed by header count in between, and the feedback button is appended at the
     * end.
     */
    private void internalPopulateProductsMenuList(final ProductListData productListData, final ProductListExtraData productListExtraData, final Long shopId, final
    boolean showDemand, final boolean showBestSeller, final boolean showDiscountProducts) {
        totalProducts = new ArrayList<>();
        final ArrayList<MenuProduct> productWithCustomPhoto = new ArrayList<>();
        productsAux = new ArrayList<>();
        // Non-null sections replace menuSections entirely. When they are null, menuSections keeps
        // its current list, the loop below uses the sections kept from the previous call, and
        // menuBanner also keeps its earlier value.
        final List<MenuSection> extraMenuSections = productListExtraData.getMenuSections();
        if (extraMenuSections != null) {
            menuSections = extraMenuSections;
            sections = menuSections;
            final String bannerImageUrl = productListExtraData.getBannerUrl();
            final BannerProduct bannerProduct = productListExtraData.getProductBanner();

            if (bannerImageUrl != null && bannerProduct != null) {
                // A banner product gives the banner its product id; a URL without a product uses
                // 0L; with no URL the previous banner is kept.
                menuBanner = new MenuBanner(bannerImageUrl, bannerProduct.getProductId());
            } else if (bannerImageUrl != null) {
                menuBanner = new MenuBanner(bannerImageUrl, 0L);
            }
        }
        BusinessType type = productListData.getBusinessType();

        // Products of an empty section still reach the inner loop, but it does nothing, so an
        // empty section adds neither a header nor items.
        for (final MenuSection section : sections) {
            final ArrayList<MenuProduct> menuProducts = section.getProducts();
            if (!menuProducts.isEmpty()) {
                final SectionHeaderListUiModel sectionHeaderListUiModel = new SectionHeaderListUiModel(section.getId(), section.getSectionName(), section
                        .getSectionImage(), type, productListData.getHideSectionHeader(), section.getDiscountVoucher(), section.getTotalProducts().intValue());
                productsUiModels.add(sectionHeaderListUiModel);
                totalProducts.addAll(menuProducts);

                if (section.getRequiresAgeCheck()) {
                    productsUiModels.add(new AgeValidationViewModel());
                }
            }

            for (int i = 0; i < menuProducts.size(); ++i) {
                final MenuProduct menuProduct = menuProducts.get(i);
                final int discount = productListData.getDiscount();
                // When the joker is available the product loses its discount and stops accepting
                // one, so the shop-discount branch below is skipped.
                if (productListData.isJokerAvailable()) {
                    menuProduct.setDiscount(0);
                    menuProduct.setAppliesDiscount(false);
                } else if (discount > 0) {
                    menuProduct.setDiscount(discount);
                }
                menuProduct.setSection(MenuProductUtils.shallowCopy(section));
                productsAux.add(menuProduct);
                // Unlike the shelf path, the displayed price starts at the full price, and for a
                // before-price campaign it stays there.
                double discountedPrice = menuProduct.getPrice();
                double originalPrice = 0;
                boolean isBeforePriceCampaign = false;
                boolean appliesShopDiscount = false;
                String campaignTag = "";

                final CampaignItem beforPriceCampaign = MenuProductExtensionsKt.getBeforePriceCampaign(menuProduct, type);
                final CampaignItem discountCampaign = MenuProductExtensionsKt.getDiscountCampaign(menuProduct, type);

                // Here the discount campaign value is a percentage run through getDiscountedPrice.
                // Example: price 40 with a value of 25 gives 30, and the campaign's tag is kept.
                if (discountCampaign != null && discountCampaign.getValue() != null) {
                    discountedPrice = getDiscountedPrice(menuProduct.getPrice(), discountCampaign.getValue());
                    originalPrice = menuProduct.getPrice();
                    campaignTag = discountCampaign.getTag();
                } else if (beforPriceCampaign != null && beforPriceCampaign.getValue() != null) {
                    isBeforePriceCampaign = true;
                    originalPrice = beforPriceCampaign.getValue();
                } else if (menuProduct.isAppliesDiscount()) {
                    discountedPrice = getDiscountedPrice(menuProduct.getPrice(), discount);
                    if (menuProduct.getPrice() > discountedPrice) {
                        originalPrice = menuProduct.getPrice();
                        appliesShopDiscount = true;
                    } else {
                        // When the shop discount does not lower the price, the displayed price
                        // goes back to the full price and no original price is shown.
                        discountedPrice = menuProduct.getPrice();
                        originalPrice = 0;
                    }
                }

                MeasurementUnit measurementUnit = null;
                if (menuProduct.getMeasurementUnit() != null && productListExtraData.getMeasurementUnits() != null) {
                    measurementUnit = productListExtraData.getMeasurementUnits().get(menuProduct.getMeasurementUnit().getId());
                }
                // isLastItem flags the final product of each section, for example index 4 of 5
                // products.
                final ProductListUiModel productListUiModel = new ProductListUiModel(menuProduct.getId(), productListData.getShopId(), menuProduct.getName(),
                        discountedPrice, originalPrice, appliesShopDiscount, campaignTag, isBeforePriceCampaign, menuProduct.getDescription(), menuProduct.getRating() > 0,
                        section.getSectionName(), menuProduct.isPriceFrom(), getProductImageUrl(menuProduct), menuProduct, type, productListData.getHidePrices(),
                        menuProduct.isRequiresAgeCheck(), measurementUnit, menuProduct.getPricePerMeasurementUnit(), productListData.getEnableOneClick(), isLastItem
                        (i, menuProducts.size()), productListData.getCurrency());

                productsUiModels.add(productListUiModel);
                if (menuProduct.hasCustomPhoto()) {
                    // The contains check keeps a product that appears in several sections from
                    // showing twice in popular dishes.
                    if (!productWithCustomPhoto.contains(menuProduct))
                        productWithCustomPhoto.add(menuProduct);
                }
            }
        }
        // Popular dishes need at least one product with a custom photo, a restaurant business
        // type, and productListData not asking to exclude them.
        if (productWithCustomPhoto.size() > 0 && type.equals(BusinessType.RESTAURANT) && !productListData.getExcludeProductsDishes()) {
            final List<PopularDishesViewModel> popularDishesViewModels = new ArrayList<>();
            for (final MenuProduct menuProduct : productWithCustomPhoto) {
                popularDishesViewModels.add(new PopularDishesViewModel(menuProduct));
            }
            productsUiModels.add(0, new PopularDishesSectionUIModel(popularDishesViewModels, resourceHelper.getString(R.string.tab_menu_popular_dishes), true));
        }

        final PersuasionSectionViewModel persuasionSectionViewModel = productListData.getPersuasionSectionViewModel();
        if (persuasionSectionViewModel != null) {
            productsUiModels.add(0, persuasionSectionViewModel);
        }

        addDemandComponent(showDemand, shopId);
        // Runs after the top insertions, so the header count already accounts for the items placed
        // above the headers.
        addBestSellerCarouselItemList(showBestSeller);

        if (productListExtraData.getFeedbackButtonFwfResult() != null) {
            productsUiModels.add(new FeedbackButtonSectionUIModel(productListExtraData.getFeedbackButtonFwfResult()));
        }

        // The discount section is built from productsAux, meaning every product processed in this
        // call, and it is shown for restaurants only.
        if (showDiscountProducts && productsAux.size() > 0 && type.equals(BusinessType.RESTAURANT)) {
            DiscountProductSectionViewModel discountProductSectionViewModel = getDiscountProductSection();
            if (discountProductSectionViewModel.getDiscountProductList().size() >= MIN_DISCOUNT_PRODUCT_QTY) {
                productsUiModels.add(0, discountProductSectionViewModel);
            }
        }
    }

    private boolean isLastItem(int position, int size) {
        // Example: position 4 with size 5 is the last item; position 3 is not.
        return position + 1 == size;
    }

    private DiscountProductSectionViewModel getDiscountProductSection() {
        List<DiscountProductViewModel> discountProductViewModels = new ArrayList<>();
        for (MenuProduct menuProduct : productsAux) {
            if (isDiscountProduct(menuProduct)) {
                discountProductViewModels.add(new DiscountProductViewModel(menuProduct));
            }
        }

        return new DiscountProductSectionViewModel(discountProductViewModels, resourceHelper.getString(R.string.tab_discount_products));
    }

    /**
     * A product counts as discounted when it accepts a positive shop discount, or when it has a
     * subsidized price with a positive original price that differs from its current price.
     */
    private boolean isDiscountProduct(MenuProduct menuProduct) {
        return (menuProduct.isAppliesDiscount() && menuProduct.getDiscount() > 0) || (menuProduct.getSubsidizedProduct() != null &&
                menuProduct.getSubsidizedProduct().getOriginalPrice() != menuProduct.getPrice() && menuProduct.getSubsidizedProduct().getOriginalPrice() > 0);
    }

    private void addItemInProductViewModels(final Object object) {
        // Pre-increment: the cursor moves before the insert, so the item lands one past the
        // previous one.
        position++;
        productsUiModels.add(position, object);
    }

    private void addItemInProductViewModels(final Object object, int index) {
        // Inserts at an explicit index without touching the position cursor.
        productsUiModels.add(index, object);
    }

    /**
     * Builds one branded banner per section and appends them as a single carousel at the end of
     * productsUiModels. Each banner takes its index from indexOf and a tracking cell made of the
     * branded value followed by that index. A banner is marked single only when exactly one
     * section is passed, and the sections are added to menuSections only when at least one banner
     * was built.
     */
    public void populateBrandedBanners(@NonNull final Long shopId, final List<MenuSection> sections, final String title) {
        final List<BannerUiModel> bannerUiModelList = new ArrayList<>();
        int index;
        int sectionsSize = sections.size();

        for (final MenuSection section : sections) {
            index = sections.indexOf(section);
            final BannerUiModel.Builder bannerBuilder = new BannerUiModel.Builder(section.getId())
                    .withTitle(title)
                    .withIndex(index)
                    .withShopId(shopId)
                    .withSectionId(section.getId())
                    .withSectionName(section.getSectionName())
                    .withTrackingCell(ProductClickedSection.BRANDED_BANNER.getValue() + index)
                    .withBannerType(BannerPromoTrackingEnum.VAR_BRANDED_SHELVES.getValue())
                    .withSingle(sectionsSize == 1)
                    .withOrigin(BannerOrigin.BRANDED);

            final String bannerImageUrl = getBannerImageUrl(section);
            bannerBuilder.withImage(new ImageResource(bannerImageUrl,
                    R.drawable.no_photo_placeholder_75,
                    R.drawable.no_photo_placeholder_75));
            bannerUiModelList.add(bannerBuilder.buid());
        }
        if (!bannerUiModelList.isEmpty()) {
            final BannerCarouselUiModel bannerCarousel = new BannerCarouselUiModel(bannerUiModelList);
            this.productsUiModels.add(bannerCarousel);
            this.menuSections.addAll(sections);
        }
    }

    /**
     * Appends the carousel only for a non-null, non-empty list; otherwise productsUiModels stays
     * as it was.
     */
    public void populateBrandedBannersPcmShelve(List<BrandedBanner> brandedBanners) {
        if (brandedBanners != null && brandedBanners.size() > 0) {
            BrandedBannerCarruselUIModel brandedBannerCarruselUIModel = new BrandedBannerCarruselUIModel(brandedBanners);
            productsUiModels.add(brandedBannerCarruselUIModel);
        }
    }
}
