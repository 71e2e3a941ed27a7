package com.evdelin.gxwall;

/**
 * ActivityC implements this, so DetailActivity's fields come from the activity component.
 */
public interface DetailActivity_GeneratedInjector {
  void injectDetailActivity(DetailActivity detailActivity);
}
