/*
 * Wires the application's dependency graph with Dagger and Hilt. A root singleton component is
 * built from an ApplicationContextModule, and below it sit narrower components: activity-retained,
 * activity, fragment, view, view-with-fragment, ViewModel and service, each created by a small
 * builder that passes along references to its ancestors. The singleton owns the shared network
 * stack: one Gson, one TokenManager, one Retrofit built with an AuthInterceptor, and one API
 * object and repository per feature area, each cached after first use. The ViewModel component
 * builds a fresh ViewModel per request from those shared repositories, and the activity's factory
 * pairs that component's builder with a key map of the same ViewModel classes. Every provider
 * selects its recipe by an integer id in a SwitchingProvider switch, so provider fields, ids,
 * switch cases, map entries and class-name strings must all be changed together.
 */
package com.evdelin.gxwall;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.evdelin.gxwall.auth.ForgotPwdViewModel;
import com.evdelin.gxwall.auth.ForgotPwdViewModel_HiltModules;
import com.evdelin.gxwall.auth.LoginViewModel;
import com.evdelin.gxwall.auth.LoginViewModel_HiltModules;
import com.evdelin.gxwall.core.CommonUploadViewModel;
import com.evdelin.gxwall.core.CommonUploadViewModel_HiltModules;
import com.evdelin.gxwall.core.api.CommonApi;
import com.evdelin.gxwall.core.api.MemberApi;
import com.evdelin.gxwall.core.api.MessageApi;
import com.evdelin.gxwall.core.api.OrderApi;
import com.evdelin.gxwall.core.api.OrderSupplyApi;
import com.evdelin.gxwall.core.api.OrderTakeApi;
import com.evdelin.gxwall.core.api.OtherApi;
import com.evdelin.gxwall.core.api.RequirementApi;
import com.evdelin.gxwall.core.api.ResourcesApi;
import com.evdelin.gxwall.core.api.SupplyApi;
import com.evdelin.gxwall.core.data.interceptor.AuthInterceptor;
import com.evdelin.gxwall.core.data.manager.TokenManager;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideCommonApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideGsonFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideMemberApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideMessageApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideOrderApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideOrderSupplyApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideOrderTakeApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideOtherApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideRequirementApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideResourcesApiFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideRetrofitFactory;
import com.evdelin.gxwall.core.di.NetworkModule_ProvideSupplyApiFactory;
import com.evdelin.gxwall.core.location.LocationManager;
import com.evdelin.gxwall.core.location.LocationViewModel;
import com.evdelin.gxwall.core.location.LocationViewModel_HiltModules;
import com.evdelin.gxwall.core.privacy.PrivacyManager;
import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.MemberRepository;
import com.evdelin.gxwall.core.repository.MessageRepository;
import com.evdelin.gxwall.core.repository.OrderRepository;
import com.evdelin.gxwall.core.repository.OrderSupplyRepository;
import com.evdelin.gxwall.core.repository.OrderTakeRepository;
import com.evdelin.gxwall.core.repository.OtherRepository;
import com.evdelin.gxwall.core.repository.RequirementRepository;
import com.evdelin.gxwall.core.repository.ResourcesRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;
import com.evdelin.gxwall.demand.DemandViewModel;
import com.evdelin.gxwall.demand.DemandViewModel_HiltModules;
import com.evdelin.gxwall.demand.ShareViewModel;
import com.evdelin.gxwall.demand.ShareViewModel_HiltModules;
import com.evdelin.gxwall.demand.detail.DemandDetailViewModel;
import com.evdelin.gxwall.demand.detail.DemandDetailViewModel_HiltModules;
import com.evdelin.gxwall.message.MessageSearchViewModel;
import com.evdelin.gxwall.message.MessageSearchViewModel_HiltModules;
import com.evdelin.gxwall.message.MessageViewModel;
import com.evdelin.gxwall.message.MessageViewModel_HiltModules;
import com.evdelin.gxwall.pay.PayViewModel;
import com.evdelin.gxwall.pay.PayViewModel_HiltModules;
import com.evdelin.gxwall.pay.supply.SupplyOrderViewModel;
import com.evdelin.gxwall.pay.supply.SupplyOrderViewModel_HiltModules;
import com.evdelin.gxwall.postpage.PostPageViewModel;
import com.evdelin.gxwall.postpage.PostPageViewModel_HiltModules;
import com.evdelin.gxwall.profile.ProfileViewModel;
import com.evdelin.gxwall.profile.ProfileViewModel_HiltModules;
import com.evdelin.gxwall.profile.about.AboutViewModel;
import com.evdelin.gxwall.profile.about.AboutViewModel_HiltModules;
import com.evdelin.gxwall.profile.article.ArticleDetailViewModel;
import com.evdelin.gxwall.profile.article.ArticleDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.commissionsum.CommissionSumViewModel;
import com.evdelin.gxwall.profile.commissionsum.CommissionSumViewModel_HiltModules;
import com.evdelin.gxwall.profile.exchange.ExchangeViewModel;
import com.evdelin.gxwall.profile.exchange.ExchangeViewModel_HiltModules;
import com.evdelin.gxwall.profile.help.HelpViewModel;
import com.evdelin.gxwall.profile.help.HelpViewModel_HiltModules;
import com.evdelin.gxwall.profile.mybought.MyBoughtViewModel;
import com.evdelin.gxwall.profile.mybought.MyBoughtViewModel_HiltModules;
import com.evdelin.gxwall.profile.mybought.detail.RefundViewModel;
import com.evdelin.gxwall.profile.mybought.detail.RefundViewModel_HiltModules;
import com.evdelin.gxwall.profile.myordertake.MyOrderTakeViewModel;
import com.evdelin.gxwall.profile.myordertake.MyOrderTakeViewModel_HiltModules;
import com.evdelin.gxwall.profile.myordertake.acceptance.OrderAcceptanceViewModel;
import com.evdelin.gxwall.profile.myordertake.acceptance.OrderAcceptanceViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.MyRequirementViewModel;
import com.evdelin.gxwall.profile.myrequirement.MyRequirementViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.acceptance.AcceptanceViewModel;
import com.evdelin.gxwall.profile.myrequirement.acceptance.AcceptanceViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.acceptance.DownloadViewModel;
import com.evdelin.gxwall.profile.myrequirement.acceptance.DownloadViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.arbitration.ArbitrationViewModel;
import com.evdelin.gxwall.profile.myrequirement.arbitration.ArbitrationViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.connect.ConnectScreenViewModel;
import com.evdelin.gxwall.profile.myrequirement.connect.ConnectScreenViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailViewModel;
import com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.express.ExpressViewModel;
import com.evdelin.gxwall.profile.myrequirement.express.ExpressViewModel_HiltModules;
import com.evdelin.gxwall.profile.mysold.MySoldViewModel;
import com.evdelin.gxwall.profile.mysold.MySoldViewModel_HiltModules;
import com.evdelin.gxwall.profile.mysold.detail.SoldDetailViewModel;
import com.evdelin.gxwall.profile.mysold.detail.SoldDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.mysupply.MySupplyViewModel;
import com.evdelin.gxwall.profile.mysupply.MySupplyViewModel_HiltModules;
import com.evdelin.gxwall.profile.promotion.PromotionViewModel;
import com.evdelin.gxwall.profile.promotion.PromotionViewModel_HiltModules;
import com.evdelin.gxwall.profile.promotion.detail.PromotionDetailViewModel;
import com.evdelin.gxwall.profile.promotion.detail.PromotionDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.recharge.RechargeViewModel;
import com.evdelin.gxwall.profile.recharge.RechargeViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.SettingsViewModel;
import com.evdelin.gxwall.profile.settings.SettingsViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.address.AddressViewModel;
import com.evdelin.gxwall.profile.settings.address.AddressViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.address.EditAddressViewModel;
import com.evdelin.gxwall.profile.settings.address.EditAddressViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.certification.CertificationViewModel;
import com.evdelin.gxwall.profile.settings.certification.CertificationViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.certification.RealNameAuthViewModel;
import com.evdelin.gxwall.profile.settings.certification.RealNameAuthViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.nickname.ModifyNicknameViewModel;
import com.evdelin.gxwall.profile.settings.nickname.ModifyNicknameViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.phone.ModifyPhoneViewModel;
import com.evdelin.gxwall.profile.settings.phone.ModifyPhoneViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.withdraw.WithdrawAccountViewModel;
import com.evdelin.gxwall.profile.settings.withdraw.WithdrawAccountViewModel_HiltModules;
import com.evdelin.gxwall.profile.shakenumber.ShakeNumberViewModel;
import com.evdelin.gxwall.profile.shakenumber.ShakeNumberViewModel_HiltModules;
import com.evdelin.gxwall.profile.swap.SwapViewModel;
import com.evdelin.gxwall.profile.swap.SwapViewModel_HiltModules;
import com.evdelin.gxwall.profile.withdraw.WithdrawViewModel;
import com.evdelin.gxwall.profile.withdraw.WithdrawViewModel_HiltModules;
import com.evdelin.gxwall.profile.workorder.WorkOrderViewModel;
import com.evdelin.gxwall.profile.workorder.WorkOrderViewModel_HiltModules;
import com.evdelin.gxwall.profile.workorder.detail.WorkOrderDetailViewModel;
import com.evdelin.gxwall.profile.workorder.detail.WorkOrderDetailViewModel_HiltModules;
import com.evdelin.gxwall.publish.PublishViewModel;
import com.evdelin.gxwall.publish.PublishViewModel_HiltModules;
import com.evdelin.gxwall.publish.SearchAddressViewModel;
import com.evdelin.gxwall.publish.SearchAddressViewModel_HiltModules;
import com.evdelin.gxwall.publish.demand.AddDemandScreenViewModel;
import com.evdelin.gxwall.publish.demand.AddDemandScreenViewModel_HiltModules;
import com.evdelin.gxwall.publish.order.CreateDemandOrderViewModel;
import com.evdelin.gxwall.publish.order.CreateDemandOrderViewModel_HiltModules;
import com.evdelin.gxwall.publish.supply.AddSupplyScreenViewModel;
import com.evdelin.gxwall.publish.supply.AddSupplyScreenViewModel_HiltModules;
import com.evdelin.gxwall.report.ReportViewModel;
import com.evdelin.gxwall.report.ReportViewModel_HiltModules;
import com.evdelin.gxwall.search.SearchViewModel;
import com.evdelin.gxwall.search.SearchViewModel_HiltModules;
import com.evdelin.gxwall.supply.SupplyViewModel;
import com.evdelin.gxwall.supply.SupplyViewModel_HiltModules;
import com.evdelin.gxwall.supply.detail.SupplyDetailViewModel;
import com.evdelin.gxwall.supply.detail.SupplyDetailViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Entry point of the graph: it exposes only the static builder(), and every component and builder
 * type is a private nested class reachable from it. The unchecked and rawtypes suppressions cover
 * the (T) casts inside each SwitchingProvider and the raw Provider casts used to fill the
 * ViewModel map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation"
})
public final class DaggerGxWallApplication_HiltComponents_SingletonC {
  // Private, so the outer class is never instantiated; it only groups builder() and the nested
  // component types.
  private DaggerGxWallApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a new Builder, and each build() makes a new root with its own cached
  // providers. Two graphs built this way share no Retrofit, TokenManager or repository.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one module the root needs. Calling applicationContextModule twice keeps the last
  // value; build() may be called more than once, each time producing a separate root graph.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called; build() refuses to continue while it is
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Supplies the Application and Context that TokenManager, LocationManager, PrivacyManager
     * (through context()) and many ViewModels depend on.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument throws NullPointerException here, at the call site, instead of surfacing
      // later when a provider first reads the module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public GxWallApplication_HiltComponents.SingletonC build() {
      // If the setter was never called this throws IllegalStateException naming
      // ApplicationContextModule, so a missing module fails at build time rather than deep inside
      // the first provider that needs a Context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The root is fully wired when this returns, but no network or repository object exists yet;
      // they are created on first request.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Root component implementation. It keeps 24 cached providers (ids 0 to 23) for the network
  // stack, the repositories and PrivacyManager, plus uncached helpers for Context, LocationManager
  // and AuthInterceptor. Child components and SwitchingProviders reach these fields directly
  // through a SingletonCImpl reference, which is why the fields are private but still read from
  // the nested classes.
  private static final class SingletonCImpl extends GxWallApplication_HiltComponents.SingletonC {
    /**
     * Kept after construction because several recipes read it lazily: TokenManager,
     * locationManager(), context() and three ViewModel recipes all go back to this module each
     * time they run.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * The same object as this, stored under a name so it can be handed to every SwitchingProvider
     * and child builder. They use it to read the cached providers at call time.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every provider field below is assigned exactly once in initialize and read later by
     * SwitchingProvider.get. A get issued before the constructor finished would see null fields,
     * so nothing may ask the graph for objects until build() has returned.
     */
    private Provider<TokenManager> tokenManagerProvider;

