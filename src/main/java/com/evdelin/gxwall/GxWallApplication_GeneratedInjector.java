package com.evdelin.gxwall;

/**
 * SingletonC implements this, so GxWallApplication's fields come from the singleton component.
 */
public interface GxWallApplication_GeneratedInjector {
  void injectGxWallApplication(GxWallApplication gxWallApplication);
}
