/*
 * Declares the dependency-injection graph as a tree of Dagger components, with SingletonC at the
 * root and every other component reached through a builder-binding module installed in its parent.
 * Each XxxCBuilderModule names one child through its subcomponents attribute. It also binds the
 * matching Hilt builder interface to that child's Builder, so the parent can hand out builders for
 * the child. The chain runs SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to
 * ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 * A child sees every binding of its ancestors, but a parent never sees its children's bindings.
 */
package com.evdelin.gxwall;

import com.evdelin.gxwall.auth.ForgotPwdViewModel_HiltModules;
import com.evdelin.gxwall.auth.LoginViewModel_HiltModules;
import com.evdelin.gxwall.core.CommonUploadViewModel_HiltModules;
import com.evdelin.gxwall.core.di.NetworkModule;
import com.evdelin.gxwall.core.location.LocationViewModel_HiltModules;
import com.evdelin.gxwall.demand.DemandViewModel_HiltModules;
import com.evdelin.gxwall.demand.ShareViewModel_HiltModules;
import com.evdelin.gxwall.demand.detail.DemandDetailViewModel_HiltModules;
import com.evdelin.gxwall.message.MessageSearchViewModel_HiltModules;
import com.evdelin.gxwall.message.MessageViewModel_HiltModules;
import com.evdelin.gxwall.pay.PayViewModel_HiltModules;
import com.evdelin.gxwall.pay.supply.SupplyOrderViewModel_HiltModules;
import com.evdelin.gxwall.postpage.PostPageViewModel_HiltModules;
import com.evdelin.gxwall.profile.ProfileViewModel_HiltModules;
import com.evdelin.gxwall.profile.about.AboutViewModel_HiltModules;
import com.evdelin.gxwall.profile.article.ArticleDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.commissionsum.CommissionSumViewModel_HiltModules;
import com.evdelin.gxwall.profile.exchange.ExchangeViewModel_HiltModules;
import com.evdelin.gxwall.profile.help.HelpViewModel_HiltModules;
import com.evdelin.gxwall.profile.mybought.MyBoughtViewModel_HiltModules;
import com.evdelin.gxwall.profile.mybought.detail.RefundViewModel_HiltModules;
import com.evdelin.gxwall.profile.myordertake.MyOrderTakeViewModel_HiltModules;
import com.evdelin.gxwall.profile.myordertake.acceptance.OrderAcceptanceViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.MyRequirementViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.acceptance.AcceptanceViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.acceptance.DownloadViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.arbitration.ArbitrationViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.connect.ConnectScreenViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.myrequirement.express.ExpressViewModel_HiltModules;
import com.evdelin.gxwall.profile.mysold.MySoldViewModel_HiltModules;
import com.evdelin.gxwall.profile.mysold.detail.SoldDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.mysupply.MySupplyViewModel_HiltModules;
import com.evdelin.gxwall.profile.promotion.PromotionViewModel_HiltModules;
import com.evdelin.gxwall.profile.promotion.detail.PromotionDetailViewModel_HiltModules;
import com.evdelin.gxwall.profile.recharge.RechargeViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.SettingsViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.address.AddressViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.address.EditAddressViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.certification.CertificationViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.certification.RealNameAuthViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.nickname.ModifyNicknameViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.phone.ModifyPhoneViewModel_HiltModules;
import com.evdelin.gxwall.profile.settings.withdraw.WithdrawAccountViewModel_HiltModules;
import com.evdelin.gxwall.profile.shakenumber.ShakeNumberViewModel_HiltModules;
import com.evdelin.gxwall.profile.swap.SwapViewModel_HiltModules;
import com.evdelin.gxwall.profile.withdraw.WithdrawViewModel_HiltModules;
import com.evdelin.gxwall.profile.workorder.WorkOrderViewModel_HiltModules;
import com.evdelin.gxwall.profile.workorder.detail.WorkOrderDetailViewModel_HiltModules;
import com.evdelin.gxwall.publish.PublishViewModel_HiltModules;
import com.evdelin.gxwall.publish.SearchAddressViewModel_HiltModules;
import com.evdelin.gxwall.publish.demand.AddDemandScreenViewModel_HiltModules;
import com.evdelin.gxwall.publish.order.CreateDemandOrderViewModel_HiltModules;
import com.evdelin.gxwall.publish.supply.AddSupplyScreenViewModel_HiltModules;
import com.evdelin.gxwall.report.ReportViewModel_HiltModules;
import com.evdelin.gxwall.search.SearchViewModel_HiltModules;
import com.evdelin.gxwall.supply.SupplyViewModel_HiltModules;
import com.evdelin.gxwall.supply.detail.SupplyDetailViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of components that the processor generates code for.
 */
public final class GxWallApplication_HiltComponents {
  /**
   * The private constructor keeps the class from being instantiated; it only groups the nested
   * component and module types.
   */
  private GxWallApplication_HiltComponents() {
  }