    /**
     * Gson, id 4. Read by the Retrofit recipe, by gson() and by the ShareViewModel recipe, all of
     * which receive the same cached instance.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Retrofit, id 2. All ten API recipes read this one provider, so they all share one Retrofit
     * and the one AuthInterceptor it was built with.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * MemberApi, id 1. Read only by the MemberRepository recipe.
     */
    private Provider<MemberApi> provideMemberApiProvider;

    /**
     * MemberRepository, id 0. Returned by memberRepository() and read by many ViewModel recipes,
     * among them Login, Profile, Settings, Address and WorkOrder. Its first get pulls in
     * MemberApi, Retrofit, TokenManager and Gson.
     */
    private Provider<MemberRepository> memberRepositoryProvider;

    private Provider<MessageApi> provideMessageApiProvider;

    /**
     * MessageRepository, id 5. Returned by messageRepository() and read by the MessageSearch,
     * Message and PostPage ViewModel recipes.
     */
    private Provider<MessageRepository> messageRepositoryProvider;

    /**
     * PrivacyManager, id 7. It has no network dependency and is reached here only through
     * privacyManager().
     */
    private Provider<PrivacyManager> privacyManagerProvider;

    private Provider<OtherApi> provideOtherApiProvider;

    /**
     * OtherRepository, id 8. Read by the About, ArticleDetail, DemandDetail, Help, Share and
     * SupplyDetail ViewModel recipes.
     */
    private Provider<OtherRepository> otherRepositoryProvider;

    private Provider<OrderApi> provideOrderApiProvider;

    /**
     * OrderRepository, id 10. Read by the Acceptance, Arbitration, ConnectScreen, Express and
     * OrderAcceptance ViewModel recipes.
     */
    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<CommonApi> provideCommonApiProvider;

    /**
     * CommonRepository, id 12. Among the most widely read repositories, for example by the upload,
     * report, publish, refund and several detail ViewModels.
     */
    private Provider<CommonRepository> commonRepositoryProvider;

    private Provider<RequirementApi> provideRequirementApiProvider;

    /**
     * RequirementRepository, id 14. Read by the demand-side ViewModels, for example Demand,
     * DemandDetail, AddDemandScreen, CreateDemandOrder, MyRequirement and Search.
     */
    private Provider<RequirementRepository> requirementRepositoryProvider;

    private Provider<SupplyApi> provideSupplyApiProvider;

    /**
     * SupplyRepository, id 16. Read by the supply-side ViewModels, for example Supply,
     * SupplyDetail, AddSupplyScreen, MySupply, MyBought, MySold and Search.
     */
    private Provider<SupplyRepository> supplyRepositoryProvider;

    private Provider<OrderSupplyApi> provideOrderSupplyApiProvider;

    /**
     * OrderSupplyRepository, id 18. Read by the Address, MyBought, MySold, Refund, SoldDetail,
     * SupplyDetail and SupplyOrder ViewModel recipes.
     */
    private Provider<OrderSupplyRepository> orderSupplyRepositoryProvider;

    private Provider<OrderTakeApi> provideOrderTakeApiProvider;

    /**
     * OrderTakeRepository, id 20. Read by the DemandDetail, MyOrderTake and MyRequirementDetail
     * ViewModel recipes.
     */
    private Provider<OrderTakeRepository> orderTakeRepositoryProvider;

    private Provider<ResourcesApi> provideResourcesApiProvider;

    /**
     * ResourcesRepository, id 22. Read by the Exchange, Recharge, Swap and Withdraw ViewModel
     * recipes.
     */
    private Provider<ResourcesRepository> resourcesRepositoryProvider;

    /**
     * The module is stored before initialize runs. Recipes such as TokenManager's read
     * singletonCImpl.applicationContextModule when they execute, and that field must already be
     * set by then.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // When this returns every provider field is non-null, but nothing has been created, because
      // DoubleCheck defers each SwitchingProvider.get until the first request.
      initialize(applicationContextModuleParam);

    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck.provider, which runs the recipe once, caches the
     * result and returns it on every later get; its locking keeps concurrent first calls from
     * producing two instances. Assignment order does not fix creation order, since recipes reach
     * other providers only when get runs. Example: the first memberRepositoryProvider.get() runs
     * id 0, which asks id 1 for MemberApi; that asks id 2 for Retrofit, which calls
     * authInterceptor() and so creates TokenManager (id 3), then Gson (id 4).
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Cached once per graph. The AuthInterceptor inside Retrofit, MemberRepository and
      // AcceptanceViewModel all receive this same TokenManager object.
      this.tokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 3));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 4));
      // Caching Retrofit here is what makes every API share one instance; without DoubleCheck each
      // API recipe would build its own Retrofit and its own AuthInterceptor.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideMemberApiProvider = DoubleCheck.provider(new SwitchingProvider<MemberApi>(singletonCImpl, 1));
      // Ids are numbered in first-use order of the dependency chain rather than in field order,
      // which is why the repository has id 0 while its API has id 1.
      this.memberRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MemberRepository>(singletonCImpl, 0));
      // From here the fields come in API/repository pairs. Each repository's id is one less than
      // its API's id, for example MessageRepository 5 with MessageApi 6.
      this.provideMessageApiProvider = DoubleCheck.provider(new SwitchingProvider<MessageApi>(singletonCImpl, 6));
      this.messageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageRepository>(singletonCImpl, 5));
      // PrivacyManager sits between the pairs because its recipe needs only context(), not
      // Retrofit.
      this.privacyManagerProvider = DoubleCheck.provider(new SwitchingProvider<PrivacyManager>(singletonCImpl, 7));
      this.provideOtherApiProvider = DoubleCheck.provider(new SwitchingProvider<OtherApi>(singletonCImpl, 9));
      this.otherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OtherRepository>(singletonCImpl, 8));
      this.provideOrderApiProvider = DoubleCheck.provider(new SwitchingProvider<OrderApi>(singletonCImpl, 11));
      this.orderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderRepository>(singletonCImpl, 10));
      this.provideCommonApiProvider = DoubleCheck.provider(new SwitchingProvider<CommonApi>(singletonCImpl, 13));
      this.commonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommonRepository>(singletonCImpl, 12));
      this.provideRequirementApiProvider = DoubleCheck.provider(new SwitchingProvider<RequirementApi>(singletonCImpl, 15));
      this.requirementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RequirementRepository>(singletonCImpl, 14));
      this.provideSupplyApiProvider = DoubleCheck.provider(new SwitchingProvider<SupplyApi>(singletonCImpl, 17));
      this.supplyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SupplyRepository>(singletonCImpl, 16));
      this.provideOrderSupplyApiProvider = DoubleCheck.provider(new SwitchingProvider<OrderSupplyApi>(singletonCImpl, 19));
      this.orderSupplyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderSupplyRepository>(singletonCImpl, 18));
      this.provideOrderTakeApiProvider = DoubleCheck.provider(new SwitchingProvider<OrderTakeApi>(singletonCImpl, 21));
      this.orderTakeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderTakeRepository>(singletonCImpl, 20));
      this.provideResourcesApiProvider = DoubleCheck.provider(new SwitchingProvider<ResourcesApi>(singletonCImpl, 23));
      // Last of the 24 cached providers; any new singleton binding needs the next free id, 24, and
      // a matching case in the switch below.
      this.resourcesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ResourcesRepository>(singletonCImpl, 22));
    }

    /**
     * The body is empty, so nothing from this graph is set on the application object and the call
     * has no effect.
     */
    @Override
    public void injectGxWallApplication(GxWallApplication gxWallApplication) {
    }

    /**
     * Returns an empty set, so this graph contributes no value for the fragment Context option
     * Hilt reads through this method. The set is immutable, so callers cannot add to it.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Returns a new builder on each call; the retained component itself is created only when that
     * builder receives a SavedStateHandleHolder and build() is called.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a new service builder on each call, bound to this root so services reach the same
     * cached singletons as activities.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Entry point for code outside the ViewModel graph. It returns the same cached
     * MemberRepository that the ViewModel recipes receive, and the first call of either kind
     * triggers the whole MemberApi, Retrofit, TokenManager and Gson chain.
     */
    @Override
    public MemberRepository memberRepository() {
      return memberRepositoryProvider.get();
    }

    /**
     * Same cached Gson that the Retrofit factory and ShareViewModel receive; the first call
     * creates it without building Retrofit.
     */
    @Override
    public Gson gson() {
      return provideGsonProvider.get();
    }

