/*
 * Creates FavoritesViewHolderCreator through Dagger's Factory interface; create always returns the
 * same stateless factory, while each get builds a new creator with its no-argument constructor.
 */
package com.renretix.favorites.viewholders;

import dagger.internal.Factory;

public final class FavoritesViewHolderCreator_Factory implements Factory<FavoritesViewHolderCreator> {
  private static final FavoritesViewHolderCreator_Factory INSTANCE = new FavoritesViewHolderCreator_Factory();

  @Override
  public FavoritesViewHolderCreator get() {
    return newFavoritesViewHolderCreator();
  }

  public static FavoritesViewHolderCreator_Factory create() {
    return INSTANCE;
  }

  public static FavoritesViewHolderCreator newFavoritesViewHolderCreator() {
    return new FavoritesViewHolderCreator();
  }
}
