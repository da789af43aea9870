/*
 * Supplies BannerVerticalRenderer instances to Dagger through one shared, stateless factory; both
 * get and the static helper build a fresh renderer with the no-argument constructor.
 */
package com.renretix.listadapters;

import dagger.internal.Factory;

public final class BannerVerticalRenderer_Factory implements Factory<BannerVerticalRenderer> {
    private static final BannerVerticalRenderer_Factory INSTANCE = new BannerVerticalRenderer_Factory();

    public static BannerVerticalRenderer_Factory create() {
        return INSTANCE;
    }

    public static BannerVerticalRenderer newBannerVerticalRenderer() {
        return new BannerVerticalRenderer();
    }

    @Override
    public BannerVerticalRenderer get() {
        return new BannerVerticalRenderer();
    }
}
