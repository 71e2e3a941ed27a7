/*
 * Factory<Boolean> for the MessageSearchViewModel key flag. get() delegates to provide(), which
 * returns KeyModule.provide(). Being stateless, it is served by create() as a single instance
 * created on first use of the holder class.
 */
package com.evdelin.gxwall.message;

import dagger.internal.Factory;

public final class MessageSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MessageSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessageSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MessageSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
