/*
 * Assembles the application's object graph with Dagger. The constructor fills a set of provider
 * fields once, most of them wrapped in DoubleCheck, so each shared object (database, DAOs, HTTP
 * clients, Retrofit services, navigators, a few shared view models) is created on its first read
 * and then reused for the life of this component. The application receives dispatching injectors
 * whose maps link each Activity, Service and Conductor Controller class to a provider of a fresh
 * subcomponent builder. Each inner subcomponent builds new repositories and view models on every
 * injection and reads the shared singletons through DaggerCoreComponent.this. The component is
 * obtained from builder(), and application() must be called before build().
 */
package io.parking.core.inject;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;

import com.bluelinelabs.conductor.Controller;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.parking.core.BaseParkingApplication;
import io.parking.core.BaseParkingApplicationMembersInjector;
import io.parking.core.CoreModule;
import io.parking.core.data.AppExecutors;
import io.parking.core.data.AppExecutors_Factory;
import io.parking.core.data.api.AddAuthCodesHeaderInterceptor_Factory;
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor_Factory;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.api.CheckAuthorizationInterceptor_Factory;
import io.parking.core.data.api.LiveDataCallAdapterFactory;
import io.parking.core.di.ProvideUtilityFactory;
import io.parking.core.data.api.SingleCallAdapterFactory;
import io.parking.core.data.auth.AuthClient;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.BlockingTokenRefresher_Factory;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.auth.TokenClient_Factory;
import io.parking.core.data.auth.TokenRepository;
import io.parking.core.data.auth.TokenService;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;
import io.parking.core.data.jurisdiction.JurisdictionRepository;
import io.parking.core.data.jurisdiction.JurisdictionService;
import io.parking.core.data.payments.cards.CardDao;
import io.parking.core.data.payments.cards.CardPCIService;
import io.parking.core.data.payments.cards.CardRepository;
import io.parking.core.data.payments.cards.CardService;
import io.parking.core.data.query.QueryDao;
import io.parking.core.data.quote.QuoteDao;
import io.parking.core.data.quote.QuoteRepository;
import io.parking.core.data.quote.QuoteService;
import io.parking.core.data.rate.RateRepository;
import io.parking.core.data.rate.RateService;
import io.parking.core.data.session.ActiveSessionNotificationService;
import io.parking.core.data.session.ActiveSessionNotificationService_MembersInjector;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.SessionRepository;
import io.parking.core.data.session.SessionService;
import io.parking.core.data.space.SpaceDao;
import io.parking.core.data.space.SpaceRepository;
import io.parking.core.data.space.SpaceService;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsRepository;
import io.parking.core.data.termsconditions.TermsAndConditionsService;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.user.UserRepository;
import io.parking.core.data.user.UserService;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.data.usersettings.UserSettingsRepository;
import io.parking.core.data.vehicle.VehicleDao;
import io.parking.core.data.vehicle.VehicleRepository;
import io.parking.core.data.vehicle.VehicleService;
import io.parking.core.data.wallet.WalletDao;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.data.wallet.WalletService;
import io.parking.core.data.wallet.WalletTransactionDao;
import io.parking.core.data.zone.ZoneDao;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.data.zone.ZoneRepository_Factory;
import io.parking.core.data.zone.ZoneService;
import io.parking.core.di.DataModule;
import io.parking.core.di.HttpClientModule;
import io.parking.core.di.module.BaseActivitySubcomponent;
import io.parking.core.di.module.ControllerActivitySubcomponent;
import io.parking.core.ui.history.HistoryFragmentSubcomponent;
import io.parking.core.di.module.MainActivitySubcomponent;
import io.parking.core.di.module.OnBoardingActivitySubcomponent;
import io.parking.core.di.module.PagerActivitySubcomponent;
import io.parking.core.di.module.SplashActivitySubcomponent;
import io.parking.core.settings.AppSettingsRepository;
import io.parking.core.ui.activities.SplashActivity;
import io.parking.core.ui.activities.controller.ControllerActivity;
import io.parking.core.ui.activities.controller.ControllerActivityMembersInjector;
import io.parking.core.ui.activities.main.MainActivity;
import io.parking.core.ui.activities.main.MainActivityMembersInjector;
import io.parking.core.ui.activities.main.MainViewModel;
import io.parking.core.ui.activities.onboarding.OnBoardingActivity;
import io.parking.core.ui.activities.onboarding.OnBoardingActivityMembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import io.parking.core.ui.activities.onboarding.OnBoardingViewModel;
import io.parking.core.ui.base.BaseActivity;
import io.parking.core.ui.base.BaseActivityMembersInjector;
import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.scenes.pager.PagerActivity;
import io.parking.core.ui.scenes.pager.PagerViewModel;
import io.parking.core.ui.profile.ProfileController;
import io.parking.core.ui.profile.ProfileViewModel;
import io.parking.core.ui.history.BindingsInjector;
import io.parking.core.ui.history.HistoryFragment;
import io.parking.core.ui.history.HistoryViewModel;
import io.parking.core.ui.checkout.CheckoutViewModel;
import io.parking.core.ui.checkout.ConfirmPaymentController;
import io.parking.core.ui.checkout.ConfirmPaymentViewModel;
import io.parking.core.ui.login.SplashFragment;
import io.parking.core.ui.login.SplashFragmentSubcomponent;
import io.parking.core.ui.login.SplashViewModel;
import io.parking.core.ui.injection.activity.TermsController;
import io.parking.core.ui.injection.activity.TermsViewModel;
import io.parking.core.ui.pin.AddVehicleController;
import io.parking.core.ui.pin.AddVehicleViewModel;
import io.parking.core.ui.vehicle.edit.EditVehicleController;
import io.parking.core.ui.bindings.primary.JurisdictionSearchViewModel;
import io.parking.core.ui.bindings.secondary.VehicleListViewModel;
import io.parking.core.ui.checkout.WalletViewModel;
import io.parking.core.ui.checkout.PaymentViewModelFactory;
import io.parking.core.ui.checkout.PurchaseViewModel;
import io.parking.core.utils.crash.CrashReporter;
import io.parking.core.utils.crash.CrashlyticsReporter;
import io.parking.core.ui.cards.add.AddCardViewModel;
import io.parking.core.analytics.AnalyticsTracker;
import io.parking.core.analytics.FirebaseAnalyticsTracker;
import io.parking.core.crypto.LegacyUserSettings;
import io.parking.core.di.ActiveSessionNotificationSubcomponent;
import io.parking.core.di.BaseUrlFactory;
import io.parking.core.di.HttpClientFactory;
import io.parking.core.di.NetworkModule;
import io.parking.core.di.ParkingClientFactory;
import io.parking.core.di.PreferencesFactory;
import io.parking.core.di.ProvideAuthServiceFactory;
import io.parking.core.di.ProvideAuthUrlFactory;
import io.parking.core.di.ProvideAuthorizationEventProviderFactory;
import io.parking.core.di.ProvideBaseUrlFactory;
import io.parking.core.di.ProvideCacheFactory;
import io.parking.core.di.ProvideCallAdapterFactoryFactory;
import io.parking.core.di.ProvideCardDaoFactory;
import io.parking.core.di.ProvideCardPciServiceFactory;
import io.parking.core.di.ProvideCardServiceFactory;
import io.parking.core.di.ProvideClientFactory;
import io.parking.core.di.ProvideInterceptedClientFactory;
import io.parking.core.di.ProvideJurisdictionDaoFactory;
import io.parking.core.di.ProvideJurisdictionServiceFactory;
import io.parking.core.di.ProvideLiveDataAdapterFactory;
import io.parking.core.di.ProvideParkingDbFactory;
import io.parking.core.di.ProvideQueryDaoFactory;
import io.parking.core.di.ProvideQuoteDaoFactory;
import io.parking.core.di.ProvideRemoteConfigFactory;
import io.parking.core.di.ProvideRemoteConfigWrapperFactory;
import io.parking.core.di.ProvideRetrofitFactory;
import io.parking.core.di.ProvideSchedulerPoolFactory;
import io.parking.core.di.QuoteServiceFactory;
import io.parking.core.di.RateServiceFactory;
import io.parking.core.di.RetrofitBaseFactory;
import io.parking.core.di.RetrofitLiveDataFactory;
import io.parking.core.di.RetrofitSingleFactory;
import io.parking.core.di.RxAdapterFactory;
import io.parking.core.di.SessionDaoFactory;
import io.parking.core.di.SessionServiceFactory;
import io.parking.core.di.SingleAdapterFactory;
import io.parking.core.di.SpaceDaoFactory;
import io.parking.core.di.SpaceServiceFactory;
import io.parking.core.di.TermsDaoFactory;
import io.parking.core.di.TermsServiceFactory;
import io.parking.core.di.TokenRepositoryFactory;
import io.parking.core.di.TokenServiceFactory;
import io.parking.core.di.UserDaoFactory;
import io.parking.core.di.UserServiceFactory;
import io.parking.core.di.UserSettingsProviderFactory;
import io.parking.core.di.VehicleDaoFactory;
import io.parking.core.di.VehicleServiceFactory;
import io.parking.core.di.WalletDaoFactory;
import io.parking.core.di.WalletServiceFactory;
import io.parking.core.di.WalletTransactionDaoFactory;
import io.parking.core.di.ZoneDaoFactory;
import io.parking.core.di.ZoneServiceFactory;
import io.parking.core.di.module.AccountFragment2Subcomponent;
import io.parking.core.di.module.ActiveSessionsFragmentSubcomponent;
import io.parking.core.di.module.AddTimeFragmentSubcomponent;
import io.parking.core.di.module.CountrySelectFragmentSubcomponent;
import io.parking.core.di.module.FindParkingFragmentSubcomponent;
import io.parking.core.di.module.NearbyZonesBottomSheetFragmentSubcomponent;
import io.parking.core.di.module.NearbyZonesSheetFragmentSubcomponent;
import io.parking.core.di.module.OnBoardingRouterFactory;
import io.parking.core.di.module.ScreenFactory;
import io.parking.core.di.module.UiComponentFactory;
import io.parking.core.settings.AppSettingsProvider;
import io.parking.core.ui.account.AccountFragment2;
import io.parking.core.ui.account.AccountFragment;
import io.parking.core.ui.account.AccountMenuFragmentMembersInjector;
import io.parking.core.ui.account.AccountMenuViewMembersInjector;
import io.parking.core.ui.account.AccountSubcomponent;
import io.parking.core.ui.account.AccountViewModel;
import io.parking.core.ui.activesession.ActiveSessionsFragment;
import io.parking.core.ui.activesession.QuickParkViewModel;
import io.parking.core.ui.activesession.SessionModelInjector;
import io.parking.core.ui.addtime.AddTimeController;
import io.parking.core.ui.addtime.AddTimeFragment;
import io.parking.core.ui.addtime.PurchaseResultInjector;
import io.parking.core.ui.addtime.RateQuoteSubcomponent;
import io.parking.core.ui.addtime.RateViewModel;
import io.parking.core.ui.addtime.ReceiptInjector;
import io.parking.core.ui.aftersession.CreateSessionController;
import io.parking.core.ui.aftersession.DisplayFragmentSubcomponent;
import io.parking.core.ui.aftersession.ParkingViewModel;
import io.parking.core.ui.bindings.primary.JurisdictionSearchFragment;
import io.parking.core.ui.bindings.primary.JurisdictionSearchSubcomponent;
import io.parking.core.ui.bindings.primary.PrimaryBinder;
import io.parking.core.ui.bindings.secondary.SecondaryBinder;
import io.parking.core.ui.bindings.secondary.VehicleListComponent;
import io.parking.core.ui.bindings.secondary.VehicleListFragment;
import io.parking.core.ui.bindings.wallet.TransactionsFragmentSubcomponent;
import io.parking.core.ui.bindings.wallet.WalletBinder;
import io.parking.core.ui.bindings.wallet.WalletTransactionsFragment;
import io.parking.core.ui.bindings.wallet.WalletTransactionsViewModel;
import io.parking.core.ui.cards.add.AddCardFragment;
import io.parking.core.ui.cards.add.AddCardSubcomponent;
import io.parking.core.ui.cards.edit.DialogFieldInjector;
import io.parking.core.ui.cards.edit.EditCardFragment;
import io.parking.core.ui.cards.edit.EditCardSubcomponent;
import io.parking.core.ui.cards.edit.EditCardViewModel;
import io.parking.core.ui.checkout.CardTapFragmentMembersInjector;
import io.parking.core.ui.checkout.CheckoutSubcomponent;
import io.parking.core.ui.checkout.PaymentFragmentMembersInjector;
import io.parking.core.ui.checkout.PaymentMethodsController;
import io.parking.core.ui.checkout.PaymentMethodsSubcomponent;
import io.parking.core.ui.checkout.PaymentViewMembersInjector;
import io.parking.core.ui.checkout.SelectWalletFragment;
import io.parking.core.ui.checkout.SelectWalletFragmentSubcomponent;
import io.parking.core.ui.countryselect.CountrySelectController;
import io.parking.core.ui.countryselect.CountrySelectFragment;
import io.parking.core.ui.countryselect.CountrySelectSubcomponent;
import io.parking.core.ui.countryselect.CountrySelectViewModel;
import io.parking.core.ui.countryselect.WalletChildMembersInjector;
import io.parking.core.ui.countryselect.WalletMembersInjector;
import io.parking.core.ui.detailpicker.DetailPickerSubcomponent;
import io.parking.core.ui.detailpicker.ReceiptsScreenInjector;
import io.parking.core.ui.detailpicker.SessionDetailController;
import io.parking.core.ui.detailpicker.SessionViewModel;
import io.parking.core.ui.editwallet.EditWalletController;
import io.parking.core.ui.editwallet.EditWalletSubcomponent;
import io.parking.core.ui.editwallet.EditWalletViewModel;
import io.parking.core.ui.editwallet.ViewFieldInjector;
import io.parking.core.ui.entercode.EnterCodeComponent;
import io.parking.core.ui.entercode.EnterCodeFragment;
import io.parking.core.ui.entercode.LoginMembersInjector;
import io.parking.core.ui.entercode.PhoneVerificationViewModel;
import io.parking.core.ui.features.cards.add.AddCardFragmentInjector;
import io.parking.core.ui.findparking.FindParkingFragment;
import io.parking.core.ui.findparking.NearbyZonesBottomSheetFragment;
import io.parking.core.ui.findparking.NearbyZonesSheetFragment;
import io.parking.core.ui.findparking.NearbyZonesSheetInjector;
import io.parking.core.ui.findparking.NearbyZonesViewModel;
import io.parking.core.ui.findparking.NearbyZonesViewModelFactory;
import io.parking.core.ui.findparking.SearchSheetInjector;
import io.parking.core.ui.findparking.ZoneDetailsInjector;
import io.parking.core.ui.injection.activity.ActivityMembersInjector;
import io.parking.core.ui.injection.activity.TermsSubcomponent;
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil;
import io.parking.core.ui.injection.fragment.onboarding.EmailLoginScene;
import io.parking.core.ui.injection.fragment.onboarding.EmailLoginSceneSubcomponent;
import io.parking.core.ui.injection.fragment.onboarding.EmailLoginViewModel;
import io.parking.core.ui.injection.fragment.onboarding.OnboardingMembersInjector;
import io.parking.core.ui.injection.fragment.onboarding.OnboardingScreenMembersInjector;
import io.parking.core.ui.injection.fragment.onboarding.PhoneLoginFragment;
import io.parking.core.ui.injection.fragment.onboarding.PhoneLoginFragmentInjector;
import io.parking.core.ui.injection.fragment.onboarding.PhoneLoginViewModel;
import io.parking.core.ui.injection.fragment.signup.email.ConfirmPinController;
import io.parking.core.ui.injection.fragment.signup.email.EmailSignupMembersInjector;
import io.parking.core.ui.injection.fragment.signup.email.PinSetupViewModel;
import io.parking.core.ui.injection.fragment.signup.method.PinEntryController;
import io.parking.core.ui.injection.fragment.signup.method.SignupMethodMembersInjector;
import io.parking.core.ui.language.LanguageSelectionController;
import io.parking.core.ui.language.LanguageSelectionSubcomponent;
import io.parking.core.ui.language.LanguageSelectionViewModel;
import io.parking.core.ui.language.MiscInjector;
import io.parking.core.ui.legal.LegalInjector;
import io.parking.core.ui.legal.SupportFragment;
import io.parking.core.ui.legal.SupportFragmentSubcomponent;
import io.parking.core.ui.legal.SupportViewModel;
import io.parking.core.ui.login.LoginInjector;
import io.parking.core.ui.payment.dialog.DialogInjector;
import io.parking.core.ui.payment.dialog.SettingsFragment;
import io.parking.core.ui.payment.dialog.SettingsSubcomponent;
import io.parking.core.ui.payment.dialog.SettingsViewModel;
import io.parking.core.ui.payments.CardsWalletsSubcomponent;
import io.parking.core.ui.payments.PaymentListController;
import io.parking.core.ui.payments.PaymentMembersInjector;
import io.parking.core.ui.payments.PaymentMethodsViewModel;
import io.parking.core.ui.pin.AddVehicleSubcomponent;
import io.parking.core.ui.pin.PinInjector;
import io.parking.core.ui.profile.LoginFragmentMembersInjector;
import io.parking.core.ui.profile.ProfileFragmentSubcomponent;
import io.parking.core.ui.resources.ResourcesController;
import io.parking.core.ui.resources.ResourcesSubcomponent;
import io.parking.core.ui.resources.ResourcesViewModel;
import io.parking.core.ui.resources.SessionFieldInjector;
import io.parking.core.ui.scenes.pager.PagerBinder;
import io.parking.core.ui.smssettings.ReviewViewInjector;
import io.parking.core.ui.smssettings.SmsPreferencesController;
import io.parking.core.ui.smssettings.SmsSettingsSubcomponent;
import io.parking.core.ui.smssettings.SmsSettingsViewModel;
import io.parking.core.ui.vehicle.edit.EditVehicleSubcomponent;
import io.parking.core.ui.vehicle.edit.PinEntryInjector;
import io.parking.core.ui.vehicle.edit.VehicleEditViewModel;
import io.parking.core.utils.AppPreferences_Factory;
import io.parking.core.utils.crash.UserIdTracker;
import io.parking.core.ui.aftersession.CreateSessionControllerMembersInjector;
import io.parking.core.ui.aftersession.DisplayStateViewModel;
import io.parking.core.ui.appreview.AppReviewPreferences;
import io.parking.core.ui.appreview.AppReviewTrigger;
import io.parking.core.ui.smssettings.SmsPreferencesLoader;
import io.parking.core.ui.smssettings.SmsPreferencesUpdater;
import io.parking.core.ui.smssettings.SmsPreferencesViewModel;
import io.parking.core.utils.PhoneNumberHelper;
import io.parking.core.ui.detailpicker.SmsStatusFormatter;
import io.parking.core.ui.detailpicker.SmsContextHelper;
import io.parking.core.di.module.AppReviewFragmentSubcomponent;
import io.parking.core.di.module.SmsPreferencesFragmentSubcomponent;
import io.parking.core.di.module.ZoneDetailFragmentSubcomponent;
import io.parking.core.ui.animation.AppInfo;
import io.parking.core.ui.appreview.AppReviewController;
import io.parking.core.ui.appreview.AppReviewFragment;
import io.parking.core.ui.appreview.AppReviewSubcomponent;
import io.parking.core.ui.appreview.AppReviewViewModel;
import io.parking.core.ui.appreview.OnBoardingFlowFragmentMembersInjector;
import io.parking.core.ui.appreview.OnBoardingFlowMembersInjector;
import io.parking.core.ui.bindings.tertiary.TertiaryBinder;
import io.parking.core.ui.bindings.tertiary.ZoneDetailSubcomponent;
import io.parking.core.ui.bindings.tertiary.ZoneDetailViewModel;
import io.parking.core.ui.findparking.ZoneListInjector;
import io.parking.core.ui.injection.fragment.signup.phone.PhoneSignupMembersInjector;
import io.parking.core.ui.injection.fragment.signup.phone.PinEntryFragment;
import io.parking.core.ui.injection.fragment.signup.verify.PinResetController;
import io.parking.core.ui.injection.fragment.signup.verify.VerifySignupMembersInjector;
import io.parking.core.ui.locationpermission.LocationPermissionController;
import io.parking.core.ui.locationpermission.LocationPermissionSubcomponent;
import io.parking.core.ui.locationpermission.UserSettingsInjector;
import io.parking.core.ui.smssettings.ReviewInjector;
import io.parking.core.ui.smssettings.SmsPreferencesFragment;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Scoped providers cache their object inside this instance. Two DaggerCoreComponent objects built
 * from two builders would therefore each own a separate database, set of HTTP clients, navigators
 * and shared view models, and nothing here links them. Inner subcomponent classes are non-static
 * so they can reach these fields through DaggerCoreComponent.this.
 */
