/*
 * Builds WorkOrderViewModel instances from a single MemberRepository provider. get() resolves that
 * provider on each call and hands the repository to newInstance, which only invokes the
 * constructor.
 */
package com.evdelin.gxwall.profile.workorder;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOrderViewModel_Factory implements Factory<WorkOrderViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  public WorkOrderViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorkOrderViewModel get() {
    // Resolving here rather than in the constructor delays the repository lookup until a view
    // model is actually requested.
    return newInstance(repositoryProvider.get());
  }

  public static WorkOrderViewModel_Factory create(Provider<MemberRepository> repositoryProvider) {
    return new WorkOrderViewModel_Factory(repositoryProvider);
  }

  public static WorkOrderViewModel newInstance(MemberRepository repository) {
    return new WorkOrderViewModel(repository);
  }
}