    /**
     * Not cached. Each call constructs a new LocationManager with ApplicationContextModule's
     * Context, so two callers, or a direct caller and a LocationViewModel, never share one
     * instance.
     */
    @Override
    public LocationManager locationManager() {
      return new LocationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Returns the cached MessageRepository; the first call also creates MessageApi and, if it does
     * not yet exist, the Retrofit chain.
     */
    @Override
    public MessageRepository messageRepository() {
      return messageRepositoryProvider.get();
    }

    /**
     * Returns the cached PrivacyManager, built from context() on the first call.
     */
    @Override
    public PrivacyManager privacyManager() {
      return privacyManagerProvider.get();
    }

    /**
     * Context for PrivacyManager and most ViewModels: it passes the module's Application through
     * AppModule_ProvideContextFactory on every call, with no caching here. TokenManager,
     * LocationManager and the RealNameAuth, Settings and Share ViewModels instead take
     * ApplicationContextModule's own Context, so a change to AppModule's provideContext reaches
     * only the first group.
     */
    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Wraps the cached TokenManager in a new AuthInterceptor on each call. Its only caller is the
     * Retrofit recipe, id 2, whose result DoubleCheck caches, so the interceptor built for that
     * Retrofit is the one all APIs go through.
     */
    private AuthInterceptor authInterceptor() {
      return new AuthInterceptor(tokenManagerProvider.get());
    }

    /**
     * One class serves all 24 singleton bindings; the id chosen at construction selects the recipe
     * inside get. The type parameter is not checked against the id, so pairing an id with the
     * wrong field compiles and only fails with ClassCastException where the result is used.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Read at get time rather than captured values, so a recipe always sees the current provider
       * fields of its root.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Between 0 and 23, fixed at construction; the id-to-type pairing is the one written in
       * initialize.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case resolves its dependencies through singletonCImpl's cached providers when it
        // runs. A recipe may therefore name a provider assigned later in initialize, as id 2 does
        // with ids 3 and 4.
        switch (id) {
          case 0: // com.evdelin.gxwall.core.repository.MemberRepository 
          // The only repository with a second dependency: it receives the same TokenManager that
          // the AuthInterceptor inside Retrofit holds.
          return (T) new MemberRepository(singletonCImpl.provideMemberApiProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 1: // com.evdelin.gxwall.core.api.MemberApi 
          // Each API recipe, here and below, asks for the shared Retrofit, so the first API
          // request of any kind builds Retrofit and its interceptor.
          return (T) NetworkModule_ProvideMemberApiFactory.provideMemberApi(singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          // Java evaluates arguments left to right, so on the first Retrofit request
          // authInterceptor() runs first and creates TokenManager (id 3), then Gson (id 4) is
          // created.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.authInterceptor(), singletonCImpl.provideGsonProvider.get());

          case 3: // com.evdelin.gxwall.core.data.manager.TokenManager 
          // Uses ApplicationContextModule's Context directly, not context(); this is one of the
          // lazy reads of applicationContextModule that needs the field set in the constructor.
          return (T) new TokenManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.google.gson.Gson 
          // No dependencies, so gson() can be served without touching Retrofit or TokenManager.
          return (T) NetworkModule_ProvideGsonFactory.provideGson();

          case 5: // com.evdelin.gxwall.core.repository.MessageRepository 
          // This and every later repository recipe takes only its API object; each API in turn
          // comes from the shared Retrofit.
          return (T) new MessageRepository(singletonCImpl.provideMessageApiProvider.get());

          case 6: // com.evdelin.gxwall.core.api.MessageApi 
          return (T) NetworkModule_ProvideMessageApiFactory.provideMessageApi(singletonCImpl.provideRetrofitProvider.get());

          case 7: // com.evdelin.gxwall.core.privacy.PrivacyManager 
          // Built from context(), so it follows AppModule's choice of Context rather than
          // ApplicationContextModule's.
          return (T) new PrivacyManager(singletonCImpl.context());

          case 8: // com.evdelin.gxwall.core.repository.OtherRepository 
          return (T) new OtherRepository(singletonCImpl.provideOtherApiProvider.get());

          case 9: // com.evdelin.gxwall.core.api.OtherApi 
          return (T) NetworkModule_ProvideOtherApiFactory.provideOtherApi(singletonCImpl.provideRetrofitProvider.get());

          case 10: // com.evdelin.gxwall.core.repository.OrderRepository 
          return (T) new OrderRepository(singletonCImpl.provideOrderApiProvider.get());

          case 11: // com.evdelin.gxwall.core.api.OrderApi 
          return (T) NetworkModule_ProvideOrderApiFactory.provideOrderApi(singletonCImpl.provideRetrofitProvider.get());

          case 12: // com.evdelin.gxwall.core.repository.CommonRepository 
          return (T) new CommonRepository(singletonCImpl.provideCommonApiProvider.get());

          case 13: // com.evdelin.gxwall.core.api.CommonApi 
          return (T) NetworkModule_ProvideCommonApiFactory.provideCommonApi(singletonCImpl.provideRetrofitProvider.get());

          case 14: // com.evdelin.gxwall.core.repository.RequirementRepository 
          return (T) new RequirementRepository(singletonCImpl.provideRequirementApiProvider.get());

          case 15: // com.evdelin.gxwall.core.api.RequirementApi 
          return (T) NetworkModule_ProvideRequirementApiFactory.provideRequirementApi(singletonCImpl.provideRetrofitProvider.get());

          case 16: // com.evdelin.gxwall.core.repository.SupplyRepository 
          return (T) new SupplyRepository(singletonCImpl.provideSupplyApiProvider.get());

          case 17: // com.evdelin.gxwall.core.api.SupplyApi 
          return (T) NetworkModule_ProvideSupplyApiFactory.provideSupplyApi(singletonCImpl.provideRetrofitProvider.get());

          case 18: // com.evdelin.gxwall.core.repository.OrderSupplyRepository 
          return (T) new OrderSupplyRepository(singletonCImpl.provideOrderSupplyApiProvider.get());

          case 19: // com.evdelin.gxwall.core.api.OrderSupplyApi 
          return (T) NetworkModule_ProvideOrderSupplyApiFactory.provideOrderSupplyApi(singletonCImpl.provideRetrofitProvider.get());

          case 20: // com.evdelin.gxwall.core.repository.OrderTakeRepository 
          return (T) new OrderTakeRepository(singletonCImpl.provideOrderTakeApiProvider.get());

          case 21: // com.evdelin.gxwall.core.api.OrderTakeApi 
          return (T) NetworkModule_ProvideOrderTakeApiFactory.provideOrderTakeApi(singletonCImpl.provideRetrofitProvider.get());

          case 22: // com.evdelin.gxwall.core.repository.ResourcesRepository 
          return (T) new ResourcesRepository(singletonCImpl.provideResourcesApiProvider.get());

          case 23: // com.evdelin.gxwall.core.api.ResourcesApi 
          return (T) NetworkModule_ProvideResourcesApiFactory.provideResourcesApi(singletonCImpl.provideRetrofitProvider.get());

          // Reached only for an id outside 0 to 23. The AssertionError carries the bad id, which
          // points to a mismatch between initialize and this switch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the SavedStateHandleHolder that a retained component requires; created by
  // SingletonCImpl.retainedComponentBuilder with the root already attached.
  private static final class ActivityRetainedCBuilder implements GxWallApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder is called; build() refuses to continue while it is null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException immediately. A second call replaces the first
      // value.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public GxWallApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException naming SavedStateHandleHolder if it was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() makes a new retained component with its own lifecycle provider, attached to
      // the same root.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Middle layer between the root and the activity and ViewModel components. Its only own binding
  // is the ActivityRetainedLifecycle, cached per instance; child builders receive both this and
  // the root so they can reach either layer's providers.
  private static final class ActivityRetainedCImpl extends GxWallApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * The same object as this, passed to ActivityCBuilder and to this component's
     * SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Builds the retained layer over the given root; the holder is passed on to initialize.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck gives one ActivityRetainedLifecycle per retained component, so repeated
      // getActivityRetainedLifecycle calls on the same component return the same object, while a
      // second retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new ActivityCBuilder per call; activity components built through it share this retained
      // component and therefore its lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the factory; later calls return the cached
      // one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same switching scheme as the root's, but with a single recipe, id 0. It keeps both parent
     * references so further cases could reach either layer.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The factory takes no arguments; the result is cached by the DoubleCheck wrapper set up
          // in initialize.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails here with the id in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the Activity required for an activity component; created by ActivityRetainedCImpl
  // with both parent layers attached.
  private static final class ActivityCBuilder implements GxWallApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity is called; build() refuses to continue while it is null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity throws NullPointerException immediately; a second call replaces the first
      // value.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GxWallApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity if the setter was never used.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Activity-level component. It hands out fragment and view builders and supplies the ViewModel
  // factory inputs, the key map and a ViewModelCBuilder, that Hilt uses to create ViewModels for
  // this activity.
  private static final class ActivityCImpl extends GxWallApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The same object as this, handed to fragment and view builders so their components can
     * delegate back here.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Keeps only the two parent references; the Activity is checked by the builder but not stored
     * here.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The four inject methods have empty bodies, so nothing from this graph is set on these
     * activities and calling any of them has no effect.
     */
    @Override
    public void injectDetailActivity(DetailActivity detailActivity) {
    }

    @Override
    public void injectLocationActivity(LocationActivity locationActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectPostPageActivity(PostPageActivity postPageActivity) {
    }

    /**
     * Pairs the set of ViewModel classes this graph can build (getViewModelKeys) with a new
     * ViewModelCBuilder tied to this activity's retained component. The keys tell Hilt's factory
     * which classes belong to this graph, and the builder lets it make one ViewModel component per
     * creation. Both the map and the builder are rebuilt on every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call; fragment components built from it share this activity component
      // and its parents.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new builder per call; view components built from it share this activity component and
      // its parents.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builds a map of 57 entries from ViewModel class name to the Boolean that each
     * KeyModule.provide() returns. LazyClassKeyMap lets callers look it up with a Class while the
     * entries stay keyed by name strings. This key set must list the same classes as
     * ViewModelCImpl.getHiltViewModelMap, and adding a ViewModel means adding it to both.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // 57 is the expected entry count given to newMapBuilder. Entries follow alphabetical order
      // of simple class name, which matches the provider ids 0 to 56 in ViewModelCImpl; the order
      // has no effect on lookup.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(57).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_about_AboutViewModel, AboutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_acceptance_AcceptanceViewModel, AcceptanceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_demand_AddDemandScreenViewModel, AddDemandScreenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_supply_AddSupplyScreenViewModel, AddSupplyScreenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_address_AddressViewModel, AddressViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_arbitration_ArbitrationViewModel, ArbitrationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_article_ArticleDetailViewModel, ArticleDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_certification_CertificationViewModel, CertificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_commissionsum_CommissionSumViewModel, CommissionSumViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_core_CommonUploadViewModel, CommonUploadViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_connect_ConnectScreenViewModel, ConnectScreenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_order_CreateDemandOrderViewModel, CreateDemandOrderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_demand_detail_DemandDetailViewModel, DemandDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_demand_DemandViewModel, DemandViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_acceptance_DownloadViewModel, DownloadViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_address_EditAddressViewModel, EditAddressViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_exchange_ExchangeViewModel, ExchangeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_express_ExpressViewModel, ExpressViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_auth_ForgotPwdViewModel, ForgotPwdViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_help_HelpViewModel, HelpViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_core_location_LocationViewModel, LocationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_auth_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_message_MessageSearchViewModel, MessageSearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_message_MessageViewModel, MessageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_nickname_ModifyNicknameViewModel, ModifyNicknameViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_phone_ModifyPhoneViewModel, ModifyPhoneViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mybought_MyBoughtViewModel, MyBoughtViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myordertake_MyOrderTakeViewModel, MyOrderTakeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_detail_MyRequirementDetailViewModel, MyRequirementDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_MyRequirementViewModel, MyRequirementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mysold_MySoldViewModel, MySoldViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mysupply_MySupplyViewModel, MySupplyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myordertake_acceptance_OrderAcceptanceViewModel, OrderAcceptanceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_pay_PayViewModel, PayViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_postpage_PostPageViewModel, PostPageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_promotion_detail_PromotionDetailViewModel, PromotionDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_promotion_PromotionViewModel, PromotionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_PublishViewModel, PublishViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_certification_RealNameAuthViewModel, RealNameAuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_recharge_RechargeViewModel, RechargeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mybought_detail_RefundViewModel, RefundViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_report_ReportViewModel, ReportViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_SearchAddressViewModel, SearchAddressViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_search_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_shakenumber_ShakeNumberViewModel, ShakeNumberViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_demand_ShareViewModel, ShareViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mysold_detail_SoldDetailViewModel, SoldDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_supply_detail_SupplyDetailViewModel, SupplyDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_pay_supply_SupplyOrderViewModel, SupplyOrderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_supply_SupplyViewModel, SupplyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_swap_SwapViewModel, SwapViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_withdraw_WithdrawAccountViewModel, WithdrawAccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_withdraw_WithdrawViewModel, WithdrawViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_workorder_detail_WorkOrderDetailViewModel, WorkOrderDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_workorder_WorkOrderViewModel, WorkOrderViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call, attached to this activity's root and retained component. Each
      // ViewModel component it builds gets its own SavedStateHandle and lifecycle.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      /**
       * The order of these string fields is not alphabetical and carries no meaning; only the
       * pairing of field name to class-name string matters.
       */
      static String com_evdelin_gxwall_profile_settings_phone_ModifyPhoneViewModel = "com.evdelin.gxwall.profile.settings.phone.ModifyPhoneViewModel";

      static String com_evdelin_gxwall_profile_mysold_detail_SoldDetailViewModel = "com.evdelin.gxwall.profile.mysold.detail.SoldDetailViewModel";

      static String com_evdelin_gxwall_profile_mybought_detail_RefundViewModel = "com.evdelin.gxwall.profile.mybought.detail.RefundViewModel";

      static String com_evdelin_gxwall_message_MessageSearchViewModel = "com.evdelin.gxwall.message.MessageSearchViewModel";

      static String com_evdelin_gxwall_profile_mysupply_MySupplyViewModel = "com.evdelin.gxwall.profile.mysupply.MySupplyViewModel";

      static String com_evdelin_gxwall_profile_promotion_detail_PromotionDetailViewModel = "com.evdelin.gxwall.profile.promotion.detail.PromotionDetailViewModel";

      static String com_evdelin_gxwall_publish_SearchAddressViewModel = "com.evdelin.gxwall.publish.SearchAddressViewModel";

      static String com_evdelin_gxwall_profile_withdraw_WithdrawViewModel = "com.evdelin.gxwall.profile.withdraw.WithdrawViewModel";

      static String com_evdelin_gxwall_demand_ShareViewModel = "com.evdelin.gxwall.demand.ShareViewModel";

      static String com_evdelin_gxwall_profile_settings_certification_RealNameAuthViewModel = "com.evdelin.gxwall.profile.settings.certification.RealNameAuthViewModel";

      static String com_evdelin_gxwall_profile_help_HelpViewModel = "com.evdelin.gxwall.profile.help.HelpViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_MyRequirementViewModel = "com.evdelin.gxwall.profile.myrequirement.MyRequirementViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_acceptance_AcceptanceViewModel = "com.evdelin.gxwall.profile.myrequirement.acceptance.AcceptanceViewModel";

      static String com_evdelin_gxwall_profile_mysold_MySoldViewModel = "com.evdelin.gxwall.profile.mysold.MySoldViewModel";

      static String com_evdelin_gxwall_profile_settings_address_AddressViewModel = "com.evdelin.gxwall.profile.settings.address.AddressViewModel";

      static String com_evdelin_gxwall_pay_supply_SupplyOrderViewModel = "com.evdelin.gxwall.pay.supply.SupplyOrderViewModel";

      static String com_evdelin_gxwall_pay_PayViewModel = "com.evdelin.gxwall.pay.PayViewModel";

      static String com_evdelin_gxwall_profile_workorder_WorkOrderViewModel = "com.evdelin.gxwall.profile.workorder.WorkOrderViewModel";

      static String com_evdelin_gxwall_profile_settings_nickname_ModifyNicknameViewModel = "com.evdelin.gxwall.profile.settings.nickname.ModifyNicknameViewModel";

      static String com_evdelin_gxwall_profile_shakenumber_ShakeNumberViewModel = "com.evdelin.gxwall.profile.shakenumber.ShakeNumberViewModel";

      static String com_evdelin_gxwall_profile_settings_withdraw_WithdrawAccountViewModel = "com.evdelin.gxwall.profile.settings.withdraw.WithdrawAccountViewModel";

      static String com_evdelin_gxwall_supply_SupplyViewModel = "com.evdelin.gxwall.supply.SupplyViewModel";

      static String com_evdelin_gxwall_profile_commissionsum_CommissionSumViewModel = "com.evdelin.gxwall.profile.commissionsum.CommissionSumViewModel";

      static String com_evdelin_gxwall_profile_about_AboutViewModel = "com.evdelin.gxwall.profile.about.AboutViewModel";

      static String com_evdelin_gxwall_profile_swap_SwapViewModel = "com.evdelin.gxwall.profile.swap.SwapViewModel";

      static String com_evdelin_gxwall_supply_detail_SupplyDetailViewModel = "com.evdelin.gxwall.supply.detail.SupplyDetailViewModel";

      static String com_evdelin_gxwall_search_SearchViewModel = "com.evdelin.gxwall.search.SearchViewModel";

      static String com_evdelin_gxwall_publish_order_CreateDemandOrderViewModel = "com.evdelin.gxwall.publish.order.CreateDemandOrderViewModel";

      static String com_evdelin_gxwall_demand_detail_DemandDetailViewModel = "com.evdelin.gxwall.demand.detail.DemandDetailViewModel";

      static String com_evdelin_gxwall_profile_recharge_RechargeViewModel = "com.evdelin.gxwall.profile.recharge.RechargeViewModel";

      static String com_evdelin_gxwall_publish_PublishViewModel = "com.evdelin.gxwall.publish.PublishViewModel";

      static String com_evdelin_gxwall_profile_exchange_ExchangeViewModel = "com.evdelin.gxwall.profile.exchange.ExchangeViewModel";

      static String com_evdelin_gxwall_message_MessageViewModel = "com.evdelin.gxwall.message.MessageViewModel";

      static String com_evdelin_gxwall_profile_mybought_MyBoughtViewModel = "com.evdelin.gxwall.profile.mybought.MyBoughtViewModel";

      static String com_evdelin_gxwall_postpage_PostPageViewModel = "com.evdelin.gxwall.postpage.PostPageViewModel";

      static String com_evdelin_gxwall_auth_LoginViewModel = "com.evdelin.gxwall.auth.LoginViewModel";

      static String com_evdelin_gxwall_profile_settings_certification_CertificationViewModel = "com.evdelin.gxwall.profile.settings.certification.CertificationViewModel";

      static String com_evdelin_gxwall_demand_DemandViewModel = "com.evdelin.gxwall.demand.DemandViewModel";

      static String com_evdelin_gxwall_profile_article_ArticleDetailViewModel = "com.evdelin.gxwall.profile.article.ArticleDetailViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_arbitration_ArbitrationViewModel = "com.evdelin.gxwall.profile.myrequirement.arbitration.ArbitrationViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_connect_ConnectScreenViewModel = "com.evdelin.gxwall.profile.myrequirement.connect.ConnectScreenViewModel";

      static String com_evdelin_gxwall_core_CommonUploadViewModel = "com.evdelin.gxwall.core.CommonUploadViewModel";

      static String com_evdelin_gxwall_profile_myordertake_acceptance_OrderAcceptanceViewModel = "com.evdelin.gxwall.profile.myordertake.acceptance.OrderAcceptanceViewModel";

      static String com_evdelin_gxwall_profile_workorder_detail_WorkOrderDetailViewModel = "com.evdelin.gxwall.profile.workorder.detail.WorkOrderDetailViewModel";

      static String com_evdelin_gxwall_profile_ProfileViewModel = "com.evdelin.gxwall.profile.ProfileViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_acceptance_DownloadViewModel = "com.evdelin.gxwall.profile.myrequirement.acceptance.DownloadViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_detail_MyRequirementDetailViewModel = "com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_express_ExpressViewModel = "com.evdelin.gxwall.profile.myrequirement.express.ExpressViewModel";

      static String com_evdelin_gxwall_core_location_LocationViewModel = "com.evdelin.gxwall.core.location.LocationViewModel";

      static String com_evdelin_gxwall_profile_promotion_PromotionViewModel = "com.evdelin.gxwall.profile.promotion.PromotionViewModel";

      static String com_evdelin_gxwall_profile_settings_SettingsViewModel = "com.evdelin.gxwall.profile.settings.SettingsViewModel";

      static String com_evdelin_gxwall_profile_settings_address_EditAddressViewModel = "com.evdelin.gxwall.profile.settings.address.EditAddressViewModel";

      static String com_evdelin_gxwall_profile_myordertake_MyOrderTakeViewModel = "com.evdelin.gxwall.profile.myordertake.MyOrderTakeViewModel";

      static String com_evdelin_gxwall_publish_demand_AddDemandScreenViewModel = "com.evdelin.gxwall.publish.demand.AddDemandScreenViewModel";

      static String com_evdelin_gxwall_auth_ForgotPwdViewModel = "com.evdelin.gxwall.auth.ForgotPwdViewModel";

      static String com_evdelin_gxwall_report_ReportViewModel = "com.evdelin.gxwall.report.ReportViewModel";

      static String com_evdelin_gxwall_publish_supply_AddSupplyScreenViewModel = "com.evdelin.gxwall.publish.supply.AddSupplyScreenViewModel";

      @KeepFieldType
      ModifyPhoneViewModel com_evdelin_gxwall_profile_settings_phone_ModifyPhoneViewModel2;

      @KeepFieldType
      SoldDetailViewModel com_evdelin_gxwall_profile_mysold_detail_SoldDetailViewModel2;

      @KeepFieldType
      RefundViewModel com_evdelin_gxwall_profile_mybought_detail_RefundViewModel2;

      @KeepFieldType
      MessageSearchViewModel com_evdelin_gxwall_message_MessageSearchViewModel2;

      @KeepFieldType
      MySupplyViewModel com_evdelin_gxwall_profile_mysupply_MySupplyViewModel2;

      @KeepFieldType
      PromotionDetailViewModel com_evdelin_gxwall_profile_promotion_detail_PromotionDetailViewModel2;

      @KeepFieldType
      SearchAddressViewModel com_evdelin_gxwall_publish_SearchAddressViewModel2;

      @KeepFieldType
      WithdrawViewModel com_evdelin_gxwall_profile_withdraw_WithdrawViewModel2;

      @KeepFieldType
      ShareViewModel com_evdelin_gxwall_demand_ShareViewModel2;

      @KeepFieldType
      RealNameAuthViewModel com_evdelin_gxwall_profile_settings_certification_RealNameAuthViewModel2;

      @KeepFieldType
      HelpViewModel com_evdelin_gxwall_profile_help_HelpViewModel2;

      @KeepFieldType
      MyRequirementViewModel com_evdelin_gxwall_profile_myrequirement_MyRequirementViewModel2;

      @KeepFieldType
      AcceptanceViewModel com_evdelin_gxwall_profile_myrequirement_acceptance_AcceptanceViewModel2;

      @KeepFieldType
      MySoldViewModel com_evdelin_gxwall_profile_mysold_MySoldViewModel2;

      @KeepFieldType
      AddressViewModel com_evdelin_gxwall_profile_settings_address_AddressViewModel2;

      @KeepFieldType
      SupplyOrderViewModel com_evdelin_gxwall_pay_supply_SupplyOrderViewModel2;

      @KeepFieldType
      PayViewModel com_evdelin_gxwall_pay_PayViewModel2;

      @KeepFieldType
      WorkOrderViewModel com_evdelin_gxwall_profile_workorder_WorkOrderViewModel2;

      @KeepFieldType
      ModifyNicknameViewModel com_evdelin_gxwall_profile_settings_nickname_ModifyNicknameViewModel2;

      @KeepFieldType
      ShakeNumberViewModel com_evdelin_gxwall_profile_shakenumber_ShakeNumberViewModel2;

      @KeepFieldType
      WithdrawAccountViewModel com_evdelin_gxwall_profile_settings_withdraw_WithdrawAccountViewModel2;

      @KeepFieldType
      SupplyViewModel com_evdelin_gxwall_supply_SupplyViewModel2;

      @KeepFieldType
      CommissionSumViewModel com_evdelin_gxwall_profile_commissionsum_CommissionSumViewModel2;

      @KeepFieldType
      AboutViewModel com_evdelin_gxwall_profile_about_AboutViewModel2;

      @KeepFieldType
      SwapViewModel com_evdelin_gxwall_profile_swap_SwapViewModel2;

      @KeepFieldType
      SupplyDetailViewModel com_evdelin_gxwall_supply_detail_SupplyDetailViewModel2;

      @KeepFieldType
      SearchViewModel com_evdelin_gxwall_search_SearchViewModel2;

      @KeepFieldType
      CreateDemandOrderViewModel com_evdelin_gxwall_publish_order_CreateDemandOrderViewModel2;

      @KeepFieldType
      DemandDetailViewModel com_evdelin_gxwall_demand_detail_DemandDetailViewModel2;

      @KeepFieldType
      RechargeViewModel com_evdelin_gxwall_profile_recharge_RechargeViewModel2;

      @KeepFieldType
      PublishViewModel com_evdelin_gxwall_publish_PublishViewModel2;

      @KeepFieldType
      ExchangeViewModel com_evdelin_gxwall_profile_exchange_ExchangeViewModel2;

      @KeepFieldType
      MessageViewModel com_evdelin_gxwall_message_MessageViewModel2;

      @KeepFieldType
      MyBoughtViewModel com_evdelin_gxwall_profile_mybought_MyBoughtViewModel2;

      @KeepFieldType
      PostPageViewModel com_evdelin_gxwall_postpage_PostPageViewModel2;

      @KeepFieldType
      LoginViewModel com_evdelin_gxwall_auth_LoginViewModel2;

      @KeepFieldType
      CertificationViewModel com_evdelin_gxwall_profile_settings_certification_CertificationViewModel2;

      @KeepFieldType
      DemandViewModel com_evdelin_gxwall_demand_DemandViewModel2;

      @KeepFieldType
      ArticleDetailViewModel com_evdelin_gxwall_profile_article_ArticleDetailViewModel2;

      @KeepFieldType
      ArbitrationViewModel com_evdelin_gxwall_profile_myrequirement_arbitration_ArbitrationViewModel2;

      @KeepFieldType
      ConnectScreenViewModel com_evdelin_gxwall_profile_myrequirement_connect_ConnectScreenViewModel2;

      @KeepFieldType
      CommonUploadViewModel com_evdelin_gxwall_core_CommonUploadViewModel2;

      @KeepFieldType
      OrderAcceptanceViewModel com_evdelin_gxwall_profile_myordertake_acceptance_OrderAcceptanceViewModel2;

      @KeepFieldType
      WorkOrderDetailViewModel com_evdelin_gxwall_profile_workorder_detail_WorkOrderDetailViewModel2;

      @KeepFieldType
      ProfileViewModel com_evdelin_gxwall_profile_ProfileViewModel2;

      @KeepFieldType
      DownloadViewModel com_evdelin_gxwall_profile_myrequirement_acceptance_DownloadViewModel2;

      @KeepFieldType
      MyRequirementDetailViewModel com_evdelin_gxwall_profile_myrequirement_detail_MyRequirementDetailViewModel2;

      @KeepFieldType
      LocationViewModel com_evdelin_gxwall_core_location_LocationViewModel2;

      @KeepFieldType
      PromotionViewModel com_evdelin_gxwall_profile_promotion_PromotionViewModel2;

      @KeepFieldType
      SettingsViewModel com_evdelin_gxwall_profile_settings_SettingsViewModel2;

      @KeepFieldType
      EditAddressViewModel com_evdelin_gxwall_profile_settings_address_EditAddressViewModel2;

      @KeepFieldType
      MyOrderTakeViewModel com_evdelin_gxwall_profile_myordertake_MyOrderTakeViewModel2;

      @KeepFieldType
      AddDemandScreenViewModel com_evdelin_gxwall_publish_demand_AddDemandScreenViewModel2;

      @KeepFieldType
      ForgotPwdViewModel com_evdelin_gxwall_auth_ForgotPwdViewModel2;

      @KeepFieldType
      ReportViewModel com_evdelin_gxwall_report_ReportViewModel2;

      /**
       * Last kept type. There is one such field for each string above, 57 in all, and a new
       * ViewModel needs both a string and a kept field here as well as in ViewModelCImpl's copy.
       */
      @KeepFieldType
      AddSupplyScreenViewModel com_evdelin_gxwall_publish_supply_AddSupplyScreenViewModel2;
    }
  }

