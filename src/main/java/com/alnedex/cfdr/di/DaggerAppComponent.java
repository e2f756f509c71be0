/*
 * Assembles the application's object graph. Builder collects the two required modules, and the
 * constructor then runs initialize, which creates cached providers for the OkHttpClient, Retrofit,
 * ApiService and ImageLoaderUtil, each fed by the one before it. Each plus method opens a screen
 * subcomponent that chains model, view and presenter providers, borrowing the parent's ApiService
 * provider. Its inject method passes the screen to an injector built on the presenter provider.
 * Root providers are built once per component, while a subcomponent's providers are built on each
 * plus call and are not wrapped in DoubleCheck.
 */
package com.alnedex.cfdr.di;

import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;
import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;
import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;
import com.alnedex.cfdr.app.happyanswer.di.BreakthroughComponent;
import com.alnedex.cfdr.app.happyanswer.di.ChallengeComponent;
import com.alnedex.cfdr.app.happyanswer.di.FreeAnswerComponent;
import com.alnedex.cfdr.app.happyanswer.fragment.BreakthroughFragment;
import com.alnedex.cfdr.app.happyanswer.fragment.BreakthroughFragment_MembersInjector;
import com.alnedex.cfdr.app.happyanswer.fragment.ChallengeFragment;
import com.alnedex.cfdr.app.happyanswer.fragment.ChallengeFragment_MembersInjector;
import com.alnedex.cfdr.app.happyanswer.fragment.FreeAnswerFragment;
import com.alnedex.cfdr.app.happyanswer.fragment.FreeAnswerFragment_MembersInjector;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.happyanswer.model.FreeAnswerModel;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule_ProvideModelFactory;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule_ProvidePresenterFactory;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule_ProvideViewFactory;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule_ProvideModelFactory;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule_ProvidePresenterFactory;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule_ProvideViewFactory;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule_ProvideModelFactory;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule_ProvidePresenterFactory;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule_ProvideViewFactory;
import com.alnedex.cfdr.app.happyanswer.presenter.BreakthroughPresenter;
import com.alnedex.cfdr.app.happyanswer.presenter.ChallengePresenter;
import com.alnedex.cfdr.app.happyanswer.presenter.FreeAnswerPresenter;
import com.alnedex.cfdr.app.home.activity.HomeActivity;
import com.alnedex.cfdr.app.home.activity.HomeActivity_MembersInjector;
import com.alnedex.cfdr.app.home.activity.SplashActivity;
import com.alnedex.cfdr.app.home.activity.SplashActivity_MembersInjector;
import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.app.home.contract.SplashContract;
import com.alnedex.cfdr.app.home.contract.TabHomeContract;
import com.alnedex.cfdr.app.home.di.HomeComponent;
import com.alnedex.cfdr.app.home.di.SplashComponent;
import com.alnedex.cfdr.app.home.di.TabHomeComponent;
import com.alnedex.cfdr.app.home.fragment.TabHomeFragment;
import com.alnedex.cfdr.app.home.fragment.TabHomeFragment_MembersInjector;
import com.alnedex.cfdr.app.home.model.SplashModel;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.app.home.module.HomeModule;
import com.alnedex.cfdr.app.home.module.HomeModule_ProvideHomeModelFactory;
import com.alnedex.cfdr.app.home.module.HomeModule_ProvideHomePresenterFactory;
import com.alnedex.cfdr.app.home.module.HomeModule_ProvideHomeViewFactory;
import com.alnedex.cfdr.app.home.module.SplashModule;
import com.alnedex.cfdr.app.home.module.SplashModule_ProvideModelFactory;
import com.alnedex.cfdr.app.home.module.SplashModule_ProvidePresenterFactory;
import com.alnedex.cfdr.app.home.module.SplashModule_ProvideViewFactory;
import com.alnedex.cfdr.app.home.module.TabHomeModule;
import com.alnedex.cfdr.app.home.module.TabHomeModule_ProvideModelFactory;
import com.alnedex.cfdr.app.home.module.TabHomeModule_ProvidePresenterFactory;
import com.alnedex.cfdr.app.home.module.TabHomeModule_ProvideViewFactory;
import com.alnedex.cfdr.app.home.presenter.HomePresenter;
import com.alnedex.cfdr.app.home.presenter.SplashPresenter;
import com.alnedex.cfdr.app.home.presenter.TabHomePresenter;
import com.alnedex.cfdr.app.mine.activity.LoginActivity;
import com.alnedex.cfdr.app.mine.activity.LoginActivity_MembersInjector;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity_MembersInjector;
import com.alnedex.cfdr.app.mine.contract.LoginContract;
import com.alnedex.cfdr.app.mine.contract.MyWalletContract;
import com.alnedex.cfdr.app.mine.di.LoginComponent;
import com.alnedex.cfdr.app.mine.di.MyWalletComponent;
import com.alnedex.cfdr.app.mine.model.LoginModel;
import com.alnedex.cfdr.app.mine.model.MyWalletModel;
import com.alnedex.cfdr.app.mine.module.LoginModule;
import com.alnedex.cfdr.app.mine.module.LoginModule_ProvideModelFactory;
import com.alnedex.cfdr.app.mine.module.LoginModule_ProvidePresenterFactory;
import com.alnedex.cfdr.app.mine.module.LoginModule_ProvideViewFactory;
import com.alnedex.cfdr.app.mine.module.MyWalletModule;
import com.alnedex.cfdr.app.mine.module.MyWalletModule_ProvideModelFactory;
import com.alnedex.cfdr.app.mine.module.MyWalletModule_ProvidePresenterFactory;
import com.alnedex.cfdr.app.mine.module.MyWalletModule_ProvideViewFactory;
import com.alnedex.cfdr.app.mine.presenter.LoginPresenter;
import com.alnedex.cfdr.app.mine.presenter.MyWalletPresenter;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.cfdr.utils.imageloader.ImageLoaderUtil;
import com.alnedex.cfdr.widget.selectimagehelper.fragment.SelectImageFragment;
import com.alnedex.cfdr.widget.selectimagehelper.fragment.SelectImageFragment_MembersInjector;
import com.alnedex.lib_network.di.ApiModule;
import com.alnedex.lib_network.di.ApiModule_ProvideOkHttpClientFactory;
import com.alnedex.lib_network.di.ApiModule_ProvideRetroftFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * DoubleCheck caches the first client built, and both Retrofit and the image loader draw from
   * this field, so they share one OkHttpClient and its connection pool.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Cached Retrofit built over the shared client; only the ApiService provider reads it.
   */
  private Provider<Retrofit> provideRetroftProvider;

  /**
   * Cached ApiService. Every screen subcomponent's model factory receives this same provider, so
   * all screens share one service object.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * The cache matters here: each raw factory call would build a new Picasso and try again to set
   * it as Picasso's global instance, which throws after the first time.
   */
  private Provider<ImageLoaderUtil> provideImageLoaderUtilProvider;

  /**
   * Fills SelectImageFragment's members from the cached image loader provider; it is built once
   * and reused for every fragment.
   */
  private MembersInjector<SelectImageFragment> selectImageFragmentMembersInjector;

  /**
   * Only Builder.build reaches this, after it has rejected missing modules, so initialize reads
   * builder.apiModule and builder.appModule without checks of its own.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Set both apiModule and appModule on the returned Builder, or build throws
   * IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of an earlier field, so moving a
   * line above the provider it depends on would pass null into that factory. Nothing is built
   * here, because DoubleCheck defers each object until its first get().
   */
  private void initialize(final Builder builder) {

    // Root of the chain; it needs only the ApiModule.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));

    // Must come after the client provider, which it takes as input.
    this.provideRetroftProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetroftFactory.create(
                builder.apiModule, provideOkHttpClientProvider));

    // On the first get(), this resolves Retrofit, which in turn resolves the client. Later calls
    // return the cached service and touch neither of them.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceFactory.create(
                builder.appModule, provideRetroftProvider));

    // Takes the same cached client as Retrofit rather than a new one, so image downloads run over
    // the API's HTTP client.
    this.provideImageLoaderUtilProvider =
        DoubleCheck.provider(
            AppModule_ProvideImageLoaderUtilFactory.create(
                builder.appModule, provideOkHttpClientProvider));

    // Receives the provider, not a value, so the image loader is resolved when a fragment is
    // injected, not here.
    this.selectImageFragmentMembersInjector =
        SelectImageFragment_MembersInjector.create(provideImageLoaderUtilProvider);
  }

  /**
   * Each call returns a new subcomponent with fresh providers. Two HomeComponents made from the
   * same module object share no provider objects.
   */
  @Override
  public HomeComponent plus(HomeModule module) {
    return new HomeComponentImpl(module);
  }

  /**
   * A null module fails at once with NullPointerException in the subcomponent's constructor,
   * before any provider exists.
   */
  @Override
  public SplashComponent plus(SplashModule module) {
    return new SplashComponentImpl(module);
  }

  /**
   * Like every screen subcomponent, it shares only the root ApiService provider with this
   * component.
   */
  @Override
  public LoginComponent plus(LoginModule module) {
    return new LoginComponentImpl(module);
  }

  /**
   * Serves a fragment rather than an activity; the provider chain is built the same way.
   */
  @Override
  public TabHomeComponent plus(TabHomeModule module) {
    return new TabHomeComponentImpl(module);
  }

  /**
   * Each call gives the breakthrough fragment its own model, view and presenter providers.
   */
  @Override
  public BreakthroughComponent plus(BreakthroughModule module) {
    return new BreakthroughComponentImpl(module);
  }

  /**
   * Fresh subcomponent per call; nothing is cached between calls.
   */
  @Override
  public FreeAnswerComponent plus(FreeAnswerModule module) {
    return new FreeAnswerComponentImpl(module);
  }

  /**
   * The module passed here becomes the source of the challenge model, view and presenter.
   */
  @Override
  public ChallengeComponent plus(ChallengeModule module) {
    return new ChallengeComponentImpl(module);
  }

  /**
   * Wallet screen subcomponent; its model also reads the root's cached ApiService.
   */
  @Override
  public MyWalletComponent plus(MyWalletModule module) {
    return new MyWalletComponentImpl(module);
  }

  /**
   * Injected straight from the root component, unlike the screens, and returns nothing, so callers
   * keep their own reference.
   */
  @Override
  public void inject(SelectImageFragment fragment) {
    selectImageFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The setters may be called in any order and more than once; the last module given to each is
   * kept.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * apiModule is checked first, so if both modules are missing the message names ApiModule only.
     */
    public AppComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument throws here, so build's checks catch only a setter that was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }

  /**
   * Unlike the other screens, the model is bound through the HomeContract.Model interface rather
   * than a concrete model class.
   */
  private final class HomeComponentImpl implements HomeComponent {
    private final HomeModule homeModule;

    private Provider<HomeContract.Model> provideHomeModelProvider;

    private Provider<HomeContract.View> provideHomeViewProvider;

    private Provider<HomePresenter> provideHomePresenterProvider;

    private MembersInjector<HomeActivity> homeActivityMembersInjector;

    private HomeComponentImpl(HomeModule homeModuleParam) {
      // The module is stored before initialize runs because every factory there is given
      // homeModule; swapping these two lines would hand the factories null.
      this.homeModule = Preconditions.checkNotNull(homeModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // DaggerAppComponent.this reaches the enclosing component's cached ApiService provider, so
      // the model uses the app-wide service.
      this.provideHomeModelProvider =
          HomeModule_ProvideHomeModelFactory.create(
              homeModule, DaggerAppComponent.this.provideApiServiceProvider);

      // The view comes from the module alone and needs no other dependency.
      this.provideHomeViewProvider = HomeModule_ProvideHomeViewFactory.create(homeModule);

      // Assigned after both of its inputs exist. Because it is not wrapped in DoubleCheck, each
      // get() calls the module again and requests a model and view anew.
      this.provideHomePresenterProvider =
          HomeModule_ProvideHomePresenterFactory.create(
              homeModule, provideHomeModelProvider, provideHomeViewProvider);

      // Keeps the presenter provider, so a presenter is requested at each injection rather than
      // here.
      this.homeActivityMembersInjector =
          HomeActivity_MembersInjector.create(provideHomePresenterProvider);
    }

    @Override
    public HomeActivity inject(HomeActivity homeActivity) {
      // Sets the activity's injected members; the same activity is then returned, so a caller can
      // use the result directly.
      homeActivityMembersInjector.injectMembers(homeActivity);
      return homeActivity;
    }
  }

  /**
   * Splash screen subcomponent; its model provider is typed by the concrete SplashModel.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private final SplashModule splashModule;

    private Provider<SplashModel> provideModelProvider;

    private Provider<SplashContract.View> provideViewProvider;

    private Provider<SplashPresenter> providePresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashComponentImpl(SplashModule splashModuleParam) {
      // A null module is rejected before initialize, which relies on splashModule being set.
      this.splashModule = Preconditions.checkNotNull(splashModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Shares the root's ApiService provider with the model of every other screen.
      this.provideModelProvider =
          SplashModule_ProvideModelFactory.create(
              splashModule, DaggerAppComponent.this.provideApiServiceProvider);

      this.provideViewProvider = SplashModule_ProvideViewFactory.create(splashModule);

      // Depends on both providers above, so it has to be assigned after them.
      this.providePresenterProvider =
          SplashModule_ProvidePresenterFactory.create(
              splashModule, provideModelProvider, provideViewProvider);

      // Injecting two SplashActivity instances through one component still calls the presenter
      // provider twice.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public SplashActivity inject(SplashActivity splashActivity) {
      // The activity is modified in place; the return value is the same object.
      splashActivityMembersInjector.injectMembers(splashActivity);
      return splashActivity;
    }
  }

  /**
   * Login screen subcomponent; its model type is the concrete LoginModel.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private final LoginModule loginModule;

    private Provider<LoginModel> provideModelProvider;

    private Provider<LoginContract.View> provideViewProvider;

    private Provider<LoginPresenter> providePresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private LoginComponentImpl(LoginModule loginModuleParam) {
      // The null check comes first, so a missing module never reaches the factories in initialize.
      this.loginModule = Preconditions.checkNotNull(loginModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Gets the cached ApiService through the enclosing component rather than building a new one.
      this.provideModelProvider =
          LoginModule_ProvideModelFactory.create(
              loginModule, DaggerAppComponent.this.provideApiServiceProvider);

      this.provideViewProvider = LoginModule_ProvideViewFactory.create(loginModule);

      // The presenter factory receives the model and view providers, not values, so it resolves
      // them only when a presenter is requested.
      this.providePresenterProvider =
          LoginModule_ProvidePresenterFactory.create(
              loginModule, provideModelProvider, provideViewProvider);

      // One injector per subcomponent, reused for every LoginActivity it injects.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public LoginActivity inject(LoginActivity loginActivity) {
      // The presenter is resolved at this call, not when the subcomponent was built.
      loginActivityMembersInjector.injectMembers(loginActivity);
      return loginActivity;
    }
  }

  /**
   * Tab home fragment subcomponent; the chain matches the activity screens, only the injection
   * target differs.
   */
  private final class TabHomeComponentImpl implements TabHomeComponent {
    private final TabHomeModule tabHomeModule;

    private Provider<TabHomeModel> provideModelProvider;

    private Provider<TabHomeContract.View> provideViewProvider;

    private Provider<TabHomePresenter> providePresenterProvider;

    private MembersInjector<TabHomeFragment> tabHomeFragmentMembersInjector;

    private TabHomeComponentImpl(TabHomeModule tabHomeModuleParam) {
      // The module must be stored before initialize, as each factory there reads tabHomeModule.
      this.tabHomeModule = Preconditions.checkNotNull(tabHomeModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Uses the parent's ApiService provider, so a first request here can trigger building the
      // client, Retrofit and service.
      this.provideModelProvider =
          TabHomeModule_ProvideModelFactory.create(
              tabHomeModule, DaggerAppComponent.this.provideApiServiceProvider);

      this.provideViewProvider = TabHomeModule_ProvideViewFactory.create(tabHomeModule);

      // Not cached, so each injection can receive a different presenter.
      this.providePresenterProvider =
          TabHomeModule_ProvidePresenterFactory.create(
              tabHomeModule, provideModelProvider, provideViewProvider);

      // Holds the unscoped presenter provider.
      this.tabHomeFragmentMembersInjector =
          TabHomeFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public TabHomeFragment inject(TabHomeFragment tabHomeFragment) {
      // Returns the fragment it was given, after its presenter field is set.
      tabHomeFragmentMembersInjector.injectMembers(tabHomeFragment);
      return tabHomeFragment;
    }
  }

  /**
   * Breakthrough fragment subcomponent with the concrete BreakthroughModel.
   */
  private final class BreakthroughComponentImpl implements BreakthroughComponent {
    private final BreakthroughModule breakthroughModule;

    private Provider<BreakthroughModel> provideModelProvider;

    private Provider<BreakthroughContract.View> provideViewProvider;

    private Provider<BreakthroughPresenter> providePresenterProvider;

    private MembersInjector<BreakthroughFragment> breakthroughFragmentMembersInjector;

    private BreakthroughComponentImpl(BreakthroughModule breakthroughModuleParam) {
      // Null check before initialize, since the factories below capture breakthroughModule.
      this.breakthroughModule = Preconditions.checkNotNull(breakthroughModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The model factory is given the root ApiService provider, the only dependency shared with
      // the parent.
      this.provideModelProvider =
          BreakthroughModule_ProvideModelFactory.create(
              breakthroughModule, DaggerAppComponent.this.provideApiServiceProvider);

      this.provideViewProvider = BreakthroughModule_ProvideViewFactory.create(breakthroughModule);

      // Assigned last among the providers because it consumes both of the others.
      this.providePresenterProvider =
          BreakthroughModule_ProvidePresenterFactory.create(
              breakthroughModule, provideModelProvider, provideViewProvider);

      this.breakthroughFragmentMembersInjector =
          BreakthroughFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public BreakthroughFragment inject(BreakthroughFragment breakthroughFragment) {
      // Each call requests a presenter through the stored provider.
      breakthroughFragmentMembersInjector.injectMembers(breakthroughFragment);
      return breakthroughFragment;
    }
  }

  /**
   * Free-answer fragment subcomponent; its model type is the concrete FreeAnswerModel.
   */
  private final class FreeAnswerComponentImpl implements FreeAnswerComponent {
    private final FreeAnswerModule freeAnswerModule;

    private Provider<FreeAnswerModel> provideModelProvider;

    private Provider<FreeAnswerContract.View> provideViewProvider;

    private Provider<FreeAnswerPresenter> providePresenterProvider;

    private MembersInjector<FreeAnswerFragment> freeAnswerFragmentMembersInjector;

    private FreeAnswerComponentImpl(FreeAnswerModule freeAnswerModuleParam) {
      // Rejects a null module before any factory is created from it.
      this.freeAnswerModule = Preconditions.checkNotNull(freeAnswerModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Links the model to the app-wide cached ApiService.
      this.provideModelProvider =
          FreeAnswerModule_ProvideModelFactory.create(
              freeAnswerModule, DaggerAppComponent.this.provideApiServiceProvider);

      this.provideViewProvider = FreeAnswerModule_ProvideViewFactory.create(freeAnswerModule);

      // Assigned after the model and view providers, which it takes as arguments.
      this.providePresenterProvider =
          FreeAnswerModule_ProvidePresenterFactory.create(
              freeAnswerModule, provideModelProvider, provideViewProvider);

      this.freeAnswerFragmentMembersInjector =
          FreeAnswerFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public FreeAnswerFragment inject(FreeAnswerFragment freeAnswerFragment) {
      // Injection happens in place; the same fragment is returned.
      freeAnswerFragmentMembersInjector.injectMembers(freeAnswerFragment);
      return freeAnswerFragment;
    }
  }

  /**
   * Challenge fragment subcomponent; its model type is the concrete ChallengeModel.
   */
  private final class ChallengeComponentImpl implements ChallengeComponent {
    private final ChallengeModule challengeModule;

    private Provider<ChallengeModel> provideModelProvider;

    private Provider<ChallengeContract.View> provideViewProvider;

    private Provider<ChallengePresenter> providePresenterProvider;

    private MembersInjector<ChallengeFragment> challengeFragmentMembersInjector;

    private ChallengeComponentImpl(ChallengeModule challengeModuleParam) {
      // The module is checked and stored before initialize, which hands it to every factory.
      this.challengeModule = Preconditions.checkNotNull(challengeModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Reads the enclosing component's cached ApiService provider.
      this.provideModelProvider =
          ChallengeModule_ProvideModelFactory.create(
              challengeModule, DaggerAppComponent.this.provideApiServiceProvider);

      this.provideViewProvider = ChallengeModule_ProvideViewFactory.create(challengeModule);

      // Unscoped, so the module's presenter method runs on every get().
      this.providePresenterProvider =
          ChallengeModule_ProvidePresenterFactory.create(
              challengeModule, provideModelProvider, provideViewProvider);

      this.challengeFragmentMembersInjector =
          ChallengeFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public ChallengeFragment inject(ChallengeFragment challengeFragment) {
      // The presenter is requested here, at injection time.
      challengeFragmentMembersInjector.injectMembers(challengeFragment);
      return challengeFragment;
    }
  }

  /**
   * Wallet activity subcomponent; its model type is the concrete MyWalletModel.
   */
  private final class MyWalletComponentImpl implements MyWalletComponent {
    private final MyWalletModule myWalletModule;

    private Provider<MyWalletModel> provideModelProvider;

    private Provider<MyWalletContract.View> provideViewProvider;

    private Provider<MyWalletPresenter> providePresenterProvider;

    private MembersInjector<MyWalletActivity> myWalletActivityMembersInjector;

    private MyWalletComponentImpl(MyWalletModule myWalletModuleParam) {
      // A null module throws here, before initialize can pass it to the factories.
      this.myWalletModule = Preconditions.checkNotNull(myWalletModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Like every screen, it reuses the root's single ApiService.
      this.provideModelProvider =
          MyWalletModule_ProvideModelFactory.create(
              myWalletModule, DaggerAppComponent.this.provideApiServiceProvider);

      this.provideViewProvider = MyWalletModule_ProvideViewFactory.create(myWalletModule);

      // Comes after both inputs; reordering would give this factory null providers.
      this.providePresenterProvider =
          MyWalletModule_ProvidePresenterFactory.create(
              myWalletModule, provideModelProvider, provideViewProvider);

      // Built on the presenter provider, so no presenter exists until an activity is injected.
      this.myWalletActivityMembersInjector =
          MyWalletActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public MyWalletActivity inject(MyWalletActivity myWalletActivity) {
      // Fills the activity's presenter; the same activity is then returned.
      myWalletActivityMembersInjector.injectMembers(myWalletActivity);
      return myWalletActivity;
    }
  }
}
