/*
 * Creates PayViewModel, whose constructor takes no arguments, so this factory holds no providers.
 * create() returns one shared factory from a lazy holder, yet each get() still builds a new view
 * model.
 */
package com.evdelin.gxwall.pay;

import dagger.internal.Factory;

public final class PayViewModel_Factory implements Factory<PayViewModel> {
  @Override
  public PayViewModel get() {
    return newInstance();
  }

  public static PayViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PayViewModel newInstance() {
    return new PayViewModel();
  }

  private static final class InstanceHolder {
    private static final PayViewModel_Factory INSTANCE = new PayViewModel_Factory();
  }
}
