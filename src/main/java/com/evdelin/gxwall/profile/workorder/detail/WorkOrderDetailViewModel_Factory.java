/*
 * Builds WorkOrderDetailViewModel instances for Dagger from three providers: the member
 * repository, the common repository and a Context. The factory only stores these providers. Each
 * get() resolves all three in constructor order and forwards them to newInstance. Callers that
 * already hold resolved values can use newInstance directly and skip the providers.
 */
package com.evdelin.gxwall.profile.workorder.detail;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOrderDetailViewModel_Factory implements Factory<WorkOrderDetailViewModel> {
  /**
   * Kept as a Provider rather than a resolved value, so each get() call makes its own request to
   * the graph.
   */
  private final Provider<MemberRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public WorkOrderDetailViewModel_Factory(Provider<MemberRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkOrderDetailViewModel get() {
    // Java evaluates arguments left to right, so the member repository is resolved first, then the
    // common repository, then the context. If any provider throws, the exception propagates and no
    // view model is created.
    return newInstance(repositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  public static WorkOrderDetailViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new WorkOrderDetailViewModel_Factory(repositoryProvider, commonRepositoryProvider, contextProvider);
  }

  public static WorkOrderDetailViewModel newInstance(MemberRepository repository,
      CommonRepository commonRepository, Context context) {
    return new WorkOrderDetailViewModel(repository, commonRepository, context);
  }
}