  /**
   * Leaf of the fragment branch: it installs no modules, so it sees only bindings inherited from
   * FragmentC and the components above it. It is FragmentC's child because FragmentC installs
   * ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extending ViewWithFragmentComponentBuilder lets ViewWithFragmentCBuilderModule expose this
     * builder under that Hilt type, which FragmentC hands out through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component and a child of ActivityC. Installing ViewWithFragmentCBuilderModule
   * makes ViewWithFragmentC its child, and the builder entry point is how code holding this
   * component reaches that child's builder. DefaultViewModelFactories.FragmentEntryPoint lets the
   * fragment side of the view model factory code read from this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder in FragmentCBuilderModule and handed out by ActivityC
     * through FragmentComponentManager.FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component with no modules of its own, installed directly under ActivityC. Unlike
   * ViewWithFragmentC, it therefore sees activity-level and broader bindings but none from
   * FragmentC.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder in ViewCBuilderModule and reached through ActivityC's
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of SingletonC and parent of both ActivityC and ViewModelC, so a binding installed here
   * is visible to both branches. Each view model's KeyModule sits here, while its BindsModule sits
   * in ViewModelC. The two lists name the same view models and must be kept in step.
   * ActivityComponentBuilderEntryPoint is how ActivityC builders are obtained from an instance of
   * this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AboutViewModel_HiltModules.KeyModule.class,
          AcceptanceViewModel_HiltModules.KeyModule.class,
          AddDemandScreenViewModel_HiltModules.KeyModule.class,
          AddSupplyScreenViewModel_HiltModules.KeyModule.class,
          AddressViewModel_HiltModules.KeyModule.class,
          ArbitrationViewModel_HiltModules.KeyModule.class,
          ArticleDetailViewModel_HiltModules.KeyModule.class,
          CertificationViewModel_HiltModules.KeyModule.class,
          CommissionSumViewModel_HiltModules.KeyModule.class,
          CommonUploadViewModel_HiltModules.KeyModule.class,
          ConnectScreenViewModel_HiltModules.KeyModule.class,
          CreateDemandOrderViewModel_HiltModules.KeyModule.class,
          DemandDetailViewModel_HiltModules.KeyModule.class,
          DemandViewModel_HiltModules.KeyModule.class,
          DownloadViewModel_HiltModules.KeyModule.class,
          EditAddressViewModel_HiltModules.KeyModule.class,
          ExchangeViewModel_HiltModules.KeyModule.class,
          ExpressViewModel_HiltModules.KeyModule.class,
          ForgotPwdViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MessageSearchViewModel_HiltModules.KeyModule.class,
          MessageViewModel_HiltModules.KeyModule.class,
          ModifyNicknameViewModel_HiltModules.KeyModule.class,
          ModifyPhoneViewModel_HiltModules.KeyModule.class,
          MyBoughtViewModel_HiltModules.KeyModule.class,
          MyOrderTakeViewModel_HiltModules.KeyModule.class,
          MyRequirementDetailViewModel_HiltModules.KeyModule.class,
          MyRequirementViewModel_HiltModules.KeyModule.class,
          MySoldViewModel_HiltModules.KeyModule.class,
          MySupplyViewModel_HiltModules.KeyModule.class,
          OrderAcceptanceViewModel_HiltModules.KeyModule.class,
          PayViewModel_HiltModules.KeyModule.class,
          PostPageViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PromotionDetailViewModel_HiltModules.KeyModule.class,
          PromotionViewModel_HiltModules.KeyModule.class,
          PublishViewModel_HiltModules.KeyModule.class,
          RealNameAuthViewModel_HiltModules.KeyModule.class,
          RechargeViewModel_HiltModules.KeyModule.class,
          RefundViewModel_HiltModules.KeyModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          SearchAddressViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShakeNumberViewModel_HiltModules.KeyModule.class,
          ShareViewModel_HiltModules.KeyModule.class,
          SoldDetailViewModel_HiltModules.KeyModule.class,
          SupplyDetailViewModel_HiltModules.KeyModule.class,
          SupplyOrderViewModel_HiltModules.KeyModule.class,
          SupplyViewModel_HiltModules.KeyModule.class,
          SwapViewModel_HiltModules.KeyModule.class,
          WithdrawAccountViewModel_HiltModules.KeyModule.class,
          WithdrawViewModel_HiltModules.KeyModule.class,
          WorkOrderDetailViewModel_HiltModules.KeyModule.class,
          WorkOrderViewModel_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which
    // SingletonC installs, and exposed through SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component with no modules of its own and a direct child of SingletonC. Services
   * therefore see singleton-level bindings only, never those of the activity or view model
   * branches.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder in ServiceCBuilderModule and handed out by SingletonC
     * through ServiceComponentManager.ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements GxWallApplication_GeneratedInjector,
      GxWallEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Component that view models are built in, made a child of ActivityRetainedC by
   * ViewModelCBuilderModule. Each BindsModule here pairs with the same view model's KeyModule in
   * ActivityRetainedC. HiltViewModelFactory reads from this component through
   * ViewModelFactoriesEntryPoint. Because it sits beside ActivityC rather than under it, view
   * models cannot depend on activity, fragment or view bindings.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AcceptanceViewModel_HiltModules.BindsModule.class,
          AddDemandScreenViewModel_HiltModules.BindsModule.class,
          AddSupplyScreenViewModel_HiltModules.BindsModule.class,
          AddressViewModel_HiltModules.BindsModule.class,
          ArbitrationViewModel_HiltModules.BindsModule.class,
          ArticleDetailViewModel_HiltModules.BindsModule.class,
          CertificationViewModel_HiltModules.BindsModule.class,
          CommissionSumViewModel_HiltModules.BindsModule.class,
          CommonUploadViewModel_HiltModules.BindsModule.class,
          ConnectScreenViewModel_HiltModules.BindsModule.class,
          CreateDemandOrderViewModel_HiltModules.BindsModule.class,
          DemandDetailViewModel_HiltModules.BindsModule.class,
          DemandViewModel_HiltModules.BindsModule.class,
          DownloadViewModel_HiltModules.BindsModule.class,
          EditAddressViewModel_HiltModules.BindsModule.class,
          ExchangeViewModel_HiltModules.BindsModule.class,
          ExpressViewModel_HiltModules.BindsModule.class,
          ForgotPwdViewModel_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MessageSearchViewModel_HiltModules.BindsModule.class,
          MessageViewModel_HiltModules.BindsModule.class,
          ModifyNicknameViewModel_HiltModules.BindsModule.class,
          ModifyPhoneViewModel_HiltModules.BindsModule.class,
          MyBoughtViewModel_HiltModules.BindsModule.class,
          MyOrderTakeViewModel_HiltModules.BindsModule.class,
          MyRequirementDetailViewModel_HiltModules.BindsModule.class,
          MyRequirementViewModel_HiltModules.BindsModule.class,
          MySoldViewModel_HiltModules.BindsModule.class,
          MySupplyViewModel_HiltModules.BindsModule.class,
          OrderAcceptanceViewModel_HiltModules.BindsModule.class,
          PayViewModel_HiltModules.BindsModule.class,
          PostPageViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PromotionDetailViewModel_HiltModules.BindsModule.class,
          PromotionViewModel_HiltModules.BindsModule.class,
          PublishViewModel_HiltModules.BindsModule.class,
          RealNameAuthViewModel_HiltModules.BindsModule.class,
          RechargeViewModel_HiltModules.BindsModule.class,
          RefundViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          SearchAddressViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShakeNumberViewModel_HiltModules.BindsModule.class,
          ShareViewModel_HiltModules.BindsModule.class,
          SoldDetailViewModel_HiltModules.BindsModule.class,
          SupplyDetailViewModel_HiltModules.BindsModule.class,
          SupplyOrderViewModel_HiltModules.BindsModule.class,
          SupplyViewModel_HiltModules.BindsModule.class,
          SwapViewModel_HiltModules.BindsModule.class,
          WithdrawAccountViewModel_HiltModules.BindsModule.class,
          WithdrawViewModel_HiltModules.BindsModule.class,
          WorkOrderDetailViewModel_HiltModules.BindsModule.class,
          WorkOrderViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // installs.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component and a child of ActivityRetainedC. Implementing the four activity
   * injector interfaces means each of their inject methods is satisfied from this graph. Its two
   * builder entry points let the fragment and view component managers obtain FragmentC and ViewC
   * builders. The view-model entry points and HiltWrapper_DefaultViewModelFactories_ActivityModule
   * let the view model factory code read from this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public static abstract class ActivityC implements DetailActivity_GeneratedInjector,
      LocationActivity_GeneratedInjector, MainActivity_GeneratedInjector,
      PostPageActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to ActivityComponentBuilder in ActivityCBuilderModule and returned through
    // ActivityRetainedC's ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC; the subcomponents attribute makes ViewWithFragmentC a child of
   * whichever component installs this module.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  static interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC its child; without it, FragmentComponentBuilder
   * would have no binding there.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  static interface FragmentCBuilderModule {
    /**
     * Aliases FragmentComponentBuilder to FragmentC.Builder so the fragment component manager gets
     * the concrete builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC next to FragmentCBuilderModule, so ViewC and FragmentC are siblings and
   * neither sees the other's bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  static interface ViewCBuilderModule {
    /**
     * Aliases ViewComponentBuilder to ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; this placement decides which bindings view models can see, and
   * without it ViewModelComponentBuilder would have no binding.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  static interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelComponentBuilder to ViewModelC.Builder, the builder that view model
     * creation asks for.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC is created beneath it and inherits its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  static interface ActivityCBuilderModule {
    /**
     * Aliases ActivityComponentBuilder to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, attaching ActivityRetainedC directly to the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  static interface ActivityRetainedCBuilderModule {
    /**
     * Aliases ActivityRetainedComponentBuilder to ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, attaching ServiceC directly to the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  static interface ServiceCBuilderModule {
    /**
     * Aliases ServiceComponentBuilder to ServiceC.Builder for the service component manager.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