public final class DaggerCoreComponent implements AppInjectorComponent {
  /**
   * Fields typed Provider<...Builder> hold anonymous providers whose get() constructs a new
   * subcomponent builder on every call. They are filled in initialize and read by the activity,
   * service, controller and support-fragment maps. The field names do not always match the
   * declared builder type, so trace a binding by its type rather than by its name.
   */
  private Provider<DetailPickerSubcomponent.Builder> sessionDetailsControllerSubcomponentBuilderProvider;
  private Provider<AddTimeFragmentSubcomponent.Builder> durationFragmentSubcomponentBuilderProvider;
  private Provider<LanguageSelectionSubcomponent.Builder> preferencesControllerSubcomponentBuilderProvider;
  private Provider<HistoryFragmentSubcomponent.Builder> historyFragmentSubcomponentBuilderProvider;
  private Provider<CountrySelectFragmentSubcomponent.Builder> countrySelectionFragmentSubcomponentBuilderProvider;
  private Provider<SupportFragmentSubcomponent.Builder> legalControllerSubcomponentBuilderProvider;
  /**
   * Unscoped interceptor factory over the token repository. Its only consumer is the OkHttpClient
   * built for authRetrofitProvider, so it affects only calls made through AuthService.
   */
  private AddAuthCodesHeaderInterceptor_Factory addAuthCodesHeaderInterceptorProvider;
  private Provider<SplashFragmentSubcomponent.Builder> splashFragmentSubcomponentBuilderProvider;
  /**
   * Scoped client built from the shared cache plus the auth-codes header interceptor. Its only
   * consumer is authRetrofitProvider, which in turn feeds authServiceProvider.
   */
  private Provider<OkHttpClient> authCodesOkHttpClientProvider;
  private Provider<CountrySelectSubcomponent.Builder> countrySelectionControllerSubcomponentBuilderProvider;
  /**
   * Scoped Retrofit over the auth-codes client; it is read only when authServiceProvider first
   * creates its service.
   */
  private Provider<Retrofit> authRetrofitProvider;
  private Provider<AuthService> authServiceProvider;
  private Provider<PaymentMethodsSubcomponent.Builder> paymentMethodControllerSubcomponentBuilderProvider;
  /**
   * Unscoped factory over the shared SharedPreferences. Its only consumer is the scoped
   * userSettingsProvider, so the settings store it builds backs that one UserSettingsProvider.
   */
  private AppPreferences_Factory userPreferencesStoreProvider;
  private Provider<AddCardSubcomponent.Builder> addCardControllerSubcomponentBuilderProvider;
  private Provider<EditCardSubcomponent.Builder> editCardControllerSubcomponentBuilderProvider;
  /**
   * Scoped UserSettingsProvider. Every UserSettingsRepository built by a subcomponent wraps this
   * one object, and several view models and AuthClient receive it directly, so settings written on
   * one screen are read back by the others.
   */
  private Provider<UserSettingsProvider> userSettingsProvider;
  private Provider<CardsWalletsSubcomponent.Builder> cardListControllerSubcomponentBuilderProvider;
  private Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;
  private Provider<ActiveSessionsFragmentSubcomponent.Builder> activeSessionControllerSubcomponentBuilderProvider;
  private Provider<TermsAndConditionsService> termsAndConditionsServiceProvider;
  private Provider<VehicleListComponent.Builder> vehicleListControllerSubcomponentBuilderProvider;
  /**
   * Scoped String from BaseUrlFactory on the data module. Together with appVersionProvider it is
   * consumed only by ParkingClientFactory, when configHelperProvider is first read.
   */
  private Provider<String> appIdProvider;
  private Provider<ProfileFragmentSubcomponent.Builder> profileControllerSubcomponentBuilderProvider;
  /**
   * Scoped String from ProvideAuthUrlFactory on the data module, passed only into the factory
   * behind configHelperProvider.
   */
  private Provider<String> appVersionProvider;
  private Provider<RateQuoteSubcomponent.Builder> durationControllerSubcomponentBuilderProvider;
  /**
   * Scoped LegacyUserSettings built from the application and the two Strings above. The splash,
   * onboarding-activity and phone-login view models all receive this one object.
   */
  private Provider<LegacyUserSettings> configHelperProvider;
  private Provider<CheckoutSubcomponent.Builder> confirmPaymentControllerSubcomponentBuilderProvider;
  /**
   * Scoped, so every onboarding screen and OnBoardingActivity injected by this component share one
   * OnBoardingNavigator; PhoneLoginFragment receives it alongside the app navigator.
   */
  private Provider<OnBoardingNavigator> onBoardingNavigatorProvider;
  private Provider<TransactionsFragmentSubcomponent.Builder> transactionListControllerSubcomponentBuilderProvider;
  /**
   * Scoped AppNavigator handed to most screens and to the controller, main and pager activities.
   * Because it is cached, every screen that reports a navigation event hands it to the same
   * object.
   */
  private Provider<AppNavigator> appNavigatorProvider;
  private Provider<SelectWalletFragmentSubcomponent.Builder> topUpControllerSubcomponentBuilderProvider;
  /**
   * Scoped session service over the main Retrofit; every SessionRepository built anywhere in this
   * file pairs it with the scoped session DAO.
   */
  private Provider<SessionService> sessionServiceProvider;
  private Provider<ZoneDao> zoneDaoProvider;
  private Provider<ZoneService> zoneServiceProvider;
  private Provider<ResourcesSubcomponent.Builder> advancedSettingsControllerSubcomponentBuilderProvider;
  private Provider<VehicleDao> vehicleDaoProvider;
  /**
   * Scoped crash reporter from the network module, read by the application's UserIdTracker. The
   * email-login and phone-login view models construct their own reporter object instead of reading
   * this one.
   */
  private Provider<CrashReporter> crashReporterProvider;
  private Provider<VehicleService> vehicleServiceProvider;
  /**
   * Scoped with no module argument. Every Session, User, Quote, Rate, Zone, Card, Wallet, Vehicle,
   * Space, Jurisdiction and terms repository built here receives this one AppExecutors.
   */
  private Provider<AppExecutors> appExecutorsProvider;
  private Provider<QueryDao> queryDaoProvider;
  /**
   * InstanceFactory wrapping the application given to the builder. Factories that need a Provider
   * of the application read this; direct constructor calls use the baseParkingApplication field,
   * which holds the same object.
   */
  private Provider<BaseParkingApplication> baseParkingApplicationProvider;
  private Provider<SpaceDao> spaceDaoProvider;
  /**
   * Scoped database, created from the application on its first read. Every DAO provider reads it,
   * and CardRepository, VehicleRepository, SpaceRepository and AuthClient also receive it
   * directly.
   */
  private Provider<ParkingDb> parkingDbProvider;
  private Provider<SpaceService> spaceServiceProvider;
  private Provider<UserDao> userDaoProvider;
  private Provider<RateService> rateServiceProvider;
  private Provider<SessionDao> sessionDaoProvider;
  private Provider<QuoteDao> quoteDaoProvider;
  /**
   * Kept because several getters call static proxy methods on this module directly (the scheduler
   * pool and the app settings source) instead of going through a cached provider. Those calls
   * therefore run again on every injection that needs them.
   */
  private DataModule dataModule;
  /**
   * Typed as a GsonConverterFactory provider though built by ProvideCallAdapterFactoryFactory. It
   * is passed as the converter argument to all four Retrofit factories.
   */
  private Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;
  private Provider<QuoteService> quoteServiceProvider;
  /**
   * Same application object that baseParkingApplicationProvider wraps, kept as a plain field for
   * constructors that take it directly, such as the analytics tracker, TokenClient, AppInfo,
   * OperatorLoginPreferenceUtil and SmsContextHelper.
   */
  private BaseParkingApplication baseParkingApplication;
  private Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;
  /**
   * Scoped PurchaseViewModel. The add-time fragment and controller, the confirm-payment
   * controller, the active-sessions fragment and the create-session controller all receive this
   * one instance, so state one of them sets on it is visible to the others for as long as this
   * component lives.
   */
  private Provider<PurchaseViewModel> purchaseViewModelProvider;
  /**
   * Read directly by the PIN and code-entry view model getters, which call provideCodeLength on it
   * at each injection.
   */
  private CoreModule coreModule;
  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
  private Provider<JurisdictionDao> jurisdictionDaoProvider;
  private Provider<BaseActivitySubcomponent.Builder> baseActivitySubcomponentBuilderProvider;
  private Provider<SingleCallAdapterFactory> singleCallAdapterFactoryProvider;
  private Provider<JurisdictionService> jurisdictionServiceProvider;
  private Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;
  /**
   * Scoped OkHttp cache built from the application; the token, authorized and auth-codes clients
   * are all given this one cache.
   */
  private Provider<Cache> cacheProvider;
  private Provider<CardDao> cardDaoProvider;
  private Provider<OnBoardingActivitySubcomponent.Builder> onBoardingActivitySubcomponentBuilderProvider;
  /**
   * Scoped String from ProvideBaseUrlFactory, consumed only as the third argument to
   * PreferencesFactory when sharedPreferencesProvider is first read.
   */
  private Provider<String> preferencesNameProvider;
  private Provider<CardService> cardServiceProvider;
  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
  /**
   * Scoped SharedPreferences built from the application and the String above. Token storage, the
   * user settings store, the app-review preferences and trigger, and every activity's injected
   * preferences all use this instance.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * Scoped Retrofit built on the authorized client with the converter, LiveData and RxJava
   * adapters but without the single-call adapter. It serves only cardPCIServiceProvider.
   */
  private Provider<Retrofit> pciRetrofitProvider;
  private Provider<PagerActivitySubcomponent.Builder> pagerActivitySubcomponentBuilderProvider;
  /**
   * Scoped TokenRepository over the shared preferences. Both header interceptors and every
   * TokenClient, whether from tokenClientProvider or getTokenClient, read tokens through this one
   * object.
   */
  private Provider<TokenRepository> tokenRepositoryProvider;
  private Provider<CardPCIService> cardPCIServiceProvider;
  private Provider<ControllerActivitySubcomponent.Builder> controllerActivitySubcomponentBuilderProvider;
  /**
   * Unscoped interceptor factory over the token repository, wired only into the authorized
   * OkHttpClient.
   */
  private AddAuthorizationHeaderInterceptor_Factory addAuthorizationHeaderInterceptorProvider;
  private Provider<WalletDao> walletDaoProvider;
  private Provider<ActiveSessionNotificationSubcomponent.Builder> activeSessionNotificationServiceSubcomponentBuilderProvider;
  /**
   * Scoped client that receives only the cache. The token Retrofit is built on it, so token calls
   * are not given either authorization interceptor.
   */
  private Provider<OkHttpClient> tokenOkHttpClientProvider;
  private Provider<WalletTransactionDao> walletTransactionDaoProvider;
  private Provider<PhoneLoginFragmentInjector.Builder> signInControllerSubcomponentBuilderProvider;
  /**
   * Scoped Retrofit on the token client, feeding only tokenServiceProvider.
   */
  private Provider<Retrofit> tokenRetrofitProvider;
  private Provider<WalletService> walletServiceProvider;
  private Provider<EmailLoginSceneSubcomponent.Builder> createAccountControllerSubcomponentBuilderProvider;
  private Provider<TokenService> tokenServiceProvider;
  /**
   * Unscoped repository factory. Its only consumer is the scoped NearbyZonesViewModel; every other
   * screen that needs zones constructs its own ZoneRepository per injection.
   */
  private ZoneRepository_Factory zoneRepositoryProvider;
  /**
   * Unscoped TokenClient factory used by the authorization check interceptor and the blocking
   * refresher. Screens do not use it; they call getTokenClient, which builds a TokenClient
   * directly over the same scoped repository and service.
   */
  private TokenClient_Factory tokenClientProvider;
  /**
   * Holds one OperatorLoginPreferenceUtil constructed during initialization. Only
   * NearbyZonesViewModelFactory reads it, while subcomponents create a new
   * OperatorLoginPreferenceUtil on each call to their own getter.
   */
  private Provider<OperatorLoginPreferenceUtil> resourceProviderProvider;
  private Provider<EnterCodeComponent.Builder> codeControllerSubcomponentBuilderProvider;
  /**
   * Scoped, so the authorization check interceptor, UserIdTracker, every AuthClient,
   * PagerViewModel and the notification service all share one AuthorizationEventProvider.
   */
  private Provider<AuthorizationEventProvider> authorizationEventProvider;
  /**
   * Scoped NearbyZonesViewModel built from the zone repository factory and the fixed
   * OperatorLoginPreferenceUtil.
   */
  private Provider<NearbyZonesViewModel> zonePickerModelProvider;
  private Provider<io.parking.core.ui.injection.fragment.signup.method.PinEntrySubcomponent.Builder> phoneControllerSubcomponentBuilderProvider;
  /**
   * Unscoped refresher factory built on tokenClientProvider; its only consumer is the
   * authorization check interceptor.
   */
  private BlockingTokenRefresher_Factory blockingTokenRefresherProvider;
  /**
   * Unscoped; combines the token client factory, the authorization event provider and the
   * refresher into the interceptor given to the authorized client.
   */
  private CheckAuthorizationInterceptor_Factory checkAuthorizationInterceptorProvider;
  private Provider<io.parking.core.ui.injection.fragment.signup.email.PinEntrySubcomponent.Builder> emailControllerSubcomponentBuilderProvider;
  /**
   * Scoped client given the cache, the authorization header interceptor and the authorization
   * check interceptor. Both retrofitProvider and pciRetrofitProvider are built on it.
   */
  private Provider<OkHttpClient> authorizedOkHttpClientProvider;
  private Provider<TermsSubcomponent.Builder> termsControllerSubcomponentBuilderProvider;
  /**
   * Scoped main Retrofit, the only one that also receives the single-call adapter. The user,
   * session, zone, vehicle, space, rate, quote, jurisdiction, card, terms and wallet services are
   * all created from it.
   */
  private Provider<Retrofit> retrofitProvider;
  private Provider<SettingsSubcomponent.Builder> settingsControllerSubcomponentBuilderProvider;
  private Provider<UserService> userServiceProvider;
  private Provider<DisplayFragmentSubcomponent.Builder> startParkingControllerSubcomponentBuilderProvider;
  /**
   * This and the other support-fragment builder providers that sit beside it are listed in the
   * ten-entry fragment maps of the five activity subcomponents, which is where AccountFragment2
   * gets dispatched.
   */
  private Provider<AccountFragment2Subcomponent.Builder> aboutFragmentSubcomponentBuilderProvider;
  private Provider<AccountSubcomponent.Builder> aboutControllerSubcomponentBuilderProvider;
  private Provider<EditVehicleSubcomponent.Builder> editVehicleControllerSubcomponentBuilderProvider;
  private Provider<NearbyZonesBottomSheetFragmentSubcomponent.Builder> zonePickerFragmentSubcomponentBuilderProvider;
  private Provider<AddVehicleSubcomponent.Builder> addVehicleControllerSubcomponentBuilderProvider;
  private Provider<NearbyZonesSheetFragmentSubcomponent.Builder> zoneListFragmentSubcomponentBuilderProvider;
  private Provider<JurisdictionSearchSubcomponent.Builder> jurisdictionSearchControllerSubcomponentBuilderProvider;
  private Provider<FindParkingFragmentSubcomponent.Builder> zoneMapFragmentSubcomponentBuilderProvider;
  private Provider<EditWalletSubcomponent.Builder> walletControllerSubcomponentBuilderProvider;
  private Provider<SmsSettingsSubcomponent.Builder> notificationSettingsControllerSubcomponentBuilderProvider;
  private Provider<io.parking.core.ui.injection.fragment.signup.phone.PinEntrySubcomponent.Builder> pinEntryFragmentSubcomponentBuilderProvider;
  private Provider<io.parking.core.ui.injection.fragment.signup.verify.PinEntrySubcomponent.PinEntrySubcomponentBuilder> pinResetControllerSubcomponentBuilderProvider;
  private Provider<LocationPermissionSubcomponent.Builder> locationPermissionControllerSubcomponentBuilderProvider;
  private Provider<AppReviewSubcomponent.Builder> appReviewControllerSubcomponentBuilderProvider;
  private Provider<ZoneDetailSubcomponent.Builder> tertiaryZoneDetailFragmentSubcomponentBuilderProvider;
  private Provider<AppReviewFragmentSubcomponent.Builder> appReviewFragmentSubcomponentBuilderProvider;
  private Provider<SmsPreferencesFragmentSubcomponent.Builder> smsPreferencesFragmentSubcomponentBuilderProvider;
  private Provider<ZoneDetailFragmentSubcomponent.Builder> zoneDetailFragmentSubcomponentBuilderProvider;

  /**
   * initialize must run before initialize2. The second half passes parkingDbProvider,
   * retrofitProvider, appExecutorsProvider and the zone providers into new factories, and each
   * factory receives whatever the field holds at that moment, so swapping the two calls would hand
   * those factories null.
   */
  private DaggerCoreComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The settings storage is created anew on each call and passed straight into the source, so
   * every AppSettingsProvider gets its own storage object.
   */
  private AppSettingsProvider getAppSettingsSource() {
    // Both proxy calls receive the same module reference. The method reads the dataModule field,
    // so it must not be reached before initialize has assigned it, or both calls would be given
    // null.
    DataModule module = dataModule;
    return ProvideRemoteConfigWrapperFactory.proxyProvideRemoteConfigWrapper(module,
      ProvideRemoteConfigFactory.proxyProvideRemoteConfig(module));
  }

