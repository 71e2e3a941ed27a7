/*
 * Supplies PostPageViewModel objects to Dagger. Each get() asks the held provider for a
 * MessageRepository and hands it to the view model constructor.
 */
package com.evdelin.gxwall.postpage;

import com.evdelin.gxwall.core.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostPageViewModel_Factory implements Factory<PostPageViewModel> {
  private final Provider<MessageRepository> repositoryProvider;

  public PostPageViewModel_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostPageViewModel get() {
    // Resolving the provider here, on each get() call, leaves repository scoping to whoever
    // supplied the provider.
    return newInstance(repositoryProvider.get());
  }

  public static PostPageViewModel_Factory create(Provider<MessageRepository> repositoryProvider) {
    return new PostPageViewModel_Factory(repositoryProvider);
  }

  /**
   * A static path that builds the view model directly from an existing repository, with no
   * provider involved.
   */
  public static PostPageViewModel newInstance(MessageRepository repository) {
    return new PostPageViewModel(repository);
  }
}
