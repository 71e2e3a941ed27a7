/*
 * Supplies DownloadViewModel instances, which take no dependencies. get() builds a new one on each
 * call through newInstance, while create() always returns the same factory.
 */
package com.evdelin.gxwall.profile.myrequirement.acceptance;

import dagger.internal.Factory;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  @Override
  public DownloadViewModel get() {
    return newInstance();
  }

  public static DownloadViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadViewModel newInstance() {
    return new DownloadViewModel();
  }

  /**
   * Holder idiom: the single factory is created on the first create() call.
   */
  private static final class InstanceHolder {
    private static final DownloadViewModel_Factory INSTANCE = new DownloadViewModel_Factory();
  }
}