  /**
   * Builds a new UserIdTracker each call; crash reporter and authorization events are shared
   * singletons, while the user repository and schedulers are created fresh.
   */
  private UserIdTracker getUserAnalytics() {
    // Called once, from injectBaseParkingApplication. The crash reporter and authorization event
    // provider are the scoped instances; getUserRepository builds a new UserRepository whose DAO
    // and service arguments are still the shared ones, so the tracker reads the same database as
    // every screen.
    return new UserIdTracker(crashReporterProvider.get(), getUserRepository(),
      authorizationEventProvider.get(), ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(dataModule));
  }

  /**
   * Constructed from the plain application field, which initialize assigns before any injection
   * can run; a new tracker object is returned on each call.
   */
  private FirebaseAnalyticsTracker getAppAnalytics() {
    return new FirebaseAnalyticsTracker(baseParkingApplication);
  }

  /**
   * Builds a new dispatching injector over a freshly built six-entry map on each call. The
   * application stores the one it receives, so activity lookups go through that map for the life
   * of the app.
   */
  private DispatchingAndroidInjector<Activity> getActivityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getActivityInjectorFactories());
  }

  /**
   * Empty map: no BroadcastReceiver class has a factory in this component, so asking this injector
   * to inject any receiver finds no entry.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getBroadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
  }

  /**
   * Empty map, as for receivers: no ContentProvider class has a factory in this component.
   */
  private DispatchingAndroidInjector<ContentProvider> getContentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
  }

  /**
   * Dispatches Conductor Controllers by class through the map built in
   * getControllerInjectorFactories; a new map and injector are made per call.
   */
  private DispatchingAndroidInjector<Controller> getControllerInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getControllerInjectorFactories());
  }

  /**
   * Empty map for framework android.app fragments. Each activity subcomponent also installs this
   * same empty injector as its framework fragment injector, while androidx support fragments are
   * resolved through the activity's own ten-entry map.
   */
  private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
  }

  /**
   * One entry: ActiveSessionNotificationService is the only service class this dispatcher can
   * inject.
   */
  private DispatchingAndroidInjector<Service> getServiceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getServiceInjectorFactories());
  }

  /**
   * The capacity 6 matches the six puts. Map values are the builder providers themselves, so each
   * lookup of an entry yields a new activity builder, and therefore a new subcomponent, per
   * activity instance.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getActivityInjectorFactories() {
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(6);
    // Keys are exact classes and the dispatcher looks up the runtime class of the instance, so a
    // new activity subclass needs its own entry even if it extends one listed here.
    mapBuilder.put(BaseActivity.class, baseActivitySubcomponentBuilderProvider);
    mapBuilder.put(SplashActivity.class, splashActivitySubcomponentBuilderProvider);
    mapBuilder.put(OnBoardingActivity.class, onBoardingActivitySubcomponentBuilderProvider);
    mapBuilder.put(MainActivity.class, mainActivitySubcomponentBuilderProvider);
    mapBuilder.put(PagerActivity.class, pagerActivitySubcomponentBuilderProvider);
    mapBuilder.put(ControllerActivity.class, controllerActivitySubcomponentBuilderProvider);
    return mapBuilder.build();
  }

  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getServiceInjectorFactories() {
    // The raw Provider cast is what lets a provider declared for the subcomponent's own Builder
    // type be stored under the map's AndroidInjector.Factory value type; the compiler does not
    // check that fit here.
    return Collections.singletonMap(ActiveSessionNotificationService.class,
      (Provider) activeSessionNotificationServiceSubcomponentBuilderProvider);
  }

  /**
   * Controller injection sits beside the standard Android injectors: the map built here reaches
   * the application through BaseParkingApplicationMembersInjector.injectControllerInjector rather
   * than through a DaggerApplication member.
   */
  private Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> getControllerInjectorFactories() {
    // The capacity 35 equals the number of put calls below; keep the two in step when adding
    // controllers.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(35);
    // MapBuilder is used as a raw type, so the compiler checks neither keys nor values. A key must
    // be the controller's runtime class and its builder's subcomponent must accept that class in
    // inject, or the mismatch only shows up at run time.
    mapBuilder.put(PhoneLoginFragment.class, signInControllerSubcomponentBuilderProvider);
    mapBuilder.put(EmailLoginScene.class, createAccountControllerSubcomponentBuilderProvider);
    mapBuilder.put(EnterCodeFragment.class, codeControllerSubcomponentBuilderProvider);
    mapBuilder.put(PinEntryController.class, phoneControllerSubcomponentBuilderProvider);
    mapBuilder.put(ConfirmPinController.class, emailControllerSubcomponentBuilderProvider);
    mapBuilder.put(TermsController.class, termsControllerSubcomponentBuilderProvider);
    mapBuilder.put(SettingsFragment.class, settingsControllerSubcomponentBuilderProvider);
    mapBuilder.put(CreateSessionController.class, startParkingControllerSubcomponentBuilderProvider);
    mapBuilder.put(AccountFragment.class, aboutControllerSubcomponentBuilderProvider);
    mapBuilder.put(EditVehicleController.class, editVehicleControllerSubcomponentBuilderProvider);
    mapBuilder.put(AddVehicleController.class, addVehicleControllerSubcomponentBuilderProvider);
    mapBuilder.put(JurisdictionSearchFragment.class, jurisdictionSearchControllerSubcomponentBuilderProvider);
    mapBuilder.put(EditWalletController.class, walletControllerSubcomponentBuilderProvider);
    mapBuilder.put(SmsPreferencesController.class, notificationSettingsControllerSubcomponentBuilderProvider);
    mapBuilder.put(SessionDetailController.class, sessionDetailsControllerSubcomponentBuilderProvider);
    mapBuilder.put(LanguageSelectionController.class, preferencesControllerSubcomponentBuilderProvider);
    mapBuilder.put(SupportFragment.class, legalControllerSubcomponentBuilderProvider);
    // SplashFragment, SupportFragment, AddCardFragment, EditCardFragment, HistoryFragment and
    // several other types named Fragment are keys in this Controller map, so they are dispatched
    // by the controller injector, not by any support-fragment map.
    mapBuilder.put(SplashFragment.class, splashFragmentSubcomponentBuilderProvider);
    mapBuilder.put(CountrySelectController.class, countrySelectionControllerSubcomponentBuilderProvider);
    mapBuilder.put(PaymentMethodsController.class, paymentMethodControllerSubcomponentBuilderProvider);
    mapBuilder.put(AddCardFragment.class, addCardControllerSubcomponentBuilderProvider);
    mapBuilder.put(EditCardFragment.class, editCardControllerSubcomponentBuilderProvider);
    mapBuilder.put(PaymentListController.class, cardListControllerSubcomponentBuilderProvider);
    mapBuilder.put(VehicleListFragment.class, vehicleListControllerSubcomponentBuilderProvider);
    mapBuilder.put(ProfileController.class, profileControllerSubcomponentBuilderProvider);
    mapBuilder.put(AddTimeController.class, durationControllerSubcomponentBuilderProvider);
    mapBuilder.put(ConfirmPaymentController.class, confirmPaymentControllerSubcomponentBuilderProvider);
    mapBuilder.put(WalletTransactionsFragment.class, transactionListControllerSubcomponentBuilderProvider);
    mapBuilder.put(SelectWalletFragment.class, topUpControllerSubcomponentBuilderProvider);
    mapBuilder.put(HistoryFragment.class, historyFragmentSubcomponentBuilderProvider);
    mapBuilder.put(ResourcesController.class, advancedSettingsControllerSubcomponentBuilderProvider);
    mapBuilder.put(PinEntryFragment.class, pinEntryFragmentSubcomponentBuilderProvider);
    mapBuilder.put(PinResetController.class, pinResetControllerSubcomponentBuilderProvider);
    mapBuilder.put(LocationPermissionController.class, locationPermissionControllerSubcomponentBuilderProvider);
    mapBuilder.put(AppReviewController.class, appReviewControllerSubcomponentBuilderProvider);
    // Fully qualified because a second ZoneDetailFragment exists in the findparking package. This
    // bindings.tertiary one is dispatched as a controller here, while the findparking one appears
    // only in the activities' support-fragment maps.
    mapBuilder.put(io.parking.core.ui.bindings.tertiary.ZoneDetailFragment.class,
      tertiaryZoneDetailFragmentSubcomponentBuilderProvider);
    return mapBuilder.build();
  }

  /**
   * Returns a new TokenClient per call over the scoped token repository and token service. Screens
   * call this directly, so a single AuthClient built by a subcomponent brings two TokenClients:
   * one for the AuthClient itself and one inside its TermsAndConditionsRepository.
   */
  private TokenClient getTokenClient() {
    return new TokenClient(baseParkingApplication, tokenRepositoryProvider.get(), tokenServiceProvider.get());
  }

  /**
   * Returns a new UserRepository per call over the shared executors, user DAO, session DAO and
   * user service. Objects built by different getters therefore never share a UserRepository
   * object, though all of them reach the same database and service.
   */
  private UserRepository getUserRepository() {
    return new UserRepository(appExecutorsProvider.get(), userDaoProvider.get(), sessionDaoProvider.get(),
      userServiceProvider.get());
  }

  /**
   * Entry point for creating the component. The returned builder needs application() before
   * build(); the modules are default-constructed inside build, since no setter for them is
   * offered.
   */
  public static AppInjectorComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order here follows dependency order: each factory's create call receives the
   * current value of every provider field passed to it, so a field must be assigned before any
   * line that hands it along. The builder providers come first because they read nothing at
   * construction.
   */
  private void initialize(Builder builder) {
    // Each of these anonymous providers returns a new builder per get(), so every activity,
    // controller, service or fragment instance is injected by its own freshly built subcomponent;
    // no subcomponent object is reused.
    baseActivitySubcomponentBuilderProvider = new Provider<BaseActivitySubcomponent.Builder>() {
      @Override
      public BaseActivitySubcomponent.Builder get() {
        return new BaseActivitySubcomponentBuilder();
      }
    };
    splashActivitySubcomponentBuilderProvider = new Provider<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    onBoardingActivitySubcomponentBuilderProvider = new Provider<OnBoardingActivitySubcomponent.Builder>() {
      @Override
      public OnBoardingActivitySubcomponent.Builder get() {
        return new OnBoardingActivitySubcomponentBuilder();
      }
    };
    mainActivitySubcomponentBuilderProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    pagerActivitySubcomponentBuilderProvider = new Provider<PagerActivitySubcomponent.Builder>() {
      @Override
      public PagerActivitySubcomponent.Builder get() {
        return new PagerActivitySubcomponentBuilder();
      }
    };
    controllerActivitySubcomponentBuilderProvider = new Provider<ControllerActivitySubcomponent.Builder>() {
      @Override
      public ControllerActivitySubcomponent.Builder get() {
        return new ControllerActivitySubcomponentBuilder();
      }
    };
    // Service builder provider, read only by the single-entry service map.
    activeSessionNotificationServiceSubcomponentBuilderProvider =
        new Provider<ActiveSessionNotificationSubcomponent.Builder>() {
      @Override
      public ActiveSessionNotificationSubcomponent.Builder get() {
        return new ActiveSessionNotificationServiceSubcomponentBuilder();
      }
    };
    // From here the providers feed the controller map. Each builder is an inner class, so the
    // subcomponent it builds can read this component's fields through DaggerCoreComponent.this.
    signInControllerSubcomponentBuilderProvider = new Provider<PhoneLoginFragmentInjector.Builder>() {
      @Override
      public PhoneLoginFragmentInjector.Builder get() {
        return new SignInControllerSubcomponentBuilder();
      }
    };
    createAccountControllerSubcomponentBuilderProvider = new Provider<EmailLoginSceneSubcomponent.Builder>() {
      @Override
      public EmailLoginSceneSubcomponent.Builder get() {
        return new CreateAccountControllerSubcomponentBuilder();
      }
    };
    pinEntryFragmentSubcomponentBuilderProvider =
        new Provider<io.parking.core.ui.injection.fragment.signup.phone.PinEntrySubcomponent.Builder>() {
      @Override
      public io.parking.core.ui.injection.fragment.signup.phone.PinEntrySubcomponent.Builder get() {
        return new PinEntryFragmentSubcomponentBuilder();
      }
    };
    codeControllerSubcomponentBuilderProvider = new Provider<EnterCodeComponent.Builder>() {
      @Override
      public EnterCodeComponent.Builder get() {
        return new CodeControllerSubcomponentBuilder();
      }
    };
    phoneControllerSubcomponentBuilderProvider = new Provider<io.parking.core.ui.injection.fragment.signup.method.PinEntrySubcomponent.Builder>() {
      @Override
      public io.parking.core.ui.injection.fragment.signup.method.PinEntrySubcomponent.Builder get() {
        return new PhoneControllerSubcomponentBuilder();
      }
    };
    pinResetControllerSubcomponentBuilderProvider =
        new Provider<io.parking.core.ui.injection.fragment.signup.verify.PinEntrySubcomponent.PinEntrySubcomponentBuilder>() {
      @Override
      public io.parking.core.ui.injection.fragment.signup.verify.PinEntrySubcomponent.PinEntrySubcomponentBuilder get() {
        return new PinResetControllerSubcomponentBuilder();
      }
    };
    emailControllerSubcomponentBuilderProvider = new Provider<io.parking.core.ui.injection.fragment.signup.email.PinEntrySubcomponent.Builder>() {
      @Override
      public io.parking.core.ui.injection.fragment.signup.email.PinEntrySubcomponent.Builder get() {
        return new EmailControllerSubcomponentBuilder();
      }
    };
    termsControllerSubcomponentBuilderProvider = new Provider<TermsSubcomponent.Builder>() {
      @Override
      public TermsSubcomponent.Builder get() {
        return new TermsControllerSubcomponentBuilder();
      }
    };
    settingsControllerSubcomponentBuilderProvider = new Provider<SettingsSubcomponent.Builder>() {
      @Override
      public SettingsSubcomponent.Builder get() {
        return new SettingsControllerSubcomponentBuilder();
      }
    };
    startParkingControllerSubcomponentBuilderProvider = new Provider<DisplayFragmentSubcomponent.Builder>() {
      @Override
      public DisplayFragmentSubcomponent.Builder get() {
        return new StartParkingControllerSubcomponentBuilder();
      }
    };
    aboutControllerSubcomponentBuilderProvider = new Provider<AccountSubcomponent.Builder>() {
      @Override
      public AccountSubcomponent.Builder get() {
        return new AboutControllerSubcomponentBuilder();
      }
    };
    editVehicleControllerSubcomponentBuilderProvider = new Provider<EditVehicleSubcomponent.Builder>() {
      @Override
      public EditVehicleSubcomponent.Builder get() {
        return new EditVehicleControllerSubcomponentBuilder();
      }
    };
    addVehicleControllerSubcomponentBuilderProvider = new Provider<AddVehicleSubcomponent.Builder>() {
      @Override
      public AddVehicleSubcomponent.Builder get() {
        return new AddVehicleControllerSubcomponentBuilder();
      }
    };
    jurisdictionSearchControllerSubcomponentBuilderProvider =
        new Provider<JurisdictionSearchSubcomponent.Builder>() {
      @Override
      public JurisdictionSearchSubcomponent.Builder get() {
        return new JurisdictionSearchControllerSubcomponentBuilder();
      }
    };
    walletControllerSubcomponentBuilderProvider = new Provider<EditWalletSubcomponent.Builder>() {
      @Override
      public EditWalletSubcomponent.Builder get() {
        return new WalletControllerSubcomponentBuilder();
      }
    };
    notificationSettingsControllerSubcomponentBuilderProvider =
        new Provider<SmsSettingsSubcomponent.Builder>() {
      @Override
      public SmsSettingsSubcomponent.Builder get() {
        return new NotificationSettingsControllerSubcomponentBuilder();
      }
    };
    sessionDetailsControllerSubcomponentBuilderProvider = new Provider<DetailPickerSubcomponent.Builder>() {
      @Override
      public DetailPickerSubcomponent.Builder get() {
        return new SessionDetailsControllerSubcomponentBuilder();
      }
    };
    preferencesControllerSubcomponentBuilderProvider = new Provider<LanguageSelectionSubcomponent.Builder>() {
      @Override
      public LanguageSelectionSubcomponent.Builder get() {
        return new PreferencesControllerSubcomponentBuilder();
      }
    };
    tertiaryZoneDetailFragmentSubcomponentBuilderProvider = new Provider<ZoneDetailSubcomponent.Builder>() {
      @Override
      public ZoneDetailSubcomponent.Builder get() {
        return new TertiaryZoneDetailFragmentSubcomponentBuilder();
      }
    };
    legalControllerSubcomponentBuilderProvider = new Provider<SupportFragmentSubcomponent.Builder>() {
      @Override
      public SupportFragmentSubcomponent.Builder get() {
        return new LegalControllerSubcomponentBuilder();
      }
    };
    splashFragmentSubcomponentBuilderProvider = new Provider<SplashFragmentSubcomponent.Builder>() {
      @Override
      public SplashFragmentSubcomponent.Builder get() {
        return new SplashFragmentSubcomponentBuilder();
      }
    };
    countrySelectionControllerSubcomponentBuilderProvider =
        new Provider<CountrySelectSubcomponent.Builder>() {
      @Override
      public CountrySelectSubcomponent.Builder get() {
        return new CountrySelectionControllerSubcomponentBuilder();
      }
    };
    paymentMethodControllerSubcomponentBuilderProvider = new Provider<PaymentMethodsSubcomponent.Builder>() {
      @Override
      public PaymentMethodsSubcomponent.Builder get() {
        return new PaymentMethodControllerSubcomponentBuilder();
      }
    };
    addCardControllerSubcomponentBuilderProvider = new Provider<AddCardSubcomponent.Builder>() {
      @Override
      public AddCardSubcomponent.Builder get() {
        return new AddCardControllerSubcomponentBuilder();
      }
    };
    editCardControllerSubcomponentBuilderProvider = new Provider<EditCardSubcomponent.Builder>() {
      @Override
      public EditCardSubcomponent.Builder get() {
        return new EditCardControllerSubcomponentBuilder();
      }
    };
    cardListControllerSubcomponentBuilderProvider = new Provider<CardsWalletsSubcomponent.Builder>() {
      @Override
      public CardsWalletsSubcomponent.Builder get() {
        return new CardListControllerSubcomponentBuilder();
      }
    };
    activeSessionControllerSubcomponentBuilderProvider = new Provider<ActiveSessionsFragmentSubcomponent.Builder>() {
      @Override
      public ActiveSessionsFragmentSubcomponent.Builder get() {
        return new ActiveSessionControllerSubcomponentBuilder();
      }
    };
    vehicleListControllerSubcomponentBuilderProvider = new Provider<VehicleListComponent.Builder>() {
      @Override
      public VehicleListComponent.Builder get() {
        return new VehicleListControllerSubcomponentBuilder();
      }
    };
    profileControllerSubcomponentBuilderProvider = new Provider<ProfileFragmentSubcomponent.Builder>() {
      @Override
      public ProfileFragmentSubcomponent.Builder get() {
        return new ProfileControllerSubcomponentBuilder();
      }
    };
    durationControllerSubcomponentBuilderProvider = new Provider<RateQuoteSubcomponent.Builder>() {
      @Override
      public RateQuoteSubcomponent.Builder get() {
        return new DurationControllerSubcomponentBuilder();
      }
    };
    confirmPaymentControllerSubcomponentBuilderProvider = new Provider<CheckoutSubcomponent.Builder>() {
      @Override
      public CheckoutSubcomponent.Builder get() {
        return new ConfirmPaymentControllerSubcomponentBuilder();
      }
    };
    transactionListControllerSubcomponentBuilderProvider =
        new Provider<TransactionsFragmentSubcomponent.Builder>() {
      @Override
      public TransactionsFragmentSubcomponent.Builder get() {
        return new TransactionListControllerSubcomponentBuilder();
      }
    };
    topUpControllerSubcomponentBuilderProvider = new Provider<SelectWalletFragmentSubcomponent.Builder>() {
      @Override
      public SelectWalletFragmentSubcomponent.Builder get() {
        return new TopUpControllerSubcomponentBuilder();
      }
    };
    locationPermissionControllerSubcomponentBuilderProvider = new Provider<LocationPermissionSubcomponent.Builder>() {
      @Override
      public LocationPermissionSubcomponent.Builder get() {
        return new LocationPermissionControllerSubcomponentBuilder();
      }
    };
    appReviewControllerSubcomponentBuilderProvider = new Provider<AppReviewSubcomponent.Builder>() {
      @Override
      public AppReviewSubcomponent.Builder get() {
        return new AppReviewControllerSubcomponentBuilder();
      }
    };
    advancedSettingsControllerSubcomponentBuilderProvider =
        new Provider<ResourcesSubcomponent.Builder>() {
      @Override
      public ResourcesSubcomponent.Builder get() {
        return new AdvancedSettingsControllerSubcomponentBuilder();
      }
    };
    // Scoped crash reporter built from the network module passed in by the builder; DoubleCheck
    // delays creation until the first get.
    crashReporterProvider = DoubleCheck.provider(ProvideUtilityFactory.create(builder.apiModule));
    // AppExecutors has no module argument; DoubleCheck gives every repository built later the same
    // executor set.
    appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    // build has already rejected a missing application, so the wrapped instance is non-null.
    baseParkingApplicationProvider = InstanceFactory.create(builder.baseParkingApplication);
    // The raw Provider cast passes the application provider where the factory declares a provider
    // of another type; the same cast recurs wherever the application provider feeds a factory
    // below.
    parkingDbProvider = DoubleCheck.provider(ProvideParkingDbFactory.create(builder.dataModule,
      (Provider) baseParkingApplicationProvider));
    // DAO providers all take parkingDbProvider, so the first DAO read triggers creation of the
    // database and later DAO reads reuse it.
    userDaoProvider = DoubleCheck.provider(UserDaoFactory.create(builder.dataModule, parkingDbProvider));
    sessionDaoProvider = DoubleCheck.provider(SessionDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    // The converter factory is shared by all four Retrofit instances built below.
    converterFactoryProvider = DoubleCheck.provider(ProvideCallAdapterFactoryFactory.create(builder.apiModule));
    // LiveData and RxJava2 adapters are scoped and passed to all four Retrofit factories.
    liveDataCallAdapterFactoryProvider = DoubleCheck.provider(
      ProvideLiveDataAdapterFactory.create(builder.apiModule));
    rxJava2CallAdapterFactoryProvider = DoubleCheck.provider(
      RxAdapterFactory.create(builder.apiModule));
    // The single-call adapter reaches only retrofitProvider; services built on the token, auth or
    // PCI Retrofit instances do not receive it.
    singleCallAdapterFactoryProvider = DoubleCheck.provider(
      SingleAdapterFactory.create(builder.apiModule));
    // One cache object for three clients: token, authorized and auth-codes.
    cacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider));
    preferencesNameProvider = DoubleCheck.provider(ProvideBaseUrlFactory.create(builder.dataModule));
    // DoubleCheck defers creation, so the preferences are built on the first read by the token
    // repository, the settings store, the app-review code or an activity, not at this line.
    sharedPreferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.dataModule,
      (Provider) baseParkingApplicationProvider, preferencesNameProvider));
    // Token storage sits on the shared preferences; the authorization header interceptor is
    // created right after from this provider, and the auth-codes one later in this method.
    tokenRepositoryProvider = DoubleCheck.provider(TokenRepositoryFactory.create(builder.dataModule,
      sharedPreferencesProvider));
    // Created before the authorized client that consumes it, which is assigned a few steps later
    // once the check interceptor also exists.
    addAuthorizationHeaderInterceptorProvider = AddAuthorizationHeaderInterceptor_Factory.create(tokenRepositoryProvider);
    // The token client receives only the cache, so requests made through the token service are not
    // given either authorization interceptor.
    tokenOkHttpClientProvider = DoubleCheck.provider(ProvideClientFactory.create(
      builder.httpClientModule, cacheProvider));
    // Token Retrofit: converter plus LiveData and RxJava adapters over the plain token client,
    // without the single-call adapter.
    tokenRetrofitProvider = DoubleCheck.provider(RetrofitBaseFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, tokenOkHttpClientProvider));
    // The token service sits on the plain client. Building it on the authorized client instead
    // would make that client's check interceptor depend, through the token client, on the client
    // itself.
    tokenServiceProvider = DoubleCheck.provider(TokenServiceFactory.create(builder.apiModule,
      tokenRetrofitProvider));
    // Unscoped: every get() builds a new TokenClient over the scoped token repository and token
    // service.
    tokenClientProvider = TokenClient_Factory.create((Provider) baseParkingApplicationProvider, tokenRepositoryProvider,
      tokenServiceProvider);
    // The event provider must be assigned before the check interceptor, which takes it as an
    // argument two steps below.
    authorizationEventProvider = DoubleCheck.provider(
      ProvideAuthorizationEventProviderFactory.create(builder.apiModule));
    // Refresher factory over the unscoped TokenClient factory, so each refresher it builds gets
    // its own TokenClient.
    blockingTokenRefresherProvider = BlockingTokenRefresher_Factory.create(tokenClientProvider);
    // The check interceptor needs the token client factory, the event provider and the refresher,
    // so all three are assigned above this line.
    checkAuthorizationInterceptorProvider = CheckAuthorizationInterceptor_Factory.create(tokenClientProvider,
      authorizationEventProvider, blockingTokenRefresherProvider);
    // Authorized client: receives the shared cache and both authorization interceptors, and is the
    // base for the main and PCI Retrofit instances.
    authorizedOkHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(
      builder.httpClientModule, cacheProvider, addAuthorizationHeaderInterceptorProvider,
      checkAuthorizationInterceptorProvider));
    // Main Retrofit over the authorized client; it is the one Retrofit here given the single-call
    // adapter as well as the other two adapters.
    retrofitProvider = DoubleCheck.provider(RetrofitSingleFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, singleCallAdapterFactoryProvider, authorizedOkHttpClientProvider));
    // Every service built from retrofitProvider shares its authorized client, so user, session and
    // the other API services all pass through the authorization interceptors.
    userServiceProvider = DoubleCheck.provider(UserServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // Assigned midway through initialize but read only by getters and subcomponents, which cannot
    // run until the constructor has returned.
    dataModule = builder.dataModule;
    // Support-fragment builder providers for the activity fragment maps; the history provider
    // assigned in this run is the exception and is used by the controller map.
    aboutFragmentSubcomponentBuilderProvider = new Provider<AccountFragment2Subcomponent.Builder>() {
      @Override
      public AccountFragment2Subcomponent.Builder get() {
        return new AboutFragmentSubcomponentBuilder();
      }
    };
    zonePickerFragmentSubcomponentBuilderProvider = new Provider<NearbyZonesBottomSheetFragmentSubcomponent.Builder>() {
      @Override
      public NearbyZonesBottomSheetFragmentSubcomponent.Builder get() {
        return new ZonePickerFragmentSubcomponentBuilder();
      }
    };
    smsPreferencesFragmentSubcomponentBuilderProvider = new Provider<SmsPreferencesFragmentSubcomponent.Builder>() {
      @Override
      public SmsPreferencesFragmentSubcomponent.Builder get() {
        return new SmsPreferencesFragmentSubcomponentBuilder();
      }
    };
    zoneListFragmentSubcomponentBuilderProvider = new Provider<NearbyZonesSheetFragmentSubcomponent.Builder>() {
      @Override
      public NearbyZonesSheetFragmentSubcomponent.Builder get() {
        return new ZoneListFragmentSubcomponentBuilder();
      }
    };
    zoneMapFragmentSubcomponentBuilderProvider = new Provider<FindParkingFragmentSubcomponent.Builder>() {
      @Override
      public FindParkingFragmentSubcomponent.Builder get() {
        return new ZoneMapFragmentSubcomponentBuilder();
      }
    };
    zoneDetailFragmentSubcomponentBuilderProvider = new Provider<ZoneDetailFragmentSubcomponent.Builder>() {
      @Override
      public ZoneDetailFragmentSubcomponent.Builder get() {
        return new ZoneDetailFragmentSubcomponentBuilder();
      }
    };
    appReviewFragmentSubcomponentBuilderProvider = new Provider<AppReviewFragmentSubcomponent.Builder>() {
      @Override
      public AppReviewFragmentSubcomponent.Builder get() {
        return new AppReviewFragmentSubcomponentBuilder();
      }
    };
    durationFragmentSubcomponentBuilderProvider = new Provider<AddTimeFragmentSubcomponent.Builder>() {
      @Override
      public AddTimeFragmentSubcomponent.Builder get() {
        return new DurationFragmentSubcomponentBuilder();
      }
    };
    historyFragmentSubcomponentBuilderProvider = new Provider<HistoryFragmentSubcomponent.Builder>() {
      @Override
      public HistoryFragmentSubcomponent.Builder get() {
        return new HistoryFragmentSubcomponentBuilder();
      }
    };
    countrySelectionFragmentSubcomponentBuilderProvider = new Provider<CountrySelectFragmentSubcomponent.Builder>() {
      @Override
      public CountrySelectFragmentSubcomponent.Builder get() {
        return new CountrySelectionFragmentSubcomponentBuilder();
      }
    };
    // Second header interceptor factory, also over the token repository, used only by the
    // auth-codes client.
    addAuthCodesHeaderInterceptorProvider = AddAuthCodesHeaderInterceptor_Factory.create(tokenRepositoryProvider);
    // Auth-codes client: the shared cache plus the auth-codes header interceptor, without the
    // authorization check interceptor.
    authCodesOkHttpClientProvider = DoubleCheck.provider(ProvideInterceptedClientFactory.create(
      builder.httpClientModule, cacheProvider, addAuthCodesHeaderInterceptorProvider));
    // Auth Retrofit over the auth-codes client; like the token Retrofit it receives no single-call
    // adapter.
    authRetrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, authCodesOkHttpClientProvider));
    // AuthService from the auth Retrofit; every AuthClient and every TermsAndConditionsRepository
    // receive this one service.
    authServiceProvider = DoubleCheck.provider(ProvideAuthServiceFactory.create(builder.apiModule,
      authRetrofitProvider));
    // Plain copy of the application for getters that construct objects directly rather than
    // through a factory.
    baseParkingApplication = builder.baseParkingApplication;
    // Unscoped preferences store factory whose single consumer is the scoped user settings
    // provider assigned next.
    userPreferencesStoreProvider = AppPreferences_Factory.create(sharedPreferencesProvider);
    userSettingsProvider = DoubleCheck.provider(UserSettingsProviderFactory.create(builder.dataModule,
      userPreferencesStoreProvider));
    // Terms DAO and terms service are scoped; each TermsAndConditionsRepository built later
    // combines them with the user DAO, the user settings provider, a new TokenClient and the auth
    // service.
    termsAndConditionsDaoProvider = DoubleCheck.provider(TermsDaoFactory.create(
      builder.dataModule, parkingDbProvider));
    termsAndConditionsServiceProvider = DoubleCheck.provider(TermsServiceFactory.create(
      builder.apiModule, retrofitProvider));
    // The two Strings created here are read only by configHelperProvider's factory.
    appIdProvider = DoubleCheck.provider(BaseUrlFactory.create(builder.dataModule));
    appVersionProvider = DoubleCheck.provider(ProvideAuthUrlFactory.create(builder.dataModule));
    // LegacyUserSettings is created on its first read from the application and the two Strings
    // above.
    configHelperProvider = DoubleCheck.provider(ParkingClientFactory.create(builder.dataModule,
      (Provider) baseParkingApplicationProvider, appIdProvider, appVersionProvider));
    // Both navigators come from the UI module and are scoped, so each exists once per component.
    onBoardingNavigatorProvider = DoubleCheck.provider(OnBoardingRouterFactory.create(builder.uiModule));
    appNavigatorProvider = DoubleCheck.provider(UiComponentFactory.create(builder.uiModule));
    sessionServiceProvider = DoubleCheck.provider(SessionServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // CoreModule methods are called directly by the PIN and code length getters, so
    // values are not cached across injections.
    coreModule = builder.coreModule;
    // Zone DAO and service are scoped but ZoneRepository is not; the shared NearbyZonesViewModel
    // gets its repository through zoneRepositoryProvider, while other screens build one per
    // injection.
    zoneDaoProvider = DoubleCheck.provider(ZoneDaoFactory.create(builder.dataModule, parkingDbProvider));
    zoneServiceProvider = DoubleCheck.provider(ZoneServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // Vehicle DAO and service feed each VehicleRepository, which also receives the query DAO and
    // the database.
    vehicleDaoProvider = DoubleCheck.provider(VehicleDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    vehicleServiceProvider = DoubleCheck.provider(VehicleServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // The query DAO is scoped and is reused by the card, vehicle and space repositories.
    queryDaoProvider = DoubleCheck.provider(ProvideQueryDaoFactory.create(builder.dataModule,
      parkingDbProvider));
  }

  /**
   * Second half of provider setup. It reads providers assigned in initialize, so it must run after
   * it.
   */
  private void initialize2(Builder builder) {
    // Space DAO and service back SpaceRepository, which only the start-parking subcomponent
    // builds.
    spaceDaoProvider = DoubleCheck.provider(SpaceDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    spaceServiceProvider = DoubleCheck.provider(SpaceServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // The rate service has no DAO counterpart; RateRepository takes only this service and the
    // executors.
    rateServiceProvider = DoubleCheck.provider(RateServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // Quote DAO and service are combined with a per-call SessionRepository whenever a
    // QuoteRepository is built.
    quoteDaoProvider = DoubleCheck.provider(ProvideQuoteDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    quoteServiceProvider = DoubleCheck.provider(QuoteServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // Wrapping PaymentViewModelFactory.getInstance() in DoubleCheck caches the first
    // PurchaseViewModel it yields for the life of the component.
    purchaseViewModelProvider = DoubleCheck.provider(PaymentViewModelFactory.getInstance());
    // Jurisdiction DAO and service back the country selection, jurisdiction search and add-vehicle
    // screens.
    jurisdictionDaoProvider = DoubleCheck.provider(ProvideJurisdictionDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    jurisdictionServiceProvider = DoubleCheck.provider(ProvideJurisdictionServiceFactory.create(
      builder.apiModule, retrofitProvider));
    // Card DAO and card service feed each CardRepository together with the PCI service, the query
    // DAO and the database.
    cardDaoProvider = DoubleCheck.provider(ProvideCardDaoFactory.create(builder.dataModule, parkingDbProvider));
    cardServiceProvider = DoubleCheck.provider(ProvideCardServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // The PCI Retrofit reuses the authorized client, so card PCI calls pass through the same
    // authorization interceptors as other API calls, but without the single-call adapter.
    pciRetrofitProvider = DoubleCheck.provider(RetrofitLiveDataFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, authorizedOkHttpClientProvider));
    cardPCIServiceProvider = DoubleCheck.provider(ProvideCardPciServiceFactory.create(builder.apiModule,
      pciRetrofitProvider));
    // Wallet DAO, wallet-transaction DAO and wallet service together make up each
    // WalletRepository.
    walletDaoProvider = DoubleCheck.provider(WalletDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    walletTransactionDaoProvider = DoubleCheck.provider(WalletTransactionDaoFactory.create(
      builder.dataModule, parkingDbProvider));
    walletServiceProvider = DoubleCheck.provider(WalletServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // Unscoped repository factory whose single consumer is the scoped NearbyZonesViewModel created
    // below.
    zoneRepositoryProvider = ZoneRepository_Factory.create(appExecutorsProvider, zoneDaoProvider, zoneServiceProvider);
    // One OperatorLoginPreferenceUtil is constructed here, at initialization, from the builder's
    // application and wrapped, so the shared zone view model receives that same object.
    resourceProviderProvider = InstanceFactory.create(new OperatorLoginPreferenceUtil(builder.baseParkingApplication));
    // Scoped here, so the list, map, detail and picker fragments all receive the same
    // NearbyZonesViewModel instance for the life of the component.
    zonePickerModelProvider = DoubleCheck.provider(NearbyZonesViewModelFactory.create(zoneRepositoryProvider,
      resourceProviderProvider));
  }

  /**
   * Sets the five standard dispatching injectors, marks the application injected, then adds the
   * controller injector, the user-id tracker and analytics. Each getter builds its injector anew,
   * but this runs once per inject call, so the application ends up holding one of each.
   */
  private BaseParkingApplication injectBaseParkingApplication(BaseParkingApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getActivityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getBroadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getFragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getServiceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getContentProviderInjector());
    // Records that injection has run; it follows the five dagger.android injector assignments.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Controller injection goes through the application's own member rather than a
    // DaggerApplication field.
    BaseParkingApplicationMembersInjector.injectControllerInjector(instance, getControllerInjector());
    // getUserAnalytics reads the crash reporter, authorization events, user DAO, session DAO and
    // user service, so these scoped objects are created during application injection rather than
    // on first screen use.
    BaseParkingApplicationMembersInjector.injectUserIdTracker(instance, getUserAnalytics());
    BaseParkingApplicationMembersInjector.injectAnalytics(instance, getAppAnalytics());

    return instance;
  }

  /**
   * The one inject method on this component; all other injection flows from the dispatching
   * injectors placed on the application here.
   */
  @Override
  public void inject(BaseParkingApplication instance) {
    injectBaseParkingApplication(instance);
  }

  /**
   * Subcomponent for one CountrySelectFragment; every dependency is built per injection except
   * the component-level singletons read through DaggerCoreComponent.this.
   */
  private final class CountrySelectionFragmentSubcomponentImpl implements CountrySelectFragmentSubcomponent {
    /**
     * Builds one JurisdictionRepository and one AppSettingsRepository per injection; both wrap
     * shared DAOs, services or the settings source.
     */
    private CountrySelectViewModel getCountrySelectionViewModel() {
      return new CountrySelectViewModel(getJurisdictionRepository(), getAppSettingsRepository());
    }

    private JurisdictionRepository getJurisdictionRepository() {
      // Executors, DAO and service are the scoped instances; only the repository wrapper is new.
      return new JurisdictionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.jurisdictionDaoProvider.get(), DaggerCoreComponent.this.jurisdictionServiceProvider.get());
    }

    private CountrySelectionFragmentSubcomponentImpl(CountrySelectionFragmentSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      // The scheduler pool comes from the static proxy on dataModule each time rather than from a
      // cached provider, and the settings source is rebuilt by getAppSettingsSource.
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private CountrySelectFragment injectCountrySelectionFragment(CountrySelectFragment instance) {
      // Only the view model is injected; this fragment receives no navigator.
      WalletChildMembersInjector.injectViewModel(instance, getCountrySelectionViewModel());
      return instance;
    }

    @Override
    public void inject(CountrySelectFragment instance) {
      injectCountrySelectionFragment(instance);
    }
  }

  /**
   * Builder handed out by countrySelectionFragmentSubcomponentBuilderProvider. The dispatcher
   * seeds it with the fragment being injected and then builds it; one builder is used for one
   * fragment instance.
   */
  private final class CountrySelectionFragmentSubcomponentBuilder extends CountrySelectFragmentSubcomponent.Builder {
    private CountrySelectFragment seedInstance;

    @Override
    public CountrySelectFragmentSubcomponent build() {
      // seedInstance is null only if seedInstance was never called, because that method itself
      // rejects a null argument.
      if (seedInstance == null) {
        throw new IllegalStateException(CountrySelectFragment.class.getCanonicalName() + " must be set");
      }
      return new CountrySelectionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountrySelectFragment instance) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a null fragment fails
      // here, before build is reached.
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * HistoryFragment is a Conductor controller, so it is injected through the controller map.
   */
  private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    /**
     * Per injection: a new SessionRepository, a new UserRepository from the outer getter and a new
     * OperatorLoginPreferenceUtil.
     */
    private HistoryViewModel getHistoryViewModel() {
      return new HistoryViewModel(getSessionRepository(), DaggerCoreComponent.this.getUserRepository(),
        getResourceProvider());
    }

    private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {}

    private SessionRepository getSessionRepository() {
      // The session DAO and service are the scoped ones, so this repository shares data with every
      // other SessionRepository in the app.
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      BindingsInjector.injectViewModel(instance, getHistoryViewModel());
      // The navigator is the scoped AppNavigator shared with the other screens.
      BindingsInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());

      return instance;
    }

    @Override
    public void inject(HistoryFragment instance) {
      injectHistoryFragment(instance);
    }
  }

  /**
   * Builder for the history controller; same contract as the others: a non-null seed is required
   * before build.
   */
  private final class HistoryFragmentSubcomponentBuilder extends HistoryFragmentSubcomponent.Builder {
    private HistoryFragment seedInstance;

    @Override
    public HistoryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
      }
      return new HistoryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HistoryFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Injects AddTimeFragment, the support-fragment counterpart of the AddTimeController
   * subcomponent further down; both build the same RateViewModel wiring.
   */
  private final class DurationFragmentSubcomponentImpl implements AddTimeFragmentSubcomponent {
    private QuoteRepository getQuoteRepository() {
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        getSessionRepository());
    }

    private RateRepository getRateRepository() {
      return new RateRepository(DaggerCoreComponent.this.rateServiceProvider.get(),
        DaggerCoreComponent.this.appExecutorsProvider.get());
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private DurationFragmentSubcomponentImpl(DurationFragmentSubcomponentBuilder builder) {}

    /**
     * Worked count for one injection: one RateRepository, one QuoteRepository holding its own
     * SessionRepository, and a second SessionRepository passed directly, so the view model sees
     * two SessionRepository objects over one session DAO and service.
     */
    private RateViewModel getDurationViewModel() {
      return new RateViewModel(getRateRepository(), getQuoteRepository(), getSessionRepository());
    }

    @Override
    public void inject(AddTimeFragment instance) {
      injectDurationFragment(instance);
    }

    private AddTimeFragment injectDurationFragment(AddTimeFragment instance) {
      // The navigator is set first, then the view model, then the shared PurchaseViewModel; all
      // three are independent objects, so the order carries no data dependency.
      ReceiptInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      ReceiptInjector.injectViewModel(instance, getDurationViewModel());
      // The shared PurchaseViewModel links this fragment to the confirm-payment controller: both
      // receive the same cached instance.
      ReceiptInjector.injectConfirmPaymentSharedViewModel(instance,
        DaggerCoreComponent.this.purchaseViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Builder read through durationFragmentSubcomponentBuilderProvider from the activities' fragment
   * maps.
   */
  private final class DurationFragmentSubcomponentBuilder extends AddTimeFragmentSubcomponent.Builder {
    private AddTimeFragment seedInstance;

    @Override
    public AddTimeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddTimeFragment.class.getCanonicalName() + " must be set");
      }
      return new DurationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddTimeFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Builds an AppReviewViewModel from app-review preferences over the shared SharedPreferences and
   * an AppInfo over the application; the fragment also gets the scoped AppNavigator.
   */
  private final class AppReviewFragmentSubcomponentImpl implements AppReviewFragmentSubcomponent {
    private AppReviewViewModel getAppReviewViewModel() {
      return new AppReviewViewModel(getAppReviewPreferences(), getAppInfo());
    }

    private AppReviewPreferences getAppReviewPreferences() {
      // AppReviewPreferences is new per injection but reads and writes the one shared
      // SharedPreferences, so what it stores persists across screens and app restarts.
      return new AppReviewPreferences(DaggerCoreComponent.this.sharedPreferencesProvider.get());
    }

    private AppInfo getAppInfo() {
      // AppInfo wraps the plain application field and is rebuilt on each injection.
      return new AppInfo(DaggerCoreComponent.this.baseParkingApplication);
    }

    private AppReviewFragmentSubcomponentImpl(AppReviewFragmentSubcomponentBuilder builder) {}

    private AppReviewFragment injectAppReviewFragment(AppReviewFragment instance) {
      OnBoardingFlowFragmentMembersInjector.injectViewModel(instance, getAppReviewViewModel());
      OnBoardingFlowFragmentMembersInjector.injectUiNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(AppReviewFragment instance) {
      injectAppReviewFragment(instance);
    }
  }

  /**
   * Builder for the support-fragment version of the app-review screen; the controller version has
   * its own builder below.
   */
  private final class AppReviewFragmentSubcomponentBuilder extends AppReviewFragmentSubcomponent.Builder {
    private AppReviewFragment seedInstance;

    @Override
    public AppReviewFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AppReviewFragment.class.getCanonicalName() + " must be set");
      }
      return new AppReviewFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppReviewFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Creates nothing of its own: the findparking ZoneDetailFragment gets the scoped
   * NearbyZonesViewModel and AppNavigator, so it sees the same zone state as the map, list and
   * picker fragments.
   */
  private final class ZoneDetailFragmentSubcomponentImpl implements ZoneDetailFragmentSubcomponent {
    private ZoneDetailFragmentSubcomponentImpl(ZoneDetailFragmentSubcomponentBuilder builder) {}

    private io.parking.core.ui.findparking.ZoneDetailFragment injectZoneDetailFragment(io.parking.core.ui.findparking.ZoneDetailFragment instance) {
      // The view model read here is the DoubleCheck instance also handed to the map, list and
      // picker fragments.
      ZoneListInjector.injectFindParkingViewModel(instance, DaggerCoreComponent.this.zonePickerModelProvider.get());
      ZoneListInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(io.parking.core.ui.findparking.ZoneDetailFragment instance) {
      injectZoneDetailFragment(instance);
    }
  }

  /**
   * Builder reached from the activity fragment maps under the findparking ZoneDetailFragment key.
   */
  private final class ZoneDetailFragmentSubcomponentBuilder extends ZoneDetailFragmentSubcomponent.Builder {
    private io.parking.core.ui.findparking.ZoneDetailFragment seedInstance;

    @Override
    public ZoneDetailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(io.parking.core.ui.findparking.ZoneDetailFragment.class.getCanonicalName()
            + " must be set");
      }
      return new ZoneDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(io.parking.core.ui.findparking.ZoneDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * FindParkingFragment receives the shared zone view model and navigator; because the view model
   * is cached, whatever state this fragment puts into it is visible to the list, detail and picker
   * fragments.
   */
  private final class ZoneMapFragmentSubcomponentImpl implements FindParkingFragmentSubcomponent {
    private FindParkingFragment injectZoneMapFragment(FindParkingFragment instance) {
      NearbyZonesSheetInjector.injectFindParkingViewModel(instance,
        DaggerCoreComponent.this.zonePickerModelProvider.get());
      NearbyZonesSheetInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    private ZoneMapFragmentSubcomponentImpl(ZoneMapFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(FindParkingFragment instance) {
      injectZoneMapFragment(instance);
    }
  }

  private final class ZoneMapFragmentSubcomponentBuilder extends FindParkingFragmentSubcomponent.Builder {
    private FindParkingFragment seedInstance;

    @Override
    public FindParkingFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FindParkingFragment.class.getCanonicalName() + " must be set");
      }
      return new ZoneMapFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FindParkingFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * NearbyZonesSheetFragment gets the same two shared objects as the other zone fragments, through
   * SearchSheetInjector.
   */
  private final class ZoneListFragmentSubcomponentImpl implements NearbyZonesSheetFragmentSubcomponent {
    private NearbyZonesSheetFragment injectZoneListFragment(NearbyZonesSheetFragment instance) {
      SearchSheetInjector.injectFindParkingViewModel(instance,
        DaggerCoreComponent.this.zonePickerModelProvider.get());
      SearchSheetInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    private ZoneListFragmentSubcomponentImpl(ZoneListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(NearbyZonesSheetFragment instance) {
      injectZoneListFragment(instance);
    }
  }

  private final class ZoneListFragmentSubcomponentBuilder extends NearbyZonesSheetFragmentSubcomponent.Builder {
    private NearbyZonesSheetFragment seedInstance;

    @Override
    public NearbyZonesSheetFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NearbyZonesSheetFragment.class.getCanonicalName() + " must be set");
      }
      return new ZoneListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NearbyZonesSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * NearbyZonesBottomSheetFragment also gets the two shared objects, navigator first; both come
   * from scoped providers, so the order carries no data dependency.
   */
  private final class ZonePickerFragmentSubcomponentImpl implements NearbyZonesBottomSheetFragmentSubcomponent {
    private NearbyZonesBottomSheetFragment injectZonePickerFragment(NearbyZonesBottomSheetFragment instance) {
      ZoneDetailsInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      ZoneDetailsInjector.injectFindParkingViewModel(instance,
        DaggerCoreComponent.this.zonePickerModelProvider.get());
      return instance;
    }

    private ZonePickerFragmentSubcomponentImpl(ZonePickerFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(NearbyZonesBottomSheetFragment instance) {
      injectZonePickerFragment(instance);
    }
  }

  private final class ZonePickerFragmentSubcomponentBuilder extends NearbyZonesBottomSheetFragmentSubcomponent.Builder {
    private NearbyZonesBottomSheetFragment seedInstance;

    @Override
    public NearbyZonesBottomSheetFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NearbyZonesBottomSheetFragment.class.getCanonicalName() + " must be set");
      }
      return new ZonePickerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NearbyZonesBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Worked count for one injection: one SessionRepository, one PhoneNumberHelper and two
   * UserRepository objects, one inside the loader and one inside the updater.
   */
  private final class SmsPreferencesFragmentSubcomponentImpl implements SmsPreferencesFragmentSubcomponent {
    private SmsPreferencesViewModel getSmsPreferencesViewModel() {
      return new SmsPreferencesViewModel(getSmsPreferencesLoader(), getSmsPreferencesUpdater());
    }

    private SmsPreferencesLoader getSmsPreferencesLoader() {
      // The loader reads sessions and the user through its own repositories while the updater
      // writes through a separate UserRepository; both reach the same user DAO and service.
      return new SmsPreferencesLoader(getSessionRepository(), new PhoneNumberHelper(),
        DaggerCoreComponent.this.getUserRepository());
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private SmsPreferencesUpdater getSmsPreferencesUpdater() {
      return new SmsPreferencesUpdater(DaggerCoreComponent.this.getUserRepository());
    }

    private SmsPreferencesFragmentSubcomponentImpl(SmsPreferencesFragmentSubcomponentBuilder builder) {}

    private SmsPreferencesFragment injectSmsPreferencesFragment(SmsPreferencesFragment instance) {
      // Only the view model is injected into SmsPreferencesFragment; it receives no navigator.
      ReviewInjector.injectViewModel(instance, getSmsPreferencesViewModel());
      return instance;
    }

    @Override
    public void inject(SmsPreferencesFragment instance) {
      injectSmsPreferencesFragment(instance);
    }
  }

  /**
   * Builder read from the activity fragment maps under the SmsPreferencesFragment key.
   */
  private final class SmsPreferencesFragmentSubcomponentBuilder extends SmsPreferencesFragmentSubcomponent.Builder {
    private SmsPreferencesFragment seedInstance;

    @Override
    public SmsPreferencesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SmsPreferencesFragment.class.getCanonicalName() + " must be set");
      }
      return new SmsPreferencesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SmsPreferencesFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * AccountFragment2 gets a new AccountViewModel over a fresh AppSettingsRepository and
   * OperatorLoginPreferenceUtil, plus the shared navigator.
   */
  private final class AboutFragmentSubcomponentImpl implements AccountFragment2Subcomponent {
    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {}

    private AccountViewModel getAboutViewModel() {
      // The two arguments are both built per call; the settings source inside the repository comes
      // from getAppSettingsSource on the outer component.
      return new AccountViewModel(getAppSettingsRepository(), getResourceProvider());
    }

    @Override
    public void inject(AccountFragment2 instance) {
      injectAboutFragment(instance);
    }

    private AccountFragment2 injectAboutFragment(AccountFragment2 instance) {
      AccountMenuViewMembersInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      AccountMenuViewMembersInjector.injectViewModel(instance, getAboutViewModel());
      return instance;
    }
  }

  private final class AboutFragmentSubcomponentBuilder extends AccountFragment2Subcomponent.Builder {
    private AccountFragment2 seedInstance;

    @Override
    public AccountFragment2Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountFragment2.class.getCanonicalName() + " must be set");
      }
      return new AboutFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountFragment2 instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * ResourcesController receives only a ResourcesViewModel built over a new AppSettingsRepository.
   */
  private final class AdvancedSettingsControllerSubcomponentImpl implements ResourcesSubcomponent {
    private ResourcesViewModel getAdvancedSettingsViewModel() {
      return new ResourcesViewModel(getAppSettingsRepository());
    }

    private AdvancedSettingsControllerSubcomponentImpl(AdvancedSettingsControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private ResourcesController injectAdvancedSettingsController(ResourcesController instance) {
      SessionFieldInjector.injectViewModel(instance, getAdvancedSettingsViewModel());
      return instance;
    }

    @Override
    public void inject(ResourcesController instance) {
      injectAdvancedSettingsController(instance);
    }
  }

  /**
   * Builder for ResourcesController, reached through the controller map.
   */
  private final class AdvancedSettingsControllerSubcomponentBuilder
      extends ResourcesSubcomponent.Builder {
    private ResourcesController seedInstance;

    @Override
    public ResourcesSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ResourcesController.class.getCanonicalName() + " must be set");
      }
      return new AdvancedSettingsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ResourcesController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * LocationPermissionController gets a UserSettingsRepository around the scoped
   * UserSettingsProvider, so settings it writes land in the same store other screens read.
   */
  private final class LocationPermissionControllerSubcomponentImpl implements LocationPermissionSubcomponent {
    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private LocationPermissionControllerSubcomponentImpl(LocationPermissionControllerSubcomponentBuilder builder) {}

    private LocationPermissionController injectLocationPermissionController(LocationPermissionController instance) {
      UserSettingsInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      UserSettingsInjector.injectUserSettings(instance, getUserSettingsRepository());
      return instance;
    }

    @Override
    public void inject(LocationPermissionController instance) {
      injectLocationPermissionController(instance);
    }
  }

  private final class LocationPermissionControllerSubcomponentBuilder extends LocationPermissionSubcomponent.Builder {
    private LocationPermissionController seedInstance;

    @Override
    public LocationPermissionSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LocationPermissionController.class.getCanonicalName() + " must be set");
      }
      return new LocationPermissionControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationPermissionController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Controller-map counterpart of the app-review fragment subcomponent: identical view model
   * wiring, with members set through OnBoardingFlowMembersInjector instead of the fragment
   * injector.
   */
  private final class AppReviewControllerSubcomponentImpl implements AppReviewSubcomponent {
    private AppReviewViewModel getAppReviewViewModel() {
      return new AppReviewViewModel(getAppReviewPreferences(), getAppInfo());
    }

    private AppReviewPreferences getAppReviewPreferences() {
      return new AppReviewPreferences(DaggerCoreComponent.this.sharedPreferencesProvider.get());
    }

    private AppInfo getAppInfo() {
      return new AppInfo(DaggerCoreComponent.this.baseParkingApplication);
    }

    private AppReviewControllerSubcomponentImpl(AppReviewControllerSubcomponentBuilder builder) {}

    private AppReviewController injectAppReviewController(AppReviewController instance) {
      OnBoardingFlowMembersInjector.injectViewModel(instance, getAppReviewViewModel());
      OnBoardingFlowMembersInjector.injectUiNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(AppReviewController instance) {
      injectAppReviewController(instance);
    }
  }

  /**
   * Builder for AppReviewController; the fragment flavour has a separate builder and provider.
   */
  private final class AppReviewControllerSubcomponentBuilder extends AppReviewSubcomponent.Builder {
    private AppReviewController seedInstance;

    @Override
    public AppReviewSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AppReviewController.class.getCanonicalName() + " must be set");
      }
      return new AppReviewControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppReviewController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * SelectWalletFragment is dispatched as a controller. WalletViewModel gets one QuoteRepository,
   * one CardRepository and the scoped UserSettingsProvider.
   */
  private final class TopUpControllerSubcomponentImpl implements SelectWalletFragmentSubcomponent {
    private WalletViewModel getTopUpViewModel() {
      return new WalletViewModel(getQuoteRepository(), getCardRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private QuoteRepository getQuoteRepository() {
      // The SessionRepository is built inline here instead of through a getter, but it is still a
      // new object per QuoteRepository.
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get()));
    }


    private TopUpControllerSubcomponentImpl(TopUpControllerSubcomponentBuilder builder) {}

    private CardRepository getCardRepository() {
      // CardRepository takes six arguments and all are scoped, including the database itself and
      // the query DAO, so every CardRepository shares them.
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private SelectWalletFragment injectTopUpController(SelectWalletFragment instance) {
      CardTapFragmentMembersInjector.injectViewModel(instance, getTopUpViewModel());
      CardTapFragmentMembersInjector.injectNavigationHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectWalletFragment instance) {
      injectTopUpController(instance);
    }
  }

  private final class TopUpControllerSubcomponentBuilder extends SelectWalletFragmentSubcomponent.Builder {
    private SelectWalletFragment seedInstance;

    @Override
    public SelectWalletFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SelectWalletFragment.class.getCanonicalName() + " must be set");
      }
      return new TopUpControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectWalletFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * WalletTransactionsFragment, dispatched as a controller, gets a view model over a new
   * WalletRepository; no navigator is injected.
   */
  private final class TransactionListControllerSubcomponentImpl implements TransactionsFragmentSubcomponent {
    private WalletTransactionsViewModel getTransactionListViewModel() {
      return new WalletTransactionsViewModel(getWalletRepository());
    }

    private TransactionListControllerSubcomponentImpl(TransactionListControllerSubcomponentBuilder builder) {}

    private WalletRepository getWalletRepository() {
      // The three wallet data sources are scoped; only the repository wrapper is new per call.
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private WalletTransactionsFragment injectTransactionListController(WalletTransactionsFragment instance) {
      WalletBinder.injectViewModel(instance, getTransactionListViewModel());
      return instance;
    }

    @Override
    public void inject(WalletTransactionsFragment instance) {
      injectTransactionListController(instance);
    }
  }

  private final class TransactionListControllerSubcomponentBuilder
      extends TransactionsFragmentSubcomponent.Builder {
    private WalletTransactionsFragment seedInstance;

    @Override
    public TransactionsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WalletTransactionsFragment.class.getCanonicalName() + " must be set");
      }
      return new TransactionListControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WalletTransactionsFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Widest wiring in the controller map: a confirm-payment view model over quote, card, session
   * and wallet repositories, the scoped settings provider and a DisplayStateViewModel, plus the
   * shared PurchaseViewModel, an OperatorLoginPreferenceUtil and the navigator.
   */
  private final class ConfirmPaymentControllerSubcomponentImpl implements CheckoutSubcomponent {
    private ConfirmPaymentViewModel getConfirmPaymentViewModel() {
      // Worked count per injection: three SessionRepository objects (direct, inside
      // QuoteRepository, inside AppReviewTrigger), two UserRepository objects
      // (SmsSettingsViewModel and AppReviewTrigger), and one each of the quote, card, wallet and
      // app-settings repositories.
      return new ConfirmPaymentViewModel(getQuoteRepository(), getCardRepository(),
        getSessionRepository(), getWalletRepository(), DaggerCoreComponent.this.userSettingsProvider.get(),
        getDisplayStateViewModel());
    }

    private QuoteRepository getQuoteRepository() {
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        getSessionRepository());
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private ConfirmPaymentControllerSubcomponentImpl(ConfirmPaymentControllerSubcomponentBuilder builder) {}

    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private DisplayStateViewModel getDisplayStateViewModel() {
      // DisplayStateViewModel combines an SMS settings view model over a new UserRepository with
      // the app-review trigger.
      return new DisplayStateViewModel(new SmsSettingsViewModel(DaggerCoreComponent.this.getUserRepository()),
        getAppReviewTrigger());
    }

    private AppReviewTrigger getAppReviewTrigger() {
      // AppReviewTrigger reads the same shared SharedPreferences as the app-review screens, so
      // whatever it stores there is visible to them.
      return new AppReviewTrigger(new AppReviewPreferences(DaggerCoreComponent.this.sharedPreferencesProvider.get()),
        getSessionRepository(), DaggerCoreComponent.this.getUserRepository(), getAppSettingsRepository());
    }

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private ConfirmPaymentController injectConfirmPaymentController(ConfirmPaymentController instance) {
      PaymentViewMembersInjector.injectViewModel(instance, getConfirmPaymentViewModel());
      // Same cached PurchaseViewModel the add-time, active-session and start-parking screens
      // receive.
      PaymentViewMembersInjector.injectConfirmPaymentSharedViewModel(instance,
        DaggerCoreComponent.this.purchaseViewModelProvider.get());
      PaymentViewMembersInjector.injectOperatorPreferences(instance, getResourceProvider());
      PaymentViewMembersInjector.injectMainNavigationEventHandler(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(ConfirmPaymentController instance) {
      injectConfirmPaymentController(instance);
    }
  }

  /**
   * Builder for ConfirmPaymentController, reached through the controller map.
   */
  private final class ConfirmPaymentControllerSubcomponentBuilder extends CheckoutSubcomponent.Builder {
    private ConfirmPaymentController seedInstance;

    @Override
    public CheckoutSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ConfirmPaymentController.class.getCanonicalName() + " must be set");
      }
      return new ConfirmPaymentControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConfirmPaymentController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * AddTimeController counterpart of the AddTimeFragment subcomponent, with the same RateViewModel
   * wiring and two SessionRepository objects per injection; members go through
   * PurchaseResultInjector.
   */
  private final class DurationControllerSubcomponentImpl implements RateQuoteSubcomponent {
    private QuoteRepository getQuoteRepository() {
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        getSessionRepository());
    }

    private RateRepository getRateRepository() {
      return new RateRepository(DaggerCoreComponent.this.rateServiceProvider.get(),
        DaggerCoreComponent.this.appExecutorsProvider.get());
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private DurationControllerSubcomponentImpl(DurationControllerSubcomponentBuilder builder) {}

    private RateViewModel getDurationViewModel() {
      return new RateViewModel(getRateRepository(), getQuoteRepository(), getSessionRepository());
    }

    @Override
    public void inject(AddTimeController instance) {
      injectDurationController(instance);
    }

    private AddTimeController injectDurationController(AddTimeController instance) {
      PurchaseResultInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      PurchaseResultInjector.injectViewModel(instance, getDurationViewModel());
      // Shared PurchaseViewModel, the same instance the add-time fragment receives.
      PurchaseResultInjector.injectConfirmPaymentSharedViewModel(instance,
        DaggerCoreComponent.this.purchaseViewModelProvider.get());
      return instance;
    }
  }

  private final class DurationControllerSubcomponentBuilder extends RateQuoteSubcomponent.Builder {
    private AddTimeController seedInstance;

    @Override
    public RateQuoteSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddTimeController.class.getCanonicalName() + " must be set");
      }
      return new DurationControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddTimeController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * ProfileController gets a ProfileViewModel over an AuthClient, a UserRepository and the scoped
   * settings provider, plus the navigator.
   */
  private final class ProfileControllerSubcomponentImpl implements ProfileFragmentSubcomponent {
    private ProfileViewModel getProfileViewModel() {
      // Worked count: two UserRepository objects (one here, one inside AuthClient) and two
      // TokenClients (AuthClient's own and the one inside its TermsAndConditionsRepository).
      return new ProfileViewModel(getAuthClient(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private ProfileControllerSubcomponentImpl(ProfileControllerSubcomponentBuilder builder) {}

    private AuthClient getAuthClient() {
      // AuthClient takes nine arguments; the scheduler pool, token client, user repository and
      // terms repository are obtained per call, the rest come from scoped providers.
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private ProfileController injectProfileController(ProfileController instance) {
      LoginFragmentMembersInjector.injectViewModel(instance, getProfileViewModel());
      LoginFragmentMembersInjector.injectMainNavigationHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileController instance) {
      injectProfileController(instance);
    }
  }

  private final class ProfileControllerSubcomponentBuilder extends ProfileFragmentSubcomponent.Builder {
    private ProfileController seedInstance;

    @Override
    public ProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileController.class.getCanonicalName() + " must be set");
      }
      return new ProfileControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * VehicleListFragment is dispatched as a controller and gets a list view model over a new
   * VehicleRepository, plus the navigator.
   */
  private final class VehicleListControllerSubcomponentImpl implements VehicleListComponent {
    private VehicleRepository getVehicleRepository() {
      // VehicleRepository receives the query DAO and the database alongside its own DAO and
      // service, all scoped.
      return new VehicleRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.vehicleDaoProvider.get(), DaggerCoreComponent.this.vehicleServiceProvider.get(),
        DaggerCoreComponent.this.queryDaoProvider.get(), DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private VehicleListControllerSubcomponentImpl(VehicleListControllerSubcomponentBuilder builder) {}

    private VehicleListViewModel getVehicleListViewModel() {
      return new VehicleListViewModel(getVehicleRepository());
    }

    @Override
    public void inject(VehicleListFragment instance) {
      injectVehicleListController(instance);
    }

    private VehicleListFragment injectVehicleListController(VehicleListFragment instance) {
      SecondaryBinder.injectViewModel(instance, getVehicleListViewModel());
      SecondaryBinder.injectNavigationHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }
  }

  private final class VehicleListControllerSubcomponentBuilder extends VehicleListComponent.Builder {
    private VehicleListFragment seedInstance;

    @Override
    public VehicleListComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VehicleListFragment.class.getCanonicalName() + " must be set");
      }
      return new VehicleListControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VehicleListFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * ActiveSessionsFragment is reached only through the activities' support-fragment maps.
   * QuickParkViewModel receives two SessionRepository objects (direct and inside QuoteRepository),
   * a new ZoneRepository separate from the shared zone view model's, and a new
   * AppSettingsRepository.
   */
  private final class ActiveSessionControllerSubcomponentImpl implements ActiveSessionsFragmentSubcomponent {
    private QuoteRepository getQuoteRepository() {
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        getSessionRepository());
    }

    private QuickParkViewModel getActiveSessionViewModel() {
      return new QuickParkViewModel(getSessionRepository(), getQuoteRepository(), getResourceProvider(),
        getZoneRepository(), getAppSettingsRepository());
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private ZoneRepository getZoneRepository() {
      return new ZoneRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.zoneDaoProvider.get(), DaggerCoreComponent.this.zoneServiceProvider.get());
    }

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private ActiveSessionControllerSubcomponentImpl(ActiveSessionControllerSubcomponentBuilder builder) {}

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    @Override
    public void inject(ActiveSessionsFragment instance) {
      injectActiveSessionController(instance);
    }

    private ActiveSessionsFragment injectActiveSessionController(ActiveSessionsFragment instance) {
      SessionModelInjector.injectViewModel(instance, getActiveSessionViewModel());
      SessionModelInjector.injectMainNavigationEventHandler(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      // Same cached PurchaseViewModel as the payment and add-time screens.
      SessionModelInjector.injectConfirmPaymentSharedViewModel(instance,
        DaggerCoreComponent.this.purchaseViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Builder read from the activity fragment maps under the ActiveSessionsFragment key.
   */
  private final class ActiveSessionControllerSubcomponentBuilder extends ActiveSessionsFragmentSubcomponent.Builder {
    private ActiveSessionsFragment seedInstance;

    @Override
    public ActiveSessionsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ActiveSessionsFragment.class.getCanonicalName() + " must be set");
      }
      return new ActiveSessionControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActiveSessionsFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * PaymentListController gets a PaymentMethodsViewModel over new card and wallet repositories
   * plus the navigator.
   */
  private final class CardListControllerSubcomponentImpl implements CardsWalletsSubcomponent {
    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private CardListControllerSubcomponentImpl(CardListControllerSubcomponentBuilder builder) {}

    private PaymentMethodsViewModel getCardListViewModel() {
      return new PaymentMethodsViewModel(getCardRepository(), getWalletRepository());
    }

    @Override
    public void inject(PaymentListController instance) {
      injectCardListController(instance);
    }

    private PaymentListController injectCardListController(PaymentListController instance) {
      PaymentMembersInjector.injectViewModel(instance, getCardListViewModel());
      PaymentMembersInjector.injectNavigationHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }
  }

  private final class CardListControllerSubcomponentBuilder extends CardsWalletsSubcomponent.Builder {
    private PaymentListController seedInstance;

    @Override
    public CardsWalletsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PaymentListController.class.getCanonicalName() + " must be set");
      }
      return new CardListControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PaymentListController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * The shortest subcomponent: inject builds the EditCardViewModel inline over a new
   * CardRepository and sets it as the only member.
   */
  private final class EditCardControllerSubcomponentImpl implements EditCardSubcomponent {
    private EditCardControllerSubcomponentImpl(EditCardControllerSubcomponentBuilder builder) {}

    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    @Override
    public void inject(EditCardFragment instance) {
      // No separate inject helper here; the view model and its repository are created inside this
      // call.
      DialogFieldInjector.injectViewModel(instance, new EditCardViewModel(getCardRepository()));
    }
  }

  private final class EditCardControllerSubcomponentBuilder extends EditCardSubcomponent.Builder {
    private EditCardFragment seedInstance;

    @Override
    public EditCardSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditCardFragment.class.getCanonicalName() + " must be set");
      }
      return new EditCardControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditCardFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * AddCardFragment, dispatched as a controller, gets an AddCardViewModel over a new
   * CardRepository; no navigator is injected.
   */
  private final class AddCardControllerSubcomponentImpl implements AddCardSubcomponent {
    private AddCardViewModel getAddCardViewModel() {
      return new AddCardViewModel(getCardRepository());
    }

    private AddCardControllerSubcomponentImpl(AddCardControllerSubcomponentBuilder builder) {}

    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private AddCardFragment injectAddCardController(AddCardFragment instance) {
      AddCardFragmentInjector.injectViewModel(instance, getAddCardViewModel());
      return instance;
    }

    @Override
    public void inject(AddCardFragment instance) {
      injectAddCardController(instance);
    }
  }

  private final class AddCardControllerSubcomponentBuilder extends AddCardSubcomponent.Builder {
    private AddCardFragment seedInstance;

    @Override
    public AddCardSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddCardFragment.class.getCanonicalName() + " must be set");
      }
      return new AddCardControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddCardFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * PaymentMethodsController's CheckoutViewModel combines new zone, card and wallet repositories;
   * its ZoneRepository is separate from the one behind the shared zone view model.
   */
  private final class PaymentMethodControllerSubcomponentImpl implements PaymentMethodsSubcomponent {
    private CheckoutViewModel getPaymentMethodViewModel() {
      return new CheckoutViewModel(getZoneRepository(), getCardRepository(), getWalletRepository());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private ZoneRepository getZoneRepository() {
      return new ZoneRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.zoneDaoProvider.get(), DaggerCoreComponent.this.zoneServiceProvider.get());
    }

    private PaymentMethodControllerSubcomponentImpl(PaymentMethodControllerSubcomponentBuilder builder) {}

    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private PaymentMethodsController injectPaymentMethodController(PaymentMethodsController instance) {
      PaymentFragmentMembersInjector.injectViewModel(instance, getPaymentMethodViewModel());
      PaymentFragmentMembersInjector.injectNavigationHandler(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(PaymentMethodsController instance) {
      injectPaymentMethodController(instance);
    }
  }

  private final class PaymentMethodControllerSubcomponentBuilder extends PaymentMethodsSubcomponent.Builder {
    private PaymentMethodsController seedInstance;

    @Override
    public PaymentMethodsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PaymentMethodsController.class.getCanonicalName() + " must be set");
      }
      return new PaymentMethodControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PaymentMethodsController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * PinEntryFragment from the phone signup package gets a PinEntryViewModel built only from the
   * code length, plus the onboarding navigator rather than the app navigator.
   */
  private final class PinEntryFragmentSubcomponentImpl
      implements io.parking.core.ui.injection.fragment.signup.phone.PinEntrySubcomponent {
    private io.parking.core.ui.injection.fragment.signup.phone.PinEntryViewModel getPinEntryViewModel() {
      // The view model is constructed with just the code length and receives no AuthClient, unlike
      // the method and email signup view models.
      return new io.parking.core.ui.injection.fragment.signup.phone.PinEntryViewModel(
        DaggerCoreComponent.this.coreModule.provideCodeLength());
    }

    private PinEntryFragmentSubcomponentImpl(PinEntryFragmentSubcomponentBuilder builder) {}

    private PinEntryFragment injectPinEntryFragment(PinEntryFragment instance) {
      PhoneSignupMembersInjector.injectViewModel(instance, getPinEntryViewModel());
      PhoneSignupMembersInjector.injectNavigationEventHandler(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(PinEntryFragment instance) {
      injectPinEntryFragment(instance);
    }
  }

  /**
   * Builder for the phone-package PinEntryFragment, reached through the controller map.
   */
  private final class PinEntryFragmentSubcomponentBuilder
      extends io.parking.core.ui.injection.fragment.signup.phone.PinEntrySubcomponent.Builder {
    private PinEntryFragment seedInstance;

    @Override
    public io.parking.core.ui.injection.fragment.signup.phone.PinEntrySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PinEntryFragment.class.getCanonicalName() + " must be set");
      }
      return new PinEntryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PinEntryFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Controller-map twin of the country selection fragment subcomponent: the same view model
   * wiring, set through WalletMembersInjector.
   */
  private final class CountrySelectionControllerSubcomponentImpl implements CountrySelectSubcomponent {
    private CountrySelectViewModel getCountrySelectionViewModel() {
      return new CountrySelectViewModel(getJurisdictionRepository(), getAppSettingsRepository());
    }

    private JurisdictionRepository getJurisdictionRepository() {
      return new JurisdictionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.jurisdictionDaoProvider.get(), DaggerCoreComponent.this.jurisdictionServiceProvider.get());
    }

    private CountrySelectionControllerSubcomponentImpl(CountrySelectionControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private CountrySelectController injectCountrySelectionController(CountrySelectController instance) {
      WalletMembersInjector.injectViewModel(instance, getCountrySelectionViewModel());
      return instance;
    }

    @Override
    public void inject(CountrySelectController instance) {
      injectCountrySelectionController(instance);
    }
  }

  private final class CountrySelectionControllerSubcomponentBuilder
      extends CountrySelectSubcomponent.Builder {
    private CountrySelectController seedInstance;

    @Override
    public CountrySelectSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CountrySelectController.class.getCanonicalName() + " must be set");
      }
      return new CountrySelectionControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountrySelectController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * SplashFragment, dispatched as a controller, gets a SplashViewModel over a new
   * AppSettingsRepository, a new AuthClient and the scoped LegacyUserSettings, plus the onboarding
   * navigator.
   */
  private final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {
    private AuthClient getAuthClient() {
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private SplashViewModel getSplashViewModel() {
      // Worked count: the AuthClient brings two TokenClients and one UserRepository, and the
      // AppSettingsRepository and AuthClient each make their own scheduler-pool call.
      return new SplashViewModel(getAppSettingsRepository(),
        getAuthClient(), DaggerCoreComponent.this.configHelperProvider.get());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private SplashFragmentSubcomponentImpl(SplashFragmentSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    @Override
    public void inject(SplashFragment instance) {
      injectSplashFragment(instance);
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      LoginInjector.injectSplashViewModel(instance, getSplashViewModel());
      LoginInjector.injectOnboardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SplashFragment; the splash activity has a separate subcomponent in the activity
   * map.
   */
  private final class SplashFragmentSubcomponentBuilder extends SplashFragmentSubcomponent.Builder {
    private SplashFragment seedInstance;

    @Override
    public SplashFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashFragment.class.getCanonicalName() + " must be set");
      }
      return new SplashFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * SupportFragment's SupportViewModel gets an AppSettingsRepository, a
   * TermsAndConditionsRepository and an OperatorLoginPreferenceUtil, all new per injection.
   */
  private final class LegalControllerSubcomponentImpl implements SupportFragmentSubcomponent {
    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private SupportViewModel getLegalViewModel() {
      return new SupportViewModel(getAppSettingsRepository(), getTermsAndConditionsRepository(), getResourceProvider());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      // The terms repository brings its own TokenClient through getTokenClient; the token
      // repository and token service inside it are the scoped ones.
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private LegalControllerSubcomponentImpl(LegalControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private SupportFragment injectLegalController(SupportFragment instance) {
      LegalInjector.injectViewModel(instance, getLegalViewModel());
      LegalInjector.injectNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(SupportFragment instance) {
      injectLegalController(instance);
    }
  }

  private final class LegalControllerSubcomponentBuilder extends SupportFragmentSubcomponent.Builder {
    private SupportFragment seedInstance;

    @Override
    public SupportFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SupportFragment.class.getCanonicalName() + " must be set");
      }
      return new LegalControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SupportFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Unlike the findparking ZoneDetailFragment, this one builds its own ZoneDetailViewModel over a
   * new ZoneRepository, so it does not share state with the NearbyZonesViewModel.
   */
  private final class TertiaryZoneDetailFragmentSubcomponentImpl implements ZoneDetailSubcomponent {
    private ZoneDetailViewModel getZoneDetailViewModel() {
      return new ZoneDetailViewModel(getZoneRepository(), getResourceProvider());
    }

    private ZoneRepository getZoneRepository() {
      return new ZoneRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.zoneDaoProvider.get(), DaggerCoreComponent.this.zoneServiceProvider.get());
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private TertiaryZoneDetailFragmentSubcomponentImpl(TertiaryZoneDetailFragmentSubcomponentBuilder builder) {}

    private io.parking.core.ui.bindings.tertiary.ZoneDetailFragment injectTertiaryZoneDetailFragment(io.parking.core.ui.bindings.tertiary.ZoneDetailFragment instance) {
      TertiaryBinder.injectViewModel(instance, getZoneDetailViewModel());
      return instance;
    }

    @Override
    public void inject(io.parking.core.ui.bindings.tertiary.ZoneDetailFragment instance) {
      injectTertiaryZoneDetailFragment(instance);
    }
  }

  /**
   * Builder reached through the controller map under the bindings.tertiary ZoneDetailFragment key.
   */
  private final class TertiaryZoneDetailFragmentSubcomponentBuilder extends ZoneDetailSubcomponent.Builder {
    private io.parking.core.ui.bindings.tertiary.ZoneDetailFragment seedInstance;

    @Override
    public ZoneDetailSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(io.parking.core.ui.bindings.tertiary.ZoneDetailFragment.class.getCanonicalName()
            + " must be set");
      }
      return new TertiaryZoneDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(io.parking.core.ui.bindings.tertiary.ZoneDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * LanguageSelectionController's view model pairs a UserSettingsRepository on the scoped provider
   * with a new AppSettingsRepository.
   */
  private final class PreferencesControllerSubcomponentImpl implements LanguageSelectionSubcomponent {
    private LanguageSelectionViewModel getPreferencesViewModel() {
      return new LanguageSelectionViewModel(getUserSettingsRepository(), getAppSettingsRepository());
    }

    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private PreferencesControllerSubcomponentImpl(PreferencesControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private LanguageSelectionController injectPreferencesController(LanguageSelectionController instance) {
      MiscInjector.injectLanguageViewModel(instance, getPreferencesViewModel());
      return instance;
    }

    @Override
    public void inject(LanguageSelectionController instance) {
      injectPreferencesController(instance);
    }
  }

  private final class PreferencesControllerSubcomponentBuilder extends LanguageSelectionSubcomponent.Builder {
    private LanguageSelectionController seedInstance;

    @Override
    public LanguageSelectionSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LanguageSelectionController.class.getCanonicalName() + " must be set");
      }
      return new PreferencesControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LanguageSelectionController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * SessionDetailController gets a SessionViewModel, the navigator and an SMS tile formatter.
   */
  private final class SessionDetailsControllerSubcomponentImpl implements DetailPickerSubcomponent {
    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private SessionDetailsControllerSubcomponentImpl(SessionDetailsControllerSubcomponentBuilder builder) {}

    private QuoteRepository getQuoteRepository() {
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        getSessionRepository());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private SessionViewModel getSessionDetailsViewModel() {
      // Worked count: two SessionRepository objects (direct and inside QuoteRepository), one
      // UserRepository, one WalletRepository and one OperatorLoginPreferenceUtil.
      return new SessionViewModel(getSessionRepository(), DaggerCoreComponent.this.getUserRepository(),
        getQuoteRepository(), getWalletRepository(), getResourceProvider());
    }

    private SessionDetailController injectSessionDetailsController(SessionDetailController instance) {
      ReceiptsScreenInjector.injectViewModel(instance, getSessionDetailsViewModel());
      ReceiptsScreenInjector.injectMainNavigationEventHandler(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      // The formatter and its context helper are new per injection and wrap the plain application
      // field.
      ReceiptsScreenInjector.injectSmsTileHelper(instance,
        new SmsStatusFormatter(new SmsContextHelper(DaggerCoreComponent.this.baseParkingApplication)));
      return instance;

    }

    @Override
    public void inject(SessionDetailController instance) {
      injectSessionDetailsController(instance);
    }
  }

  private final class SessionDetailsControllerSubcomponentBuilder extends DetailPickerSubcomponent.Builder {
    private SessionDetailController seedInstance;

    @Override
    public DetailPickerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SessionDetailController.class.getCanonicalName() + " must be set");
      }
      return new SessionDetailsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SessionDetailController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * SmsPreferencesController gets the same loader-plus-updater view model as the SMS preferences
   * fragment, assembled inline: one SessionRepository, one PhoneNumberHelper and two
   * UserRepository objects.
   */
  private final class NotificationSettingsControllerSubcomponentImpl
      implements SmsSettingsSubcomponent {
    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private NotificationSettingsControllerSubcomponentImpl(NotificationSettingsControllerSubcomponentBuilder builder) {}

    private SmsPreferencesViewModel getNotificationSettingsViewModel() {
      return new SmsPreferencesViewModel(new SmsPreferencesLoader(getSessionRepository(), new PhoneNumberHelper(),
        DaggerCoreComponent.this.getUserRepository()), new SmsPreferencesUpdater(DaggerCoreComponent.this.getUserRepository()));
    }

    private SmsPreferencesController injectNotificationSettingsController(
        SmsPreferencesController instance) {
      ReviewViewInjector.injectMainNavigationEventHandler(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      ReviewViewInjector.injectViewModel(instance, getNotificationSettingsViewModel());
      return instance;
    }

    @Override
    public void inject(SmsPreferencesController instance) {
      injectNotificationSettingsController(instance);
    }
  }

  private final class NotificationSettingsControllerSubcomponentBuilder
      extends SmsSettingsSubcomponent.Builder {
    private SmsPreferencesController seedInstance;

    @Override
    public SmsSettingsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SmsPreferencesController.class.getCanonicalName() + " must be set");
      }
      return new NotificationSettingsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SmsPreferencesController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * EditWalletController's view model takes new wallet and card repositories and the scoped
   * settings provider; members are set through ViewFieldInjector.
   */
  private final class WalletControllerSubcomponentImpl implements EditWalletSubcomponent {
    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private WalletControllerSubcomponentImpl(WalletControllerSubcomponentBuilder builder) {}

    private EditWalletViewModel getWalletViewModel() {
      return new EditWalletViewModel(getWalletRepository(), getCardRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get());
    }

    @Override
    public void inject(EditWalletController instance) {
      injectWalletController(instance);
    }

    private EditWalletController injectWalletController(EditWalletController instance) {
      ViewFieldInjector.injectViewModel(instance, getWalletViewModel());
      ViewFieldInjector.injectNavHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }
  }

  private final class WalletControllerSubcomponentBuilder extends EditWalletSubcomponent.Builder {
    private EditWalletController seedInstance;

    @Override
    public EditWalletSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditWalletController.class.getCanonicalName() + " must be set");
      }
      return new WalletControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditWalletController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * JurisdictionSearchFragment, dispatched as a controller, gets a search view model over a new
   * JurisdictionRepository and no navigator.
   */
  private final class JurisdictionSearchControllerSubcomponentImpl
      implements JurisdictionSearchSubcomponent {
    private JurisdictionSearchViewModel getJurisdictionSearchViewModel() {
      return new JurisdictionSearchViewModel(getJurisdictionRepository());
    }

    private JurisdictionSearchControllerSubcomponentImpl(JurisdictionSearchControllerSubcomponentBuilder builder) {}

    private JurisdictionRepository getJurisdictionRepository() {
      return new JurisdictionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.jurisdictionDaoProvider.get(), DaggerCoreComponent.this.jurisdictionServiceProvider.get());
    }

    private JurisdictionSearchFragment injectJurisdictionSearchController(JurisdictionSearchFragment instance) {
      PrimaryBinder.injectViewModel(instance, getJurisdictionSearchViewModel());
      return instance;
    }

    @Override
    public void inject(JurisdictionSearchFragment instance) {
      injectJurisdictionSearchController(instance);
    }
  }

  private final class JurisdictionSearchControllerSubcomponentBuilder
      extends JurisdictionSearchSubcomponent.Builder {
    private JurisdictionSearchFragment seedInstance;

    @Override
    public JurisdictionSearchSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(JurisdictionSearchFragment.class.getCanonicalName() + " must be set");
      }
      return new JurisdictionSearchControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(JurisdictionSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * AddVehicleController's view model combines a new VehicleRepository with a new
   * JurisdictionRepository; only the view model is injected.
   */
  private final class AddVehicleControllerSubcomponentImpl implements AddVehicleSubcomponent {
    private JurisdictionRepository getJurisdictionRepository() {
      return new JurisdictionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.jurisdictionDaoProvider.get(), DaggerCoreComponent.this.jurisdictionServiceProvider.get());
    }

    private VehicleRepository getVehicleRepository() {
      return new VehicleRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.vehicleDaoProvider.get(), DaggerCoreComponent.this.vehicleServiceProvider.get(),
        DaggerCoreComponent.this.queryDaoProvider.get(), DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private AddVehicleControllerSubcomponentImpl(AddVehicleControllerSubcomponentBuilder builder) {}

    private AddVehicleViewModel getAddVehicleViewModel() {
      return new AddVehicleViewModel(getVehicleRepository(), getJurisdictionRepository());
    }

    @Override
    public void inject(AddVehicleController instance) {
      injectAddVehicleController(instance);
    }

    private AddVehicleController injectAddVehicleController(AddVehicleController instance) {
      PinInjector.injectViewModel(instance, getAddVehicleViewModel());
      return instance;
    }
  }

  private final class AddVehicleControllerSubcomponentBuilder extends AddVehicleSubcomponent.Builder {
    private AddVehicleController seedInstance;

    @Override
    public AddVehicleSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddVehicleController.class.getCanonicalName() + " must be set");
      }
      return new AddVehicleControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddVehicleController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * EditVehicleController gets a VehicleEditViewModel over a new VehicleRepository, set through
   * PinEntryInjector.
   */
  private final class EditVehicleControllerSubcomponentImpl implements EditVehicleSubcomponent {
    private VehicleRepository getVehicleRepository() {
      return new VehicleRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.vehicleDaoProvider.get(), DaggerCoreComponent.this.vehicleServiceProvider.get(),
        DaggerCoreComponent.this.queryDaoProvider.get(), DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private EditVehicleControllerSubcomponentImpl(EditVehicleControllerSubcomponentBuilder builder) {}

    private VehicleEditViewModel getEditVehicleViewModel() {
      return new VehicleEditViewModel(getVehicleRepository());
    }

    @Override
    public void inject(EditVehicleController instance) {
      injectEditVehicleController(instance);
    }

    private EditVehicleController injectEditVehicleController(EditVehicleController instance) {
      PinEntryInjector.injectViewModel(instance, getEditVehicleViewModel());
      return instance;
    }
  }

  private final class EditVehicleControllerSubcomponentBuilder extends EditVehicleSubcomponent.Builder {
    private EditVehicleController seedInstance;

    @Override
    public EditVehicleSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditVehicleController.class.getCanonicalName() + " must be set");
      }
      return new EditVehicleControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditVehicleController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Controller-map twin of the AccountFragment2 subcomponent, for AccountFragment: the same
   * AccountViewModel wiring, set through AccountMenuFragmentMembersInjector.
   */
  private final class AboutControllerSubcomponentImpl implements AccountSubcomponent {
    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private AboutControllerSubcomponentImpl(AboutControllerSubcomponentBuilder builder) {}

    private AccountViewModel getAboutViewModel() {
      return new AccountViewModel(getAppSettingsRepository(), getResourceProvider());
    }

    @Override
    public void inject(AccountFragment instance) {
      injectAboutController(instance);
    }

    private AccountFragment injectAboutController(AccountFragment instance) {
      AccountMenuFragmentMembersInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      AccountMenuFragmentMembersInjector.injectViewModel(instance, getAboutViewModel());
      return instance;
    }
  }

  private final class AboutControllerSubcomponentBuilder extends AccountSubcomponent.Builder {
    private AccountFragment seedInstance;

    @Override
    public AccountSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * CreateSessionController gets the largest view model here, ParkingViewModel, plus the shared
   * PurchaseViewModel and navigator.
   */
  private final class StartParkingControllerSubcomponentImpl implements DisplayFragmentSubcomponent {
    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private QuoteRepository getQuoteRepository() {
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        getSessionRepository());
    }

    private RateRepository getRateRepository() {
      return new RateRepository(DaggerCoreComponent.this.rateServiceProvider.get(),
        DaggerCoreComponent.this.appExecutorsProvider.get());
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private SpaceRepository getSpaceRepository() {
      // SpaceRepository is built only in this subcomponent; like the card and vehicle repositories
      // it takes the query DAO and the database.
      return new SpaceRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.spaceDaoProvider.get(), DaggerCoreComponent.this.spaceServiceProvider.get(),
        DaggerCoreComponent.this.queryDaoProvider.get(), DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private VehicleRepository getVehicleRepository() {
      return new VehicleRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.vehicleDaoProvider.get(), DaggerCoreComponent.this.vehicleServiceProvider.get(),
        DaggerCoreComponent.this.queryDaoProvider.get(), DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private ZoneRepository getZoneRepository() {
      return new ZoneRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.zoneDaoProvider.get(), DaggerCoreComponent.this.zoneServiceProvider.get());
    }

    private StartParkingControllerSubcomponentImpl(StartParkingControllerSubcomponentBuilder builder) {}

    /**
     * Worked count per injection: new zone, vehicle, space, rate, quote and session repositories,
     * a second SessionRepository inside the QuoteRepository, one UserRepository and the scoped
     * settings provider.
     */
    private ParkingViewModel getStartParkingViewModel() {
      // The same getResourceProvider call fills two argument positions; each yields a separate
      // OperatorLoginPreferenceUtil.
      return new ParkingViewModel(getZoneRepository(), getVehicleRepository(), getSpaceRepository(),
        getRateRepository(), getQuoteRepository(), getResourceProvider(), getSessionRepository(), getResourceProvider(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getUserRepository());
    }

    private CreateSessionController injectStartParkingController(CreateSessionController instance) {
      CreateSessionControllerMembersInjector.injectViewModel(instance, getStartParkingViewModel());
      CreateSessionControllerMembersInjector.injectConfirmPaymentSharedViewModel(instance,
        DaggerCoreComponent.this.purchaseViewModelProvider.get());
      CreateSessionControllerMembersInjector.injectMainNavigationEventHandler(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(CreateSessionController instance) {
      injectStartParkingController(instance);
    }
  }

  private final class StartParkingControllerSubcomponentBuilder extends DisplayFragmentSubcomponent.Builder {
    private CreateSessionController seedInstance;

    @Override
    public DisplayFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CreateSessionController.class.getCanonicalName() + " must be set");
      }
      return new StartParkingControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateSessionController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * SettingsFragment is a controller-map entry; its SettingsViewModel wraps a
   * UserSettingsRepository on the scoped provider.
   */
  private final class SettingsControllerSubcomponentImpl implements SettingsSubcomponent {
    private SettingsFragment injectSettingsController(SettingsFragment instance) {
      DialogInjector.injectMainNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      DialogInjector.injectViewModel(instance, getSettingsViewModel());
      return instance;
    }

    private SettingsControllerSubcomponentImpl(SettingsControllerSubcomponentBuilder builder) {}

    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private SettingsViewModel getSettingsViewModel() {
      return new SettingsViewModel(getUserSettingsRepository());
    }

    @Override
    public void inject(SettingsFragment instance) {

      injectSettingsController(instance);
    }
  }

  private final class SettingsControllerSubcomponentBuilder extends SettingsSubcomponent.Builder {
    private SettingsFragment seedInstance;

    @Override
    public SettingsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * TermsController gets a TermsViewModel over a new terms repository, which carries its own
   * TokenClient, and a UserSettingsRepository, plus the navigator.
   */
  private final class TermsControllerSubcomponentImpl implements TermsSubcomponent {
    private TermsViewModel getTermsViewModel() {
      return new TermsViewModel(getTermsAndConditionsRepository(), getUserSettingsRepository());
    }

    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private TermsControllerSubcomponentImpl(TermsControllerSubcomponentBuilder builder) {}

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private TermsController injectTermsController(TermsController instance) {
      ActivityMembersInjector.injectNavigationEventHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      ActivityMembersInjector.injectViewModel(instance, getTermsViewModel());
      return instance;
    }

    @Override
    public void inject(TermsController instance) {
      injectTermsController(instance);
    }
  }

  private final class TermsControllerSubcomponentBuilder extends TermsSubcomponent.Builder {
    private TermsController seedInstance;

    @Override
    public TermsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TermsController.class.getCanonicalName() + " must be set");
      }
      return new TermsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TermsController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * ConfirmPinController gets a PinSetupViewModel built from the code length and a new AuthClient,
   * with the onboarding navigator set first.
   */
  private final class EmailControllerSubcomponentImpl implements io.parking.core.ui.injection.fragment.signup.email.PinEntrySubcomponent {
    private PinSetupViewModel getEmailViewModel() {
      // The code length is read directly from CoreModule on each injection.
      return new PinSetupViewModel(DaggerCoreComponent.this.coreModule.provideCodeLength(), getAuthClient());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private EmailControllerSubcomponentImpl(EmailControllerSubcomponentBuilder builder) {}

    private AuthClient getAuthClient() {
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private ConfirmPinController injectEmailController(ConfirmPinController instance) {
      EmailSignupMembersInjector.injectNavigationEventHandler(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      EmailSignupMembersInjector.injectViewModel(instance, getEmailViewModel());
      return instance;
    }

    @Override
    public void inject(ConfirmPinController instance) {
      injectEmailController(instance);
    }
  }

  private final class EmailControllerSubcomponentBuilder extends io.parking.core.ui.injection.fragment.signup.email.PinEntrySubcomponent.Builder {
    private ConfirmPinController seedInstance;

    @Override
    public io.parking.core.ui.injection.fragment.signup.email.PinEntrySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ConfirmPinController.class.getCanonicalName() + " must be set");
      }
      return new EmailControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConfirmPinController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * PinResetController, in the verify package, gets that package's PinEntryViewModel built only
   * from the code length, plus the onboarding navigator.
   */
  private final class PinResetControllerSubcomponentImpl
      implements io.parking.core.ui.injection.fragment.signup.verify.PinEntrySubcomponent {
    private io.parking.core.ui.injection.fragment.signup.verify.PinEntryViewModel getPinEntryViewModel() {
      return new io.parking.core.ui.injection.fragment.signup.verify.PinEntryViewModel(
        DaggerCoreComponent.this.coreModule.provideCodeLength());
    }

    private PinResetControllerSubcomponentImpl(PinResetControllerSubcomponentBuilder builder) {}

    private PinResetController injectPinResetController(PinResetController instance) {
      VerifySignupMembersInjector.injectViewModel(instance, getPinEntryViewModel());
      VerifySignupMembersInjector.injectNavigationEventHandler(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(PinResetController instance) {
      injectPinResetController(instance);
    }
  }

  /**
   * This builder extends PinEntrySubcomponentBuilder rather than a type named Builder, and
   * pinResetControllerSubcomponentBuilderProvider is declared with that same type.
   */
  private final class PinResetControllerSubcomponentBuilder
      extends io.parking.core.ui.injection.fragment.signup.verify.PinEntrySubcomponent.PinEntrySubcomponentBuilder {
    private PinResetController seedInstance;

    @Override
    public io.parking.core.ui.injection.fragment.signup.verify.PinEntrySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PinResetController.class.getCanonicalName() + " must be set");
      }
      return new PinResetControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PinResetController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * PinEntryController, in the method package, gets that package's PinEntryViewModel built from
   * the code length and a new AuthClient.
   */
  private final class PhoneControllerSubcomponentImpl implements io.parking.core.ui.injection.fragment.signup.method.PinEntrySubcomponent {
    private PinEntryController injectPhoneController(PinEntryController instance) {
      SignupMethodMembersInjector.injectViewModel(instance, getPhoneViewModel());
      SignupMethodMembersInjector.injectNavigationEventHandler(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    private PhoneControllerSubcomponentImpl(PhoneControllerSubcomponentBuilder builder) {}

    private io.parking.core.ui.injection.fragment.signup.method.PinEntryViewModel getPhoneViewModel() {
      return new io.parking.core.ui.injection.fragment.signup.method.PinEntryViewModel(
        DaggerCoreComponent.this.coreModule.provideCodeLength(), getAuthClient());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private AuthClient getAuthClient() {
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    @Override
    public void inject(PinEntryController instance) {
      injectPhoneController(instance);
    }
  }

  private final class PhoneControllerSubcomponentBuilder extends io.parking.core.ui.injection.fragment.signup.method.PinEntrySubcomponent.Builder {
    private PinEntryController seedInstance;

    @Override
    public io.parking.core.ui.injection.fragment.signup.method.PinEntrySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PinEntryController.class.getCanonicalName() + " must be set");
      }
      return new PhoneControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PinEntryController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * EnterCodeFragment's PhoneVerificationViewModel takes the code length and an AuthClient;
   * members go through LoginMembersInjector.
   */
  private final class CodeControllerSubcomponentImpl implements EnterCodeComponent {
    private PhoneVerificationViewModel getCodeViewModel() {
      return new PhoneVerificationViewModel(DaggerCoreComponent.this.coreModule.provideCodeLength(), getAuthClient());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private CodeControllerSubcomponentImpl(CodeControllerSubcomponentBuilder builder) {}

    private AuthClient getAuthClient() {
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private EnterCodeFragment injectCodeController(EnterCodeFragment instance) {
      LoginMembersInjector.injectNavigationEventHandler(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      LoginMembersInjector.injectViewModel(instance, getCodeViewModel());
      return instance;
    }

    @Override
    public void inject(EnterCodeFragment instance) {
      injectCodeController(instance);
    }
  }

  private final class CodeControllerSubcomponentBuilder extends EnterCodeComponent.Builder {
    private EnterCodeFragment seedInstance;

    @Override
    public EnterCodeComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EnterCodeFragment.class.getCanonicalName() + " must be set");
      }
      return new CodeControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EnterCodeFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * EmailLoginScene's view model takes an AuthClient, the scoped settings provider, an
   * OperatorLoginPreferenceUtil and a reporter constructed right here, a separate object from the
   * one in crashReporterProvider.
   */
  private final class CreateAccountControllerSubcomponentImpl implements EmailLoginSceneSubcomponent {
    private EmailLoginViewModel getCreateAccountViewModel() {
      return new EmailLoginViewModel(getAuthClient(), DaggerCoreComponent.this.userSettingsProvider.get(),
        getResourceProvider(), new CrashlyticsReporter());
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private CreateAccountControllerSubcomponentImpl(CreateAccountControllerSubcomponentBuilder builder) {}

    private AuthClient getAuthClient() {
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private EmailLoginScene injectCreateAccountController(EmailLoginScene instance) {
      OnboardingMembersInjector.injectViewModel(instance, getCreateAccountViewModel());
      OnboardingMembersInjector.injectNavigationEventHandler(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(EmailLoginScene instance) {
      injectCreateAccountController(instance);
    }
  }

  private final class CreateAccountControllerSubcomponentBuilder extends EmailLoginSceneSubcomponent.Builder {
    private EmailLoginScene seedInstance;

    @Override
    public EmailLoginSceneSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EmailLoginScene.class.getCanonicalName() + " must be set");
      }
      return new CreateAccountControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EmailLoginScene instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * PhoneLoginFragment is the only screen here injected with both navigators: the onboarding one
   * and the app one.
   */
  private final class SignInControllerSubcomponentImpl implements PhoneLoginFragmentInjector {
    private PhoneLoginViewModel getSignInViewModel() {
      // Besides the AuthClient it receives the scoped LegacyUserSettings and UserSettingsProvider,
      // a new OperatorLoginPreferenceUtil and a new reporter object.
      return new PhoneLoginViewModel(getAuthClient(), DaggerCoreComponent.this.configHelperProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getResourceProvider(), new CrashlyticsReporter());
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private SignInControllerSubcomponentImpl(SignInControllerSubcomponentBuilder builder) {}

    private AuthClient getAuthClient() {
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private PhoneLoginFragment injectSignInController(PhoneLoginFragment instance) {
      OnboardingScreenMembersInjector.injectViewModel(instance, getSignInViewModel());
      OnboardingScreenMembersInjector.injectOnBoardingNavigationHandler(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      OnboardingScreenMembersInjector.injectMainNavigationHandler(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;

    }

    @Override
    public void inject(PhoneLoginFragment instance) {
      injectSignInController(instance);
    }
  }

  private final class SignInControllerSubcomponentBuilder extends PhoneLoginFragmentInjector.Builder {
    private PhoneLoginFragment seedInstance;

    @Override
    public PhoneLoginFragmentInjector build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PhoneLoginFragment.class.getCanonicalName() + " must be set");
      }
      return new SignInControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PhoneLoginFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * The only service subcomponent; it sets four members on ActiveSessionNotificationService.
   */
  private final class ActiveSessionNotificationServiceSubcomponentImpl
      implements ActiveSessionNotificationSubcomponent {
    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private ActiveSessionNotificationServiceSubcomponentImpl(
        ActiveSessionNotificationServiceSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private ActiveSessionNotificationService injectActiveSessionNotificationService(
        ActiveSessionNotificationService service) {
      ActiveSessionNotificationService_MembersInjector.injectSessionRepository(service, getSessionRepository());
      ActiveSessionNotificationService_MembersInjector.injectAppSettingsRepository(service, getAppSettingsRepository());
      // Schedulers are fetched again through the static proxy, separately from the call made
      // inside getAppSettingsRepository.
      ActiveSessionNotificationService_MembersInjector.injectSchedulers(service,
        ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule));
      // The scoped event provider is shared with the interceptor and auth clients, so the service
      // receives the same authorization events they publish or read.
      ActiveSessionNotificationService_MembersInjector.injectAuthorizationEventProvider(service,
        DaggerCoreComponent.this.authorizationEventProvider.get());
      return service;
    }

    @Override
    public void inject(ActiveSessionNotificationService service) {
      injectActiveSessionNotificationService(service);
    }
  }

  private final class ActiveSessionNotificationServiceSubcomponentBuilder
      extends ActiveSessionNotificationSubcomponent.Builder {
    private ActiveSessionNotificationService seedInstance;

    @Override
    public ActiveSessionNotificationSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ActiveSessionNotificationService.class.getCanonicalName()
            + " must be set");
      }
      return new ActiveSessionNotificationServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActiveSessionNotificationService service) {
      Preconditions.checkNotNull(service);
      seedInstance = service;
    }
  }

  /**
   * ControllerActivity gets the ten-entry support-fragment dispatcher, the empty
   * framework-fragment dispatcher, the shared preferences and the navigator.
   */
  private final class ControllerActivitySubcomponentImpl implements ControllerActivitySubcomponent {
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      // Ten puts for capacity 10. The same ten entries are repeated in each of the five activity
      // subcomponents, so adding a support fragment means adding it to all five maps.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AccountFragment2.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesBottomSheetFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesSheetFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(FindParkingFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(AddTimeFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ActiveSessionsFragment.class,
        DaggerCoreComponent.this.activeSessionControllerSubcomponentBuilderProvider);
      mapBuilder.put(AppReviewFragment.class, DaggerCoreComponent.this.appReviewFragmentSubcomponentBuilderProvider);
      mapBuilder.put(SmsPreferencesFragment.class, DaggerCoreComponent.this.smsPreferencesFragmentSubcomponentBuilderProvider);
      mapBuilder.put(io.parking.core.ui.findparking.ZoneDetailFragment.class,
        DaggerCoreComponent.this.zoneDetailFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private ControllerActivitySubcomponentImpl(ControllerActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    @Override
    public void inject(ControllerActivity activity) {
      injectControllerActivity(activity);
    }

    private ControllerActivity injectControllerActivity(ControllerActivity activity) {
      // getSupportFragmentInjector is called twice, building two injectors over identical maps:
      // one for the DaggerAppCompatActivity field and one for the BaseActivity field.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
        DaggerCoreComponent.this.getFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, getSupportFragmentInjector());
      BaseActivityMembersInjector.injectSharedPreferences(activity,
        DaggerCoreComponent.this.sharedPreferencesProvider.get());
      ControllerActivityMembersInjector.injectMainNavigationEventHandler(activity, DaggerCoreComponent.this.appNavigatorProvider.get());
      return activity;
    }
  }

  private final class ControllerActivitySubcomponentBuilder extends ControllerActivitySubcomponent.Builder {
    private ControllerActivity seedInstance;

    @Override
    public ControllerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ControllerActivity.class.getCanonicalName() + " must be set");
      }
      return new ControllerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ControllerActivity activity) {
      Preconditions.checkNotNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * PagerActivity additionally gets a PagerViewModel over the scoped authorization event provider
   * and a new OperatorLoginPreferenceUtil.
   */
  private final class PagerActivitySubcomponentImpl implements PagerActivitySubcomponent {
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AccountFragment2.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesBottomSheetFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesSheetFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(FindParkingFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(AddTimeFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ActiveSessionsFragment.class,
        DaggerCoreComponent.this.activeSessionControllerSubcomponentBuilderProvider);
      mapBuilder.put(AppReviewFragment.class, DaggerCoreComponent.this.appReviewFragmentSubcomponentBuilderProvider);
      mapBuilder.put(SmsPreferencesFragment.class, DaggerCoreComponent.this.smsPreferencesFragmentSubcomponentBuilderProvider);
      mapBuilder.put(io.parking.core.ui.findparking.ZoneDetailFragment.class,
        DaggerCoreComponent.this.zoneDetailFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private PagerViewModel getPagerViewModel() {
      return new PagerViewModel(DaggerCoreComponent.this.authorizationEventProvider.get(), getResourceProvider());
    }

    private PagerActivitySubcomponentImpl(PagerActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    @Override
    public void inject(PagerActivity activity) {
      injectPagerActivity(activity);
    }

    private PagerActivity injectPagerActivity(PagerActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
        DaggerCoreComponent.this.getFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, getSupportFragmentInjector());
      BaseActivityMembersInjector.injectSharedPreferences(activity,
        DaggerCoreComponent.this.sharedPreferencesProvider.get());
      PagerBinder.injectMainNavigationEventHandler(activity, DaggerCoreComponent.this.appNavigatorProvider.get());
      PagerBinder.injectViewModel(activity, getPagerViewModel());
      return activity;
    }
  }

  private final class PagerActivitySubcomponentBuilder extends PagerActivitySubcomponent.Builder {
    private PagerActivity seedInstance;

    @Override
    public PagerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PagerActivity.class.getCanonicalName() + " must be set");
      }
      return new PagerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PagerActivity activity) {
      Preconditions.checkNotNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * MainActivity's MainViewModel combines a new UserRepository, a terms repository with its own
   * TokenClient, and a UserSettingsRepository.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainViewModel getMainViewModel() {
      return new MainViewModel(DaggerCoreComponent.this.getUserRepository(), getTermsAndConditionsRepository(),
        getUserSettingsRepository());
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AccountFragment2.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesBottomSheetFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesSheetFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(FindParkingFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(AddTimeFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ActiveSessionsFragment.class,
        DaggerCoreComponent.this.activeSessionControllerSubcomponentBuilderProvider);
      mapBuilder.put(AppReviewFragment.class, DaggerCoreComponent.this.appReviewFragmentSubcomponentBuilderProvider);
      mapBuilder.put(SmsPreferencesFragment.class, DaggerCoreComponent.this.smsPreferencesFragmentSubcomponentBuilderProvider);
      mapBuilder.put(io.parking.core.ui.findparking.ZoneDetailFragment.class,
        DaggerCoreComponent.this.zoneDetailFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
        DaggerCoreComponent.this.getFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, getSupportFragmentInjector());
      BaseActivityMembersInjector.injectSharedPreferences(activity,
        DaggerCoreComponent.this.sharedPreferencesProvider.get());
      MainActivityMembersInjector.injectViewModel(activity, getMainViewModel());
      MainActivityMembersInjector.injectMainNavigationEventHandler(activity, DaggerCoreComponent.this.appNavigatorProvider.get());
      return activity;
    }
  }

  private final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * OnBoardingActivity gets an OnBoardingViewModel built on a new AuthClient and receives the
   * onboarding navigator instead of the app navigator.
   */
  private final class OnBoardingActivitySubcomponentImpl implements OnBoardingActivitySubcomponent {
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AccountFragment2.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesBottomSheetFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesSheetFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(FindParkingFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(AddTimeFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ActiveSessionsFragment.class,
        DaggerCoreComponent.this.activeSessionControllerSubcomponentBuilderProvider);
      mapBuilder.put(AppReviewFragment.class, DaggerCoreComponent.this.appReviewFragmentSubcomponentBuilderProvider);
      mapBuilder.put(SmsPreferencesFragment.class, DaggerCoreComponent.this.smsPreferencesFragmentSubcomponentBuilderProvider);
      mapBuilder.put(io.parking.core.ui.findparking.ZoneDetailFragment.class,
        DaggerCoreComponent.this.zoneDetailFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private OnBoardingViewModel getOnBoardingViewModel() {
      return new OnBoardingViewModel(getAuthClient(), DaggerCoreComponent.this.configHelperProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getResourceProvider());
    }

    private OperatorLoginPreferenceUtil getResourceProvider() {
      return new OperatorLoginPreferenceUtil(DaggerCoreComponent.this.baseParkingApplication);
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private OnBoardingActivitySubcomponentImpl(OnBoardingActivitySubcomponentBuilder builder) {}

    private AuthClient getAuthClient() {
      return new AuthClient(ProvideSchedulerPoolFactory.proxyProvideSchedulerPool(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
        DaggerCoreComponent.this.getFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, getSupportFragmentInjector());
      BaseActivityMembersInjector.injectSharedPreferences(activity,
        DaggerCoreComponent.this.sharedPreferencesProvider.get());
      OnBoardingActivityMembersInjector.injectOnBoardingViewModel(activity, getOnBoardingViewModel());
      OnBoardingActivityMembersInjector.injectNavigationHandler(activity,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return activity;
    }

    @Override
    public void inject(OnBoardingActivity activity) {
      injectOnBoardingActivity(activity);
    }
  }

  private final class OnBoardingActivitySubcomponentBuilder extends OnBoardingActivitySubcomponent.Builder {
    private OnBoardingActivity seedInstance;

    @Override
    public OnBoardingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingActivity.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingActivity activity) {
      Preconditions.checkNotNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * SplashActivity receives only the base activity members: two fragment dispatchers and the
   * shared preferences.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AccountFragment2.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesBottomSheetFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesSheetFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(FindParkingFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(AddTimeFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ActiveSessionsFragment.class,
        DaggerCoreComponent.this.activeSessionControllerSubcomponentBuilderProvider);
      mapBuilder.put(AppReviewFragment.class, DaggerCoreComponent.this.appReviewFragmentSubcomponentBuilderProvider);
      mapBuilder.put(SmsPreferencesFragment.class, DaggerCoreComponent.this.smsPreferencesFragmentSubcomponentBuilderProvider);
      mapBuilder.put(io.parking.core.ui.findparking.ZoneDetailFragment.class,
        DaggerCoreComponent.this.zoneDetailFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
        DaggerCoreComponent.this.getFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, getSupportFragmentInjector());
      BaseActivityMembersInjector.injectSharedPreferences(activity,
        DaggerCoreComponent.this.sharedPreferencesProvider.get());
      return activity;
    }
  }

  private final class SplashActivitySubcomponentBuilder extends SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      Preconditions.checkNotNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * Injects instances whose runtime class is BaseActivity itself; the activity subclasses in the
   * activity map each have their own subcomponent.
   */
  private final class BaseActivitySubcomponentImpl implements BaseActivitySubcomponent {
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AccountFragment2.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesBottomSheetFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(NearbyZonesSheetFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(FindParkingFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(AddTimeFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ActiveSessionsFragment.class,
        DaggerCoreComponent.this.activeSessionControllerSubcomponentBuilderProvider);
      mapBuilder.put(AppReviewFragment.class, DaggerCoreComponent.this.appReviewFragmentSubcomponentBuilderProvider);
      mapBuilder.put(SmsPreferencesFragment.class, DaggerCoreComponent.this.smsPreferencesFragmentSubcomponentBuilderProvider);
      mapBuilder.put(io.parking.core.ui.findparking.ZoneDetailFragment.class,
        DaggerCoreComponent.this.zoneDetailFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private BaseActivitySubcomponentImpl(BaseActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    private BaseActivity injectBaseActivity(BaseActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
        DaggerCoreComponent.this.getFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, getSupportFragmentInjector());
      BaseActivityMembersInjector.injectSharedPreferences(activity,
        DaggerCoreComponent.this.sharedPreferencesProvider.get());
      return activity;
    }
  }

  private final class BaseActivitySubcomponentBuilder extends BaseActivitySubcomponent.Builder {
    private BaseActivity seedInstance;

    @Override
    public BaseActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BaseActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseActivity activity) {
      Preconditions.checkNotNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * Only application() is exposed, so the five module fields stay null until build replaces each
   * with a default instance.
   */
  private static final class Builder implements AppInjectorComponent.Builder {
    private NetworkModule apiModule;
    private DataModule dataModule;
    private HttpClientModule httpClientModule;
    private ScreenFactory uiModule;
    private CoreModule coreModule;
    private BaseParkingApplication baseParkingApplication;

    @Override
    public Builder application(BaseParkingApplication application) {
      // Rejects null immediately, so a missing application is caught at this call when one is
      // passed explicitly.
      Preconditions.checkNotNull(application);
      baseParkingApplication = application;
      return this;
    }

    @Override
    public AppInjectorComponent build() {
      // Module defaults are created before the application check, so a builder without an
      // application fails only after constructing them.
      if (apiModule == null) {
        apiModule = new NetworkModule();
      }
      if (dataModule == null) {
        dataModule = new DataModule();
      }
      if (httpClientModule == null) {
        httpClientModule = new HttpClientModule();
      }
      if (uiModule == null) {
        uiModule = new ScreenFactory();
      }
      if (coreModule == null) {
        coreModule = new CoreModule();
      }
      // The application is the one required input; every application-based factory depends on it.
      if (baseParkingApplication == null) {
        throw new IllegalStateException(BaseParkingApplication.class.getCanonicalName() + " must be set");
      }
      // Construction runs both initialize passes, so all providers are wired, but scoped objects
      // are created only on their first get.
      return new DaggerCoreComponent(this);
    }
  }
}
