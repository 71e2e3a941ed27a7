/*
 * Builds AcceptanceViewModel instances for Dagger from five providers: an order repository, a
 * common repository, a requirement repository, an Android Context and a TokenManager. The
 * constructor only stores the providers. Each get() calls all five in turn and passes the results
 * to newInstance, which invokes the view model constructor with them in the same order.
 */
package com.evdelin.gxwall.profile.myrequirement.acceptance;

import android.content.Context;

import com.evdelin.gxwall.core.data.manager.TokenManager;
import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.OrderRepository;
import com.evdelin.gxwall.core.repository.RequirementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptanceViewModel_Factory implements Factory<AcceptanceViewModel> {
  /**
   * Source of the order repository, passed as the first constructor argument and named repository
   * in newInstance.
   */
  private final Provider<OrderRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<RequirementRepository> requiremetRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public AcceptanceViewModel_Factory(Provider<OrderRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<RequirementRepository> requiremetRepositoryProvider,
      Provider<Context> contextProvider, Provider<TokenManager> tokenManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.requiremetRepositoryProvider = requiremetRepositoryProvider;
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AcceptanceViewModel get() {
    // All five providers are asked on every call rather than cached, so each new view model
    // receives whatever each provider returns at that moment. They are passed in the order the
    // AcceptanceViewModel constructor expects.
    return newInstance(repositoryProvider.get(), commonRepositoryProvider.get(), requiremetRepositoryProvider.get(), contextProvider.get(), tokenManagerProvider.get());
  }

  /**
   * Static entry point that wraps the five providers; it does the same as calling the constructor,
   * with the parameters in the same order.
   */
  public static AcceptanceViewModel_Factory create(
      Provider<OrderRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<RequirementRepository> requiremetRepositoryProvider,
      Provider<Context> contextProvider, Provider<TokenManager> tokenManagerProvider) {
    return new AcceptanceViewModel_Factory(repositoryProvider, commonRepositoryProvider, requiremetRepositoryProvider, contextProvider, tokenManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies already in hand, without going through
   * providers.
   */
  public static AcceptanceViewModel newInstance(OrderRepository repository,
      CommonRepository commonRepository, RequirementRepository requiremetRepository,
      Context context, TokenManager tokenManager) {
    return new AcceptanceViewModel(repository, commonRepository, requiremetRepository, context, tokenManager);
  }
}
