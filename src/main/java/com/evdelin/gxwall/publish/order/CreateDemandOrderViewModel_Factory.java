/*
 * Builds CreateDemandOrderViewModel instances for Dagger from a RequirementRepository, a Context
 * and a SavedStateHandle, each held as a provider. Nothing is resolved when the factory is
 * constructed. Each get() pulls one value from every provider in turn and passes them to
 * newInstance, which calls the view model constructor with the same three arguments.
 */
package com.evdelin.gxwall.publish.order;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.evdelin.gxwall.core.repository.RequirementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateDemandOrderViewModel_Factory implements Factory<CreateDemandOrderViewModel> {
  private final Provider<RequirementRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CreateDemandOrderViewModel_Factory(Provider<RequirementRepository> repositoryProvider,
      Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CreateDemandOrderViewModel get() {
    // Providers are queried on each call, so every get() yields a new view model with whatever
    // handle the SavedStateHandle provider supplies at that moment.
    return newInstance(repositoryProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  public static CreateDemandOrderViewModel_Factory create(
      Provider<RequirementRepository> repositoryProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CreateDemandOrderViewModel_Factory(repositoryProvider, contextProvider, savedStateHandleProvider);
  }

  public static CreateDemandOrderViewModel newInstance(RequirementRepository repository,
      Context context, SavedStateHandle savedStateHandle) {
    return new CreateDemandOrderViewModel(repository, context, savedStateHandle);
  }
}
