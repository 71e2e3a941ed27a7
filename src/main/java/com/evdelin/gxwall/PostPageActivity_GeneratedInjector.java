/*
 * Injector interface whose single method fills PostPageActivity's dependencies; ActivityC
 * implements it.
 */
package com.evdelin.gxwall;

public interface PostPageActivity_GeneratedInjector {
  void injectPostPageActivity(PostPageActivity postPageActivity);
}
