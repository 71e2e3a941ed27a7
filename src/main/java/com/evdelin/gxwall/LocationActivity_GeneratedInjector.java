/*
 * Injector interface whose single method fills LocationActivity's dependencies; ActivityC
 * implements it.
 */
package com.evdelin.gxwall;

public interface LocationActivity_GeneratedInjector {
  void injectLocationActivity(LocationActivity locationActivity);
}