  // Short-lived component that ViewModelCBuilder makes for each ViewModel creation. It holds that
  // creation's SavedStateHandle and 57 plain SwitchingProviders, so each get builds a new
  // ViewModel from the root's shared repositories.
  private static final class ViewModelCImpl extends GxWallApplication_HiltComponents.ViewModelC {
    /**
     * Read only by the CreateDemandOrderViewModel recipe; every other ViewModel is built without
     * the handle.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Lets every ViewModel recipe reach the root's cached repositories, TokenManager, Gson and
     * Context helpers.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Passed through to each SwitchingProvider; no recipe here reads a retained-layer binding.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The same object as this, handed to the SwitchingProviders so id 11 can read
     * savedStateHandle.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One provider field per ViewModel, declared in the same alphabetical order as the ids 0 to 56
     * assigned in initialize. None is wrapped in DoubleCheck.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AcceptanceViewModel> acceptanceViewModelProvider;

    private Provider<AddDemandScreenViewModel> addDemandScreenViewModelProvider;

    private Provider<AddSupplyScreenViewModel> addSupplyScreenViewModelProvider;

    private Provider<AddressViewModel> addressViewModelProvider;

    private Provider<ArbitrationViewModel> arbitrationViewModelProvider;

    private Provider<ArticleDetailViewModel> articleDetailViewModelProvider;

    private Provider<CertificationViewModel> certificationViewModelProvider;

    private Provider<CommissionSumViewModel> commissionSumViewModelProvider;

    private Provider<CommonUploadViewModel> commonUploadViewModelProvider;

    private Provider<ConnectScreenViewModel> connectScreenViewModelProvider;

    private Provider<CreateDemandOrderViewModel> createDemandOrderViewModelProvider;

    private Provider<DemandDetailViewModel> demandDetailViewModelProvider;

    private Provider<DemandViewModel> demandViewModelProvider;

    private Provider<DownloadViewModel> downloadViewModelProvider;

    private Provider<EditAddressViewModel> editAddressViewModelProvider;

    private Provider<ExchangeViewModel> exchangeViewModelProvider;

    private Provider<ExpressViewModel> expressViewModelProvider;

    private Provider<ForgotPwdViewModel> forgotPwdViewModelProvider;

    private Provider<HelpViewModel> helpViewModelProvider;

    private Provider<LocationViewModel> locationViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MessageSearchViewModel> messageSearchViewModelProvider;

    private Provider<MessageViewModel> messageViewModelProvider;

    private Provider<ModifyNicknameViewModel> modifyNicknameViewModelProvider;

    private Provider<ModifyPhoneViewModel> modifyPhoneViewModelProvider;

    private Provider<MyBoughtViewModel> myBoughtViewModelProvider;

    private Provider<MyOrderTakeViewModel> myOrderTakeViewModelProvider;

    private Provider<MyRequirementDetailViewModel> myRequirementDetailViewModelProvider;

    private Provider<MyRequirementViewModel> myRequirementViewModelProvider;

    private Provider<MySoldViewModel> mySoldViewModelProvider;

    private Provider<MySupplyViewModel> mySupplyViewModelProvider;

    private Provider<OrderAcceptanceViewModel> orderAcceptanceViewModelProvider;

    private Provider<PayViewModel> payViewModelProvider;

    private Provider<PostPageViewModel> postPageViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PromotionDetailViewModel> promotionDetailViewModelProvider;

    private Provider<PromotionViewModel> promotionViewModelProvider;

    private Provider<PublishViewModel> publishViewModelProvider;

    private Provider<RealNameAuthViewModel> realNameAuthViewModelProvider;

    private Provider<RechargeViewModel> rechargeViewModelProvider;

    private Provider<RefundViewModel> refundViewModelProvider;

    private Provider<ReportViewModel> reportViewModelProvider;

    private Provider<SearchAddressViewModel> searchAddressViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ShakeNumberViewModel> shakeNumberViewModelProvider;

    private Provider<ShareViewModel> shareViewModelProvider;

    private Provider<SoldDetailViewModel> soldDetailViewModelProvider;

    private Provider<SupplyDetailViewModel> supplyDetailViewModelProvider;

    private Provider<SupplyOrderViewModel> supplyOrderViewModelProvider;

    private Provider<SupplyViewModel> supplyViewModelProvider;

    private Provider<SwapViewModel> swapViewModelProvider;

    private Provider<WithdrawAccountViewModel> withdrawAccountViewModelProvider;

    private Provider<WithdrawViewModel> withdrawViewModelProvider;

    private Provider<WorkOrderDetailViewModel> workOrderDetailViewModelProvider;

    private Provider<WorkOrderViewModel> workOrderViewModelProvider;

    /**
     * Built by ViewModelCBuilder after it has checked that both the handle and the lifecycle are
     * non-null.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Stored before initialize so that the id 11 recipe can read it when it later runs.
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Uses plain SwitchingProviders without DoubleCheck, so a second get on the same provider
     * creates a second ViewModel. Ids follow the alphabetical field order, for example
     * aboutViewModelProvider is 0 and workOrderViewModelProvider is 56. Keeping that order when
     * adding a ViewModel means shifting every later id together with its switch case.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The diamond infers the type from the field, so a provider given the wrong id compiles. The
      // mismatch shows up only as a ClassCastException where the returned ViewModel is used.
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.acceptanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addDemandScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.addSupplyScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.addressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.arbitrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.articleDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.certificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.commissionSumViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.commonUploadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.connectScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.createDemandOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.demandDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.demandViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.downloadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.editAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.exchangeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.expressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.forgotPwdViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.helpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.locationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.messageSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.messageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.modifyNicknameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.modifyPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.myBoughtViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.myOrderTakeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.myRequirementDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.myRequirementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.mySoldViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.mySupplyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.orderAcceptanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.payViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.postPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.promotionDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.promotionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.publishViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.realNameAuthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.rechargeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.refundViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.reportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.searchAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.shakeNumberViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.shareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.soldDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.supplyDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.supplyOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.supplyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.swapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.withdrawAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.withdrawViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.workOrderDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      // Highest id in use; any id with no matching case fails with AssertionError on its first
      // get.
      this.workOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
    }

    /**
     * Empty immutable map: no ViewModel in this graph is registered for assisted creation, so
     * every ViewModel here has to come from getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Maps each class name to its provider. The raw Provider casts let a typed provider such as
     * Provider<AboutViewModel> be stored as javax.inject.Provider<ViewModel>, which compiles
     * because Dagger's Provider extends the javax one. Example: a lookup with LoginViewModel.class
     * finds loginViewModelProvider, whose id 21 returns new LoginViewModel(memberRepository,
     * context()).
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Rebuilt on every call, with the same 57 keys in the same order as
      // ActivityCImpl.getViewModelKeys; the two maps must stay in step.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(57).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_about_AboutViewModel, ((Provider) aboutViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_acceptance_AcceptanceViewModel, ((Provider) acceptanceViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_demand_AddDemandScreenViewModel, ((Provider) addDemandScreenViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_supply_AddSupplyScreenViewModel, ((Provider) addSupplyScreenViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_address_AddressViewModel, ((Provider) addressViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_arbitration_ArbitrationViewModel, ((Provider) arbitrationViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_article_ArticleDetailViewModel, ((Provider) articleDetailViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_certification_CertificationViewModel, ((Provider) certificationViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_commissionsum_CommissionSumViewModel, ((Provider) commissionSumViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_core_CommonUploadViewModel, ((Provider) commonUploadViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_connect_ConnectScreenViewModel, ((Provider) connectScreenViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_order_CreateDemandOrderViewModel, ((Provider) createDemandOrderViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_demand_detail_DemandDetailViewModel, ((Provider) demandDetailViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_demand_DemandViewModel, ((Provider) demandViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_acceptance_DownloadViewModel, ((Provider) downloadViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_address_EditAddressViewModel, ((Provider) editAddressViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_exchange_ExchangeViewModel, ((Provider) exchangeViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_express_ExpressViewModel, ((Provider) expressViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_auth_ForgotPwdViewModel, ((Provider) forgotPwdViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_help_HelpViewModel, ((Provider) helpViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_core_location_LocationViewModel, ((Provider) locationViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_auth_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_message_MessageSearchViewModel, ((Provider) messageSearchViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_message_MessageViewModel, ((Provider) messageViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_nickname_ModifyNicknameViewModel, ((Provider) modifyNicknameViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_phone_ModifyPhoneViewModel, ((Provider) modifyPhoneViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mybought_MyBoughtViewModel, ((Provider) myBoughtViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myordertake_MyOrderTakeViewModel, ((Provider) myOrderTakeViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_detail_MyRequirementDetailViewModel, ((Provider) myRequirementDetailViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myrequirement_MyRequirementViewModel, ((Provider) myRequirementViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mysold_MySoldViewModel, ((Provider) mySoldViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mysupply_MySupplyViewModel, ((Provider) mySupplyViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_myordertake_acceptance_OrderAcceptanceViewModel, ((Provider) orderAcceptanceViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_pay_PayViewModel, ((Provider) payViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_postpage_PostPageViewModel, ((Provider) postPageViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_promotion_detail_PromotionDetailViewModel, ((Provider) promotionDetailViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_promotion_PromotionViewModel, ((Provider) promotionViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_PublishViewModel, ((Provider) publishViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_certification_RealNameAuthViewModel, ((Provider) realNameAuthViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_recharge_RechargeViewModel, ((Provider) rechargeViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mybought_detail_RefundViewModel, ((Provider) refundViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_report_ReportViewModel, ((Provider) reportViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_publish_SearchAddressViewModel, ((Provider) searchAddressViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_search_SearchViewModel, ((Provider) searchViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_shakenumber_ShakeNumberViewModel, ((Provider) shakeNumberViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_demand_ShareViewModel, ((Provider) shareViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_mysold_detail_SoldDetailViewModel, ((Provider) soldDetailViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_supply_detail_SupplyDetailViewModel, ((Provider) supplyDetailViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_pay_supply_SupplyOrderViewModel, ((Provider) supplyOrderViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_supply_SupplyViewModel, ((Provider) supplyViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_swap_SwapViewModel, ((Provider) swapViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_settings_withdraw_WithdrawAccountViewModel, ((Provider) withdrawAccountViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_withdraw_WithdrawViewModel, ((Provider) withdrawViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_workorder_detail_WorkOrderDetailViewModel, ((Provider) workOrderDetailViewModelProvider)).put(LazyClassKeyProvider.com_evdelin_gxwall_profile_workorder_WorkOrderViewModel, ((Provider) workOrderViewModelProvider)).build());
    }

    /**
     * Builds ViewModels by id. Their singleton dependencies come through singletonCImpl's cached
     * providers, so two ViewModels asking for MemberRepository get the same repository object
     * while each ViewModel itself is new.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Gives the recipes access to the SavedStateHandle of the creation this component was made
       * for.
       */
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Between 0 and 56, fixed at construction; it must equal the case that builds the type of
       * the field holding this provider.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case reads its dependencies when it runs, so creating the first ViewModel that
        // needs a repository also creates that repository, its API and, if still missing, the
        // Retrofit chain.
        switch (id) {
          case 0: // com.evdelin.gxwall.profile.about.AboutViewModel 
          // Takes only OtherRepository; the first About or Help screen therefore creates OtherApi
          // and, if needed, Retrofit.
          return (T) new AboutViewModel(singletonCImpl.otherRepositoryProvider.get());

          case 1: // com.evdelin.gxwall.profile.myrequirement.acceptance.AcceptanceViewModel 
          // Besides three repositories and context(), this recipe passes the root's TokenManager
          // directly, the same object the AuthInterceptor and MemberRepository hold.
          return (T) new AcceptanceViewModel(singletonCImpl.orderRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.requirementRepositoryProvider.get(), singletonCImpl.context(), singletonCImpl.tokenManagerProvider.get());

          case 2: // com.evdelin.gxwall.publish.demand.AddDemandScreenViewModel 
          // Combines RequirementRepository with CommonRepository and context(); the first creation
          // may therefore build two APIs at once.
          return (T) new AddDemandScreenViewModel(singletonCImpl.requirementRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 3: // com.evdelin.gxwall.publish.supply.AddSupplyScreenViewModel 
          return (T) new AddSupplyScreenViewModel(singletonCImpl.supplyRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 4: // com.evdelin.gxwall.profile.settings.address.AddressViewModel 
          // Takes both MemberRepository and OrderSupplyRepository, so its first creation can build
          // the MemberApi and OrderSupplyApi chains together.
          return (T) new AddressViewModel(singletonCImpl.memberRepositoryProvider.get(), singletonCImpl.orderSupplyRepositoryProvider.get());

          case 5: // com.evdelin.gxwall.profile.myrequirement.arbitration.ArbitrationViewModel 
          return (T) new ArbitrationViewModel(singletonCImpl.orderRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 6: // com.evdelin.gxwall.profile.article.ArticleDetailViewModel 
          return (T) new ArticleDetailViewModel(singletonCImpl.otherRepositoryProvider.get());

          case 7: // com.evdelin.gxwall.profile.settings.certification.CertificationViewModel 
          return (T) new CertificationViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 8: // com.evdelin.gxwall.profile.commissionsum.CommissionSumViewModel 
          return (T) new CommissionSumViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 9: // com.evdelin.gxwall.core.CommonUploadViewModel 
          // Uses context(), the AppModule path, rather than ApplicationContextModule's Context.
          return (T) new CommonUploadViewModel(singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 10: // com.evdelin.gxwall.profile.myrequirement.connect.ConnectScreenViewModel 
          return (T) new ConnectScreenViewModel(singletonCImpl.orderRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 11: // com.evdelin.gxwall.publish.order.CreateDemandOrderViewModel 
          // The only recipe that reads viewModelCImpl.savedStateHandle, so this is the only
          // ViewModel tied to the handle passed to ViewModelCBuilder.
          return (T) new CreateDemandOrderViewModel(singletonCImpl.requirementRepositoryProvider.get(), singletonCImpl.context(), viewModelCImpl.savedStateHandle);

          case 12: // com.evdelin.gxwall.demand.detail.DemandDetailViewModel 
          // Takes four repositories plus context(). The first creation may build RequirementApi,
          // OrderTakeApi, CommonApi and OtherApi, ids 15, 21, 13 and 9, in that argument order,
          // all on one shared Retrofit.
          return (T) new DemandDetailViewModel(singletonCImpl.requirementRepositoryProvider.get(), singletonCImpl.orderTakeRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.otherRepositoryProvider.get(), singletonCImpl.context());

          case 13: // com.evdelin.gxwall.demand.DemandViewModel 
          return (T) new DemandViewModel(singletonCImpl.requirementRepositoryProvider.get());

          case 14: // com.evdelin.gxwall.profile.myrequirement.acceptance.DownloadViewModel 
          // No dependencies, so it can be created before any network object exists and never
          // triggers the Retrofit chain.
          return (T) new DownloadViewModel();

          case 15: // com.evdelin.gxwall.profile.settings.address.EditAddressViewModel 
          return (T) new EditAddressViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 16: // com.evdelin.gxwall.profile.exchange.ExchangeViewModel 
          // Takes only ResourcesRepository, shared with the Recharge, Swap and Withdraw
          // ViewModels.
          return (T) new ExchangeViewModel(singletonCImpl.resourcesRepositoryProvider.get());

          case 17: // com.evdelin.gxwall.profile.myrequirement.express.ExpressViewModel 
          return (T) new ExpressViewModel(singletonCImpl.orderRepositoryProvider.get());

          case 18: // com.evdelin.gxwall.auth.ForgotPwdViewModel 
          return (T) new ForgotPwdViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 19: // com.evdelin.gxwall.profile.help.HelpViewModel 
          return (T) new HelpViewModel(singletonCImpl.otherRepositoryProvider.get());

          case 20: // com.evdelin.gxwall.core.location.LocationViewModel 
          // locationManager() is not cached, so each LocationViewModel gets its own
          // LocationManager built from ApplicationContextModule's Context.
          return (T) new LocationViewModel(singletonCImpl.locationManager());

          case 21: // com.evdelin.gxwall.auth.LoginViewModel 
          // Receives the shared MemberRepository, which holds the same TokenManager as the
          // AuthInterceptor, together with context().
          return (T) new LoginViewModel(singletonCImpl.memberRepositoryProvider.get(), singletonCImpl.context());

          case 22: // com.evdelin.gxwall.message.MessageSearchViewModel 
          // MessageSearch, Message and PostPage ViewModels all receive the one cached
          // MessageRepository.
          return (T) new MessageSearchViewModel(singletonCImpl.messageRepositoryProvider.get());

          case 23: // com.evdelin.gxwall.message.MessageViewModel 
          return (T) new MessageViewModel(singletonCImpl.messageRepositoryProvider.get());

          case 24: // com.evdelin.gxwall.profile.settings.nickname.ModifyNicknameViewModel 
          return (T) new ModifyNicknameViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 25: // com.evdelin.gxwall.profile.settings.phone.ModifyPhoneViewModel 
          return (T) new ModifyPhoneViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 26: // com.evdelin.gxwall.profile.mybought.MyBoughtViewModel 
          // MyBought, MySold and SoldDetail take the same three arguments: OrderSupplyRepository,
          // SupplyRepository and context().
          return (T) new MyBoughtViewModel(singletonCImpl.orderSupplyRepositoryProvider.get(), singletonCImpl.supplyRepositoryProvider.get(), singletonCImpl.context());

          case 27: // com.evdelin.gxwall.profile.myordertake.MyOrderTakeViewModel 
          return (T) new MyOrderTakeViewModel(singletonCImpl.orderTakeRepositoryProvider.get());

          case 28: // com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailViewModel 
          // Shares RequirementRepository and OrderTakeRepository with DemandDetailViewModel;
          // neither is recreated for it.
          return (T) new MyRequirementDetailViewModel(singletonCImpl.requirementRepositoryProvider.get(), singletonCImpl.orderTakeRepositoryProvider.get());

          case 29: // com.evdelin.gxwall.profile.myrequirement.MyRequirementViewModel 
          return (T) new MyRequirementViewModel(singletonCImpl.requirementRepositoryProvider.get());

          case 30: // com.evdelin.gxwall.profile.mysold.MySoldViewModel 
          return (T) new MySoldViewModel(singletonCImpl.orderSupplyRepositoryProvider.get(), singletonCImpl.supplyRepositoryProvider.get(), singletonCImpl.context());

          case 31: // com.evdelin.gxwall.profile.mysupply.MySupplyViewModel 
          return (T) new MySupplyViewModel(singletonCImpl.supplyRepositoryProvider.get());

          case 32: // com.evdelin.gxwall.profile.myordertake.acceptance.OrderAcceptanceViewModel 
          return (T) new OrderAcceptanceViewModel(singletonCImpl.orderRepositoryProvider.get());

          case 33: // com.evdelin.gxwall.pay.PayViewModel 
          // No dependencies, like DownloadViewModel; its creation touches no root provider.
          return (T) new PayViewModel();

          case 34: // com.evdelin.gxwall.postpage.PostPageViewModel 
          return (T) new PostPageViewModel(singletonCImpl.messageRepositoryProvider.get());

          case 35: // com.evdelin.gxwall.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 36: // com.evdelin.gxwall.profile.promotion.detail.PromotionDetailViewModel 
          return (T) new PromotionDetailViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 37: // com.evdelin.gxwall.profile.promotion.PromotionViewModel 
          return (T) new PromotionViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 38: // com.evdelin.gxwall.publish.PublishViewModel 
          return (T) new PublishViewModel(singletonCImpl.commonRepositoryProvider.get());

          case 39: // com.evdelin.gxwall.profile.settings.certification.RealNameAuthViewModel 
          // Uses ApplicationContextModule's Context directly, not context(), like the Settings and
          // Share recipes.
          return (T) new RealNameAuthViewModel(singletonCImpl.memberRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40: // com.evdelin.gxwall.profile.recharge.RechargeViewModel 
          // Combines ResourcesRepository, CommonRepository and context().
          return (T) new RechargeViewModel(singletonCImpl.resourcesRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 41: // com.evdelin.gxwall.profile.mybought.detail.RefundViewModel 
          return (T) new RefundViewModel(singletonCImpl.orderSupplyRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 42: // com.evdelin.gxwall.report.ReportViewModel 
          return (T) new ReportViewModel(singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 43: // com.evdelin.gxwall.publish.SearchAddressViewModel 
          // Depends only on context(), so no network object is created for it.
          return (T) new SearchAddressViewModel(singletonCImpl.context());

          case 44: // com.evdelin.gxwall.search.SearchViewModel 
          // Draws on both RequirementRepository and SupplyRepository, so its first creation can
          // build both API chains.
          return (T) new SearchViewModel(singletonCImpl.requirementRepositoryProvider.get(), singletonCImpl.supplyRepositoryProvider.get(), singletonCImpl.context());

          case 45: // com.evdelin.gxwall.profile.settings.SettingsViewModel 
          // Another recipe that takes ApplicationContextModule's Context rather than context().
          return (T) new SettingsViewModel(singletonCImpl.memberRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 46: // com.evdelin.gxwall.profile.shakenumber.ShakeNumberViewModel 
          return (T) new ShakeNumberViewModel(singletonCImpl.memberRepositoryProvider.get());

          case 47: // com.evdelin.gxwall.demand.ShareViewModel 
          // Receives the same cached Gson as Retrofit and gson(), plus ApplicationContextModule's
          // Context.
          return (T) new ShareViewModel(singletonCImpl.otherRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 48: // com.evdelin.gxwall.profile.mysold.detail.SoldDetailViewModel 
          return (T) new SoldDetailViewModel(singletonCImpl.orderSupplyRepositoryProvider.get(), singletonCImpl.supplyRepositoryProvider.get(), singletonCImpl.context());

          case 49: // com.evdelin.gxwall.supply.detail.SupplyDetailViewModel 
          // Takes four repositories plus context(); the first creation may build SupplyApi,
          // CommonApi, OrderSupplyApi and OtherApi, ids 17, 13, 19 and 9.
          return (T) new SupplyDetailViewModel(singletonCImpl.supplyRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.orderSupplyRepositoryProvider.get(), singletonCImpl.otherRepositoryProvider.get(), singletonCImpl.context());

          case 50: // com.evdelin.gxwall.pay.supply.SupplyOrderViewModel 
          // Shares SupplyRepository and OrderSupplyRepository with SupplyDetailViewModel and the
          // bought and sold screens.
          return (T) new SupplyOrderViewModel(singletonCImpl.supplyRepositoryProvider.get(), singletonCImpl.orderSupplyRepositoryProvider.get());

          case 51: // com.evdelin.gxwall.supply.SupplyViewModel 
          return (T) new SupplyViewModel(singletonCImpl.supplyRepositoryProvider.get());

          case 52: // com.evdelin.gxwall.profile.swap.SwapViewModel 
          return (T) new SwapViewModel(singletonCImpl.resourcesRepositoryProvider.get());

          case 53: // com.evdelin.gxwall.profile.settings.withdraw.WithdrawAccountViewModel 
          return (T) new WithdrawAccountViewModel(singletonCImpl.memberRepositoryProvider.get(), singletonCImpl.context());

          case 54: // com.evdelin.gxwall.profile.withdraw.WithdrawViewModel 
          // Combines ResourcesRepository with context(); WithdrawAccountViewModel above uses
          // MemberRepository instead.
          return (T) new WithdrawViewModel(singletonCImpl.resourcesRepositoryProvider.get(), singletonCImpl.context());

          case 55: // com.evdelin.gxwall.profile.workorder.detail.WorkOrderDetailViewModel 
          // Takes MemberRepository, CommonRepository and context(); WorkOrderViewModel below takes
          // only MemberRepository.
          return (T) new WorkOrderDetailViewModel(singletonCImpl.memberRepositoryProvider.get(), singletonCImpl.commonRepositoryProvider.get(), singletonCImpl.context());

          case 56: // com.evdelin.gxwall.profile.workorder.WorkOrderViewModel 
          return (T) new WorkOrderViewModel(singletonCImpl.memberRepositoryProvider.get());

          // Reached only for an id outside 0 to 56; the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Same names as ActivityCImpl's copy. Each component class keeps its own holder, so renaming
     * or adding a ViewModel means updating both copies, or one map's key would stop matching the
     * other's.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      /**
       * As in the other copy, field order carries no meaning; only the name-to-string pairing is
       * used.
       */
      static String com_evdelin_gxwall_profile_settings_phone_ModifyPhoneViewModel = "com.evdelin.gxwall.profile.settings.phone.ModifyPhoneViewModel";

      static String com_evdelin_gxwall_profile_mysold_detail_SoldDetailViewModel = "com.evdelin.gxwall.profile.mysold.detail.SoldDetailViewModel";

      static String com_evdelin_gxwall_profile_mybought_detail_RefundViewModel = "com.evdelin.gxwall.profile.mybought.detail.RefundViewModel";

      static String com_evdelin_gxwall_message_MessageSearchViewModel = "com.evdelin.gxwall.message.MessageSearchViewModel";

      static String com_evdelin_gxwall_profile_mysupply_MySupplyViewModel = "com.evdelin.gxwall.profile.mysupply.MySupplyViewModel";

      static String com_evdelin_gxwall_profile_promotion_detail_PromotionDetailViewModel = "com.evdelin.gxwall.profile.promotion.detail.PromotionDetailViewModel";

      static String com_evdelin_gxwall_publish_SearchAddressViewModel = "com.evdelin.gxwall.publish.SearchAddressViewModel";

      static String com_evdelin_gxwall_profile_withdraw_WithdrawViewModel = "com.evdelin.gxwall.profile.withdraw.WithdrawViewModel";

      static String com_evdelin_gxwall_demand_ShareViewModel = "com.evdelin.gxwall.demand.ShareViewModel";

      static String com_evdelin_gxwall_profile_settings_certification_RealNameAuthViewModel = "com.evdelin.gxwall.profile.settings.certification.RealNameAuthViewModel";

      static String com_evdelin_gxwall_profile_help_HelpViewModel = "com.evdelin.gxwall.profile.help.HelpViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_MyRequirementViewModel = "com.evdelin.gxwall.profile.myrequirement.MyRequirementViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_acceptance_AcceptanceViewModel = "com.evdelin.gxwall.profile.myrequirement.acceptance.AcceptanceViewModel";

      static String com_evdelin_gxwall_profile_mysold_MySoldViewModel = "com.evdelin.gxwall.profile.mysold.MySoldViewModel";

      static String com_evdelin_gxwall_profile_settings_address_AddressViewModel = "com.evdelin.gxwall.profile.settings.address.AddressViewModel";

      static String com_evdelin_gxwall_pay_supply_SupplyOrderViewModel = "com.evdelin.gxwall.pay.supply.SupplyOrderViewModel";

      static String com_evdelin_gxwall_pay_PayViewModel = "com.evdelin.gxwall.pay.PayViewModel";

      static String com_evdelin_gxwall_profile_workorder_WorkOrderViewModel = "com.evdelin.gxwall.profile.workorder.WorkOrderViewModel";

      static String com_evdelin_gxwall_profile_settings_nickname_ModifyNicknameViewModel = "com.evdelin.gxwall.profile.settings.nickname.ModifyNicknameViewModel";

      static String com_evdelin_gxwall_profile_shakenumber_ShakeNumberViewModel = "com.evdelin.gxwall.profile.shakenumber.ShakeNumberViewModel";

      static String com_evdelin_gxwall_profile_settings_withdraw_WithdrawAccountViewModel = "com.evdelin.gxwall.profile.settings.withdraw.WithdrawAccountViewModel";

      static String com_evdelin_gxwall_supply_SupplyViewModel = "com.evdelin.gxwall.supply.SupplyViewModel";

      static String com_evdelin_gxwall_profile_commissionsum_CommissionSumViewModel = "com.evdelin.gxwall.profile.commissionsum.CommissionSumViewModel";

      static String com_evdelin_gxwall_profile_about_AboutViewModel = "com.evdelin.gxwall.profile.about.AboutViewModel";

      static String com_evdelin_gxwall_profile_swap_SwapViewModel = "com.evdelin.gxwall.profile.swap.SwapViewModel";

      static String com_evdelin_gxwall_supply_detail_SupplyDetailViewModel = "com.evdelin.gxwall.supply.detail.SupplyDetailViewModel";

      static String com_evdelin_gxwall_search_SearchViewModel = "com.evdelin.gxwall.search.SearchViewModel";

      static String com_evdelin_gxwall_publish_order_CreateDemandOrderViewModel = "com.evdelin.gxwall.publish.order.CreateDemandOrderViewModel";

      static String com_evdelin_gxwall_demand_detail_DemandDetailViewModel = "com.evdelin.gxwall.demand.detail.DemandDetailViewModel";

      static String com_evdelin_gxwall_profile_recharge_RechargeViewModel = "com.evdelin.gxwall.profile.recharge.RechargeViewModel";

      static String com_evdelin_gxwall_publish_PublishViewModel = "com.evdelin.gxwall.publish.PublishViewModel";

      static String com_evdelin_gxwall_profile_exchange_ExchangeViewModel = "com.evdelin.gxwall.profile.exchange.ExchangeViewModel";

      static String com_evdelin_gxwall_message_MessageViewModel = "com.evdelin.gxwall.message.MessageViewModel";

      static String com_evdelin_gxwall_profile_mybought_MyBoughtViewModel = "com.evdelin.gxwall.profile.mybought.MyBoughtViewModel";

      static String com_evdelin_gxwall_postpage_PostPageViewModel = "com.evdelin.gxwall.postpage.PostPageViewModel";

      static String com_evdelin_gxwall_auth_LoginViewModel = "com.evdelin.gxwall.auth.LoginViewModel";

      static String com_evdelin_gxwall_profile_settings_certification_CertificationViewModel = "com.evdelin.gxwall.profile.settings.certification.CertificationViewModel";

      static String com_evdelin_gxwall_demand_DemandViewModel = "com.evdelin.gxwall.demand.DemandViewModel";

      static String com_evdelin_gxwall_profile_article_ArticleDetailViewModel = "com.evdelin.gxwall.profile.article.ArticleDetailViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_arbitration_ArbitrationViewModel = "com.evdelin.gxwall.profile.myrequirement.arbitration.ArbitrationViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_connect_ConnectScreenViewModel = "com.evdelin.gxwall.profile.myrequirement.connect.ConnectScreenViewModel";

      static String com_evdelin_gxwall_core_CommonUploadViewModel = "com.evdelin.gxwall.core.CommonUploadViewModel";

      static String com_evdelin_gxwall_profile_myordertake_acceptance_OrderAcceptanceViewModel = "com.evdelin.gxwall.profile.myordertake.acceptance.OrderAcceptanceViewModel";

      static String com_evdelin_gxwall_profile_workorder_detail_WorkOrderDetailViewModel = "com.evdelin.gxwall.profile.workorder.detail.WorkOrderDetailViewModel";

      static String com_evdelin_gxwall_profile_ProfileViewModel = "com.evdelin.gxwall.profile.ProfileViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_acceptance_DownloadViewModel = "com.evdelin.gxwall.profile.myrequirement.acceptance.DownloadViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_detail_MyRequirementDetailViewModel = "com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailViewModel";

      static String com_evdelin_gxwall_profile_myrequirement_express_ExpressViewModel = "com.evdelin.gxwall.profile.myrequirement.express.ExpressViewModel";

      static String com_evdelin_gxwall_core_location_LocationViewModel = "com.evdelin.gxwall.core.location.LocationViewModel";

      static String com_evdelin_gxwall_profile_promotion_PromotionViewModel = "com.evdelin.gxwall.profile.promotion.PromotionViewModel";

      static String com_evdelin_gxwall_profile_settings_SettingsViewModel = "com.evdelin.gxwall.profile.settings.SettingsViewModel";

      static String com_evdelin_gxwall_profile_settings_address_EditAddressViewModel = "com.evdelin.gxwall.profile.settings.address.EditAddressViewModel";

      static String com_evdelin_gxwall_profile_myordertake_MyOrderTakeViewModel = "com.evdelin.gxwall.profile.myordertake.MyOrderTakeViewModel";

      static String com_evdelin_gxwall_publish_demand_AddDemandScreenViewModel = "com.evdelin.gxwall.publish.demand.AddDemandScreenViewModel";

      static String com_evdelin_gxwall_auth_ForgotPwdViewModel = "com.evdelin.gxwall.auth.ForgotPwdViewModel";

      static String com_evdelin_gxwall_report_ReportViewModel = "com.evdelin.gxwall.report.ReportViewModel";

      static String com_evdelin_gxwall_publish_supply_AddSupplyScreenViewModel = "com.evdelin.gxwall.publish.supply.AddSupplyScreenViewModel";

      /**
       * Never read: the annotation keeps each ViewModel type in the build, because the maps above
       * name these classes only by string.
       */
      @KeepFieldType
      ModifyPhoneViewModel com_evdelin_gxwall_profile_settings_phone_ModifyPhoneViewModel2;

      @KeepFieldType
      SoldDetailViewModel com_evdelin_gxwall_profile_mysold_detail_SoldDetailViewModel2;

      @KeepFieldType
      RefundViewModel com_evdelin_gxwall_profile_mybought_detail_RefundViewModel2;

      @KeepFieldType
      MessageSearchViewModel com_evdelin_gxwall_message_MessageSearchViewModel2;

      @KeepFieldType
      MySupplyViewModel com_evdelin_gxwall_profile_mysupply_MySupplyViewModel2;

      @KeepFieldType
      PromotionDetailViewModel com_evdelin_gxwall_profile_promotion_detail_PromotionDetailViewModel2;

      @KeepFieldType
      SearchAddressViewModel com_evdelin_gxwall_publish_SearchAddressViewModel2;

      @KeepFieldType
      WithdrawViewModel com_evdelin_gxwall_profile_withdraw_WithdrawViewModel2;

      @KeepFieldType
      ShareViewModel com_evdelin_gxwall_demand_ShareViewModel2;

      @KeepFieldType
      RealNameAuthViewModel com_evdelin_gxwall_profile_settings_certification_RealNameAuthViewModel2;

      @KeepFieldType
      HelpViewModel com_evdelin_gxwall_profile_help_HelpViewModel2;

      @KeepFieldType
      MyRequirementViewModel com_evdelin_gxwall_profile_myrequirement_MyRequirementViewModel2;

      @KeepFieldType
      AcceptanceViewModel com_evdelin_gxwall_profile_myrequirement_acceptance_AcceptanceViewModel2;

      @KeepFieldType
      MySoldViewModel com_evdelin_gxwall_profile_mysold_MySoldViewModel2;

      @KeepFieldType
      AddressViewModel com_evdelin_gxwall_profile_settings_address_AddressViewModel2;

      @KeepFieldType
      SupplyOrderViewModel com_evdelin_gxwall_pay_supply_SupplyOrderViewModel2;

      @KeepFieldType
      PayViewModel com_evdelin_gxwall_pay_PayViewModel2;

      @KeepFieldType
      WorkOrderViewModel com_evdelin_gxwall_profile_workorder_WorkOrderViewModel2;

      @KeepFieldType
      ModifyNicknameViewModel com_evdelin_gxwall_profile_settings_nickname_ModifyNicknameViewModel2;

      @KeepFieldType
      ShakeNumberViewModel com_evdelin_gxwall_profile_shakenumber_ShakeNumberViewModel2;

      @KeepFieldType
      WithdrawAccountViewModel com_evdelin_gxwall_profile_settings_withdraw_WithdrawAccountViewModel2;

      @KeepFieldType
      SupplyViewModel com_evdelin_gxwall_supply_SupplyViewModel2;

      @KeepFieldType
      CommissionSumViewModel com_evdelin_gxwall_profile_commissionsum_CommissionSumViewModel2;

      @KeepFieldType
      AboutViewModel com_evdelin_gxwall_profile_about_AboutViewModel2;

      @KeepFieldType
      SwapViewModel com_evdelin_gxwall_profile_swap_SwapViewModel2;

      @KeepFieldType
      SupplyDetailViewModel com_evdelin_gxwall_supply_detail_SupplyDetailViewModel2;

      @KeepFieldType
      SearchViewModel com_evdelin_gxwall_search_SearchViewModel2;

      @KeepFieldType
      CreateDemandOrderViewModel com_evdelin_gxwall_publish_order_CreateDemandOrderViewModel2;

      @KeepFieldType
      DemandDetailViewModel com_evdelin_gxwall_demand_detail_DemandDetailViewModel2;

      @KeepFieldType
      RechargeViewModel com_evdelin_gxwall_profile_recharge_RechargeViewModel2;

      @KeepFieldType
      PublishViewModel com_evdelin_gxwall_publish_PublishViewModel2;

      @KeepFieldType
      ExchangeViewModel com_evdelin_gxwall_profile_exchange_ExchangeViewModel2;

      @KeepFieldType
      MessageViewModel com_evdelin_gxwall_message_MessageViewModel2;

      @KeepFieldType
      MyBoughtViewModel com_evdelin_gxwall_profile_mybought_MyBoughtViewModel2;

      @KeepFieldType
      PostPageViewModel com_evdelin_gxwall_postpage_PostPageViewModel2;

      @KeepFieldType
      LoginViewModel com_evdelin_gxwall_auth_LoginViewModel2;

      @KeepFieldType
      CertificationViewModel com_evdelin_gxwall_profile_settings_certification_CertificationViewModel2;

      @KeepFieldType
      DemandViewModel com_evdelin_gxwall_demand_DemandViewModel2;

      @KeepFieldType
      ArticleDetailViewModel com_evdelin_gxwall_profile_article_ArticleDetailViewModel2;

      @KeepFieldType
      ArbitrationViewModel com_evdelin_gxwall_profile_myrequirement_arbitration_ArbitrationViewModel2;

      @KeepFieldType
      ConnectScreenViewModel com_evdelin_gxwall_profile_myrequirement_connect_ConnectScreenViewModel2;

      @KeepFieldType
      CommonUploadViewModel com_evdelin_gxwall_core_CommonUploadViewModel2;

      @KeepFieldType
      OrderAcceptanceViewModel com_evdelin_gxwall_profile_myordertake_acceptance_OrderAcceptanceViewModel2;

      @KeepFieldType
      WorkOrderDetailViewModel com_evdelin_gxwall_profile_workorder_detail_WorkOrderDetailViewModel2;

      @KeepFieldType
      ProfileViewModel com_evdelin_gxwall_profile_ProfileViewModel2;

      @KeepFieldType
      DownloadViewModel com_evdelin_gxwall_profile_myrequirement_acceptance_DownloadViewModel2;

      @KeepFieldType
      MyRequirementDetailViewModel com_evdelin_gxwall_profile_myrequirement_detail_MyRequirementDetailViewModel2;

      @KeepFieldType
      LocationViewModel com_evdelin_gxwall_core_location_LocationViewModel2;

      @KeepFieldType
      PromotionViewModel com_evdelin_gxwall_profile_promotion_PromotionViewModel2;

      @KeepFieldType
      SettingsViewModel com_evdelin_gxwall_profile_settings_SettingsViewModel2;

      @KeepFieldType
      EditAddressViewModel com_evdelin_gxwall_profile_settings_address_EditAddressViewModel2;

      @KeepFieldType
      MyOrderTakeViewModel com_evdelin_gxwall_profile_myordertake_MyOrderTakeViewModel2;

      @KeepFieldType
      AddDemandScreenViewModel com_evdelin_gxwall_publish_demand_AddDemandScreenViewModel2;

      @KeepFieldType
      ForgotPwdViewModel com_evdelin_gxwall_auth_ForgotPwdViewModel2;

      @KeepFieldType
      ReportViewModel com_evdelin_gxwall_report_ReportViewModel2;

      /**
       * Last kept type in this copy; it matches the 57 entries of getHiltViewModelMap one for one.
       */
      @KeepFieldType
      AddSupplyScreenViewModel com_evdelin_gxwall_publish_supply_AddSupplyScreenViewModel2;
    }
  }

  // View-level component with no bindings of its own; it only holds references to its ancestors.
  private static final class ViewCImpl extends GxWallApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The same object as this; no builder below this level takes it, since views have no child
     * component here.
     */
    private final ViewCImpl viewCImpl = this;

    /**
     * Keeps the three parent references; the View is checked by the builder but not stored.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Collects the View required for a view component attached directly to an activity; created by
  // ActivityCImpl.viewComponentBuilder.
  private static final class ViewCBuilder implements GxWallApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until view is called; build() refuses to continue while it is null.
     */
    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null View throws NullPointerException immediately; a second call replaces the first
      // value.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GxWallApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException naming View if the setter was never used.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builder for a view inside a fragment. It is constructed only in
  // FragmentCImpl.viewWithFragmentComponentBuilder, so it always carries a fragment component as
  // well as the activity, retained and root layers.
  private static final class ViewWithFragmentCBuilder implements GxWallApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Null until view is called; build() refuses to continue while it is null.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View throws NullPointerException immediately; a second call replaces the first
      // value.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GxWallApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View if no view was supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Deepest component in the tree: a view under a fragment. It has no bindings of its own and
  // keeps all four ancestors.
  private static final class ViewWithFragmentCImpl extends GxWallApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Keeps the four parent references; the View is checked by the builder but not stored.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Collects the Fragment required for a fragment component. It is created only by
  // ActivityCImpl.fragmentComponentBuilder, so every fragment component hangs under an activity
  // component.
  private static final class FragmentCBuilder implements GxWallApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment is called; build() refuses to continue while it is null.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null Fragment throws NullPointerException immediately; a second call replaces the first
      // value.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public GxWallApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment if the setter was never used.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment-level component. It creates view-with-fragment builders and hands ViewModel creation
  // back to its activity component.
  private static final class FragmentCImpl extends GxWallApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The same object as this, passed to ViewWithFragmentCBuilder so views inside the fragment
     * know their fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Keeps the three parent references; the Fragment is checked by the builder but not stored.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, carrying this fragment component and all of its ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Delegates to the activity, so fragment ViewModels use the same 57 keys and a
     * ViewModelCBuilder tied to the activity's retained component; fragments and their activity
     * draw on one set of ViewModel recipes and one set of singletons.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  // Created by ActivityCImpl for each factory or builder request. Both savedStateHandle and
  // viewModelLifecycle must be set before build(), and each build() makes a new ViewModelCImpl.
  private static final class ViewModelCBuilder implements GxWallApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle is called; build() refuses to continue while it is null.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle is called; build() checks it after the handle.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException immediately; a second call replaces the first
      // value.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle throws NullPointerException immediately; a second call replaces the first
      // value.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public GxWallApplication_HiltComponents.ViewModelC build() {
      // The checks run in order, so if neither value was set the IllegalStateException names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Passes both values on; the handle becomes the one the CreateDemandOrderViewModel recipe
      // reads.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service builder attached directly to the root, so service components never see the activity or
  // retained layers, only the root singletons.
  private static final class ServiceCBuilder implements GxWallApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until service is called; build() refuses to continue while it is null.
     */
    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service throws NullPointerException immediately; a second call replaces the first
      // value.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public GxWallApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service if the setter was never used.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service-level component with no bindings of its own; it keeps only the root reference.
  private static final class ServiceCImpl extends GxWallApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * Keeps the root reference; the Service is checked by the builder but not stored.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
