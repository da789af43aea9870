/*
 * Supplies FavoritesContextWrapper instances through Dagger's Factory interface: one shared
 * stateless factory object whose get builds a fresh wrapper with the no-argument constructor on
 * every call.
 */
package com.renretix.favorites;

import dagger.internal.Factory;

public final class FavoritesContextWrapper_Factory implements Factory<FavoritesContextWrapper> {
  private static final FavoritesContextWrapper_Factory INSTANCE = new FavoritesContextWrapper_Factory();

  @Override
  public FavoritesContextWrapper get() {
    return newFavoritesContextWrapper();
  }

  public static FavoritesContextWrapper_Factory create() {
    return INSTANCE;
  }

  public static FavoritesContextWrapper newFavoritesContextWrapper() {
    return new FavoritesContextWrapper();
  }
}
