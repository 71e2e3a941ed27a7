/*
 * Injector interface whose single method fills MainActivity's dependencies; ActivityC implements
 * it.
 */
package com.evdelin.gxwall;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
