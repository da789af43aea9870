/*
 * Dagger factory for PendingBenefitsRenderer: one shared stateless factory is returned by
 * create(), and get() or newPendingBenefitsRenderer() builds a new renderer on each call, with
 * nothing to inject.
 */
package com.renretix.loyalties.adapters;

import dagger.internal.Factory;

public final class PendingBenefitsRenderer_Factory implements Factory<PendingBenefitsRenderer> {
  private static final PendingBenefitsRenderer_Factory INSTANCE = new PendingBenefitsRenderer_Factory();

  @Override
  public PendingBenefitsRenderer get() {
    return new PendingBenefitsRenderer();
  }

  public static PendingBenefitsRenderer_Factory create() {
    return INSTANCE;
  }

  public static PendingBenefitsRenderer newPendingBenefitsRenderer() {
    return new PendingBenefitsRenderer();
  }
}
