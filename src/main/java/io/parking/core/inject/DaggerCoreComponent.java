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
import io.parking.core.CoreModule_ProvideLaunchOptionsFactory;
import io.parking.core.config.ConfigHelper;
import io.parking.core.data.AppExecutors;
import io.parking.core.data.AppExecutors_Factory;
import io.parking.core.data.api.AddAuthCodesHeaderInterceptor_Factory;
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor_Factory;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.api.CheckAuthorizationInterceptor_Factory;
import io.parking.core.data.api.LiveDataCallAdapterFactory;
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
import io.parking.core.inject.modules.ActiveSessionNotificationServiceSubcomponent;
import io.parking.core.inject.modules.ApiModule;
import io.parking.core.inject.modules.ApiModule_ProvideAnalyticsClientFactory;
import io.parking.core.inject.modules.ApiModule_ProvideAuthRetrofitFactory;
import io.parking.core.inject.modules.ApiModule_ProvideAuthServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideAuthorizationEventProviderFactory;
import io.parking.core.inject.modules.ApiModule_ProvideCacheFactory;
import io.parking.core.inject.modules.ApiModule_ProvideCardPCIServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideCardServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideConverterFactoryFactory;
import io.parking.core.inject.modules.ApiModule_ProvideJurisdictionServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideLiveDataCallAdapterFactoryFactory;
import io.parking.core.inject.modules.ApiModule_ProvidePciRetrofitFactory;
import io.parking.core.inject.modules.ApiModule_ProvideQuoteServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideRateServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideRetrofitFactory;
import io.parking.core.inject.modules.ApiModule_ProvideRxJava2CallAdapterFactoryFactory;
import io.parking.core.inject.modules.ApiModule_ProvideSessionServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideSingleCallAdapterFactoryFactory;
import io.parking.core.inject.modules.ApiModule_ProvideSpaceServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideTermsAndConditionsServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideTokenRetrofitFactory;
import io.parking.core.inject.modules.ApiModule_ProvideTokenServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideUserServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideVehicleServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideWalletServiceFactory;
import io.parking.core.inject.modules.ApiModule_ProvideZoneServiceFactory;
import io.parking.core.di.DataModule;
import io.parking.core.inject.modules.DataModule_ProvideAppIdFactory;
import io.parking.core.inject.modules.DataModule_ProvideAppSettingsSourceFactory;
import io.parking.core.inject.modules.DataModule_ProvideAppVersionFactory;
import io.parking.core.inject.modules.DataModule_ProvideCardDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideConfigHelperFactory;
import io.parking.core.inject.modules.DataModule_ProvideJurisdictionDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideParkingDbFactory;
import io.parking.core.inject.modules.DataModule_ProvidePreferencesNameFactory;
import io.parking.core.inject.modules.DataModule_ProvideQueryDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideQuoteDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideSchedulersFactory;
import io.parking.core.inject.modules.DataModule_ProvideSessionDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideSettingsStorageFactory;
import io.parking.core.inject.modules.DataModule_ProvideSharedPreferencesFactory;
import io.parking.core.inject.modules.DataModule_ProvideSpaceDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideTermsAndConditionsDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideTokenRepositoryFactory;
import io.parking.core.inject.modules.DataModule_ProvideUserDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideUserSettingsProviderFactory;
import io.parking.core.inject.modules.DataModule_ProvideVehicleDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideWalletDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideWalletTransactionDaoFactory;
import io.parking.core.inject.modules.DataModule_ProvideZoneDaoFactory;
import io.parking.core.di.HttpClientModule;
import io.parking.core.inject.modules.HttpClientModule_ProvideAuthCodesOkHttpClientFactory;
import io.parking.core.inject.modules.HttpClientModule_ProvideAuthorizedOkHttpClientFactory;
import io.parking.core.inject.modules.HttpClientModule_ProvideTokenOkHttpClientFactory;
import io.parking.core.inject.ui.AboutFragmentSubcomponent;
import io.parking.core.inject.ui.BaseActivitySubcomponent;
import io.parking.core.di.module.ControllerActivitySubcomponent;
import io.parking.core.inject.ui.CountrySelectionFragmentSubcomponent;
import io.parking.core.inject.ui.DurationFragmentSubcomponent;
import io.parking.core.ui.history.HistoryFragmentSubcomponent;
import io.parking.core.inject.ui.IntroFragmentSubcomponent;
import io.parking.core.di.module.MainActivitySubcomponent;
import io.parking.core.di.module.OnBoardingActivitySubcomponent;
import io.parking.core.di.module.PagerActivitySubcomponent;
import io.parking.core.inject.ui.ParkingSummaryFragmentSubcomponent;
import io.parking.core.di.module.SplashActivitySubcomponent;
import io.parking.core.inject.ui.UiModule;
import io.parking.core.inject.ui.UiModule_ProvideAppNavigatorFactory;
import io.parking.core.inject.ui.UiModule_ProvideOnBoardingNavigatorFactory;
import io.parking.core.inject.ui.ZoneListFragmentSubcomponent;
import io.parking.core.inject.ui.ZoneMapFragmentSubcomponent;
import io.parking.core.inject.ui.ZonePickerFragmentSubcomponent;
import io.parking.core.inject.ui.ZoneResultsFragmentSubcomponent;
import io.parking.core.settings.AppSettingsRepository;
import io.parking.core.settings.AppSettingsSource;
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
import io.parking.core.ui.scenes.pager.PagerActivityMembersInjector;
import io.parking.core.ui.scenes.pager.PagerViewModel;
import io.parking.core.ui.screens.account.about.AboutController;
import io.parking.core.ui.screens.account.about.AboutControllerMembersInjector;
import io.parking.core.ui.screens.account.about.AboutControllerSubcomponent;
import io.parking.core.ui.screens.account.about.AboutFragment;
import io.parking.core.ui.screens.account.about.AboutFragmentMembersInjector;
import io.parking.core.ui.screens.account.about.AboutViewModel;
import io.parking.core.ui.profile.ProfileController;
import io.parking.core.ui.screens.account.profile.ProfileControllerMembersInjector;
import io.parking.core.ui.screens.account.profile.ProfileControllerSubcomponent;
import io.parking.core.ui.profile.ProfileViewModel;
import io.parking.core.ui.screens.advanced.AdvancedSettingsController;
import io.parking.core.ui.screens.advanced.AdvancedSettingsControllerMembersInjector;
import io.parking.core.ui.screens.advanced.AdvancedSettingsControllerSubcomponent;
import io.parking.core.ui.screens.advanced.AdvancedSettingsViewModel;
import io.parking.core.ui.screens.auth.ResourceProvider;
import io.parking.core.ui.screens.auth.ResourceProvider_Factory;
import io.parking.core.ui.screens.auth.country.CountrySelectionController;
import io.parking.core.ui.screens.auth.country.CountrySelectionControllerMembersInjector;
import io.parking.core.ui.screens.auth.country.CountrySelectionControllerSubcomponent;
import io.parking.core.ui.screens.auth.country.CountrySelectionFragment;
import io.parking.core.ui.screens.auth.country.CountrySelectionFragmentMembersInjector;
import io.parking.core.ui.screens.auth.country.CountrySelectionViewModel;
import io.parking.core.ui.screens.auth.methods.code.CodeController;
import io.parking.core.ui.screens.auth.methods.code.CodeControllerMembersInjector;
import io.parking.core.ui.screens.auth.methods.code.CodeControllerSubcomponent;
import io.parking.core.ui.screens.auth.methods.code.CodeViewModel;
import io.parking.core.ui.screens.auth.methods.email.EmailController;
import io.parking.core.ui.screens.auth.methods.email.EmailControllerMembersInjector;
import io.parking.core.ui.screens.auth.methods.email.EmailControllerSubcomponent;
import io.parking.core.ui.screens.auth.methods.email.EmailViewModel;
import io.parking.core.ui.screens.auth.methods.options.OptionsController;
import io.parking.core.ui.screens.auth.methods.options.OptionsControllerMembersInjector;
import io.parking.core.ui.screens.auth.methods.options.OptionsControllerSubcomponent;
import io.parking.core.ui.screens.auth.methods.options.OptionsViewModel;
import io.parking.core.ui.screens.auth.methods.phone.PhoneController;
import io.parking.core.ui.screens.auth.methods.phone.PhoneControllerMembersInjector;
import io.parking.core.ui.screens.auth.methods.phone.PhoneControllerSubcomponent;
import io.parking.core.ui.screens.auth.methods.phone.PhoneViewModel;
import io.parking.core.ui.screens.auth.signin.CreateAccountController;
import io.parking.core.ui.screens.auth.signin.CreateAccountControllerMembersInjector;
import io.parking.core.ui.screens.auth.signin.CreateAccountControllerSubcomponent;
import io.parking.core.ui.screens.auth.signin.CreateAccountViewModel;
import io.parking.core.ui.screens.auth.signin.SignInController;
import io.parking.core.ui.screens.auth.signin.SignInControllerMembersInjector;
import io.parking.core.ui.screens.auth.signin.SignInControllerSubcomponent;
import io.parking.core.ui.screens.auth.signin.SignInViewModel;
import io.parking.core.ui.screens.auth.welcome.WelcomeController;
import io.parking.core.ui.screens.auth.welcome.WelcomeControllerMembersInjector;
import io.parking.core.ui.screens.auth.welcome.WelcomeControllerSubcomponent;
import io.parking.core.ui.screens.auth.welcome.WelcomeViewModel;
import io.parking.core.ui.screens.history.HistoryController;
import io.parking.core.ui.screens.history.HistoryControllerMembersInjector;
import io.parking.core.ui.screens.history.HistoryControllerSubcomponent;
import io.parking.core.ui.history.HistoryFragment;
import io.parking.core.ui.screens.history.HistoryFragmentMembersInjector;
import io.parking.core.ui.history.HistoryViewModel;
import io.parking.core.ui.screens.history.ReceiptSender;
import io.parking.core.ui.screens.history.SessionHistoryLoader;
import io.parking.core.ui.screens.history.UserStatus;
import io.parking.core.ui.screens.intro.IntroController;
import io.parking.core.ui.screens.intro.IntroControllerMembersInjector;
import io.parking.core.ui.screens.intro.IntroControllerSubcomponent;
import io.parking.core.ui.screens.intro.IntroFragment;
import io.parking.core.ui.screens.intro.IntroFragmentMembersInjector;
import io.parking.core.ui.screens.intro.IntroPreferences;
import io.parking.core.ui.screens.intro.IntroStatus;
import io.parking.core.ui.screens.intro.IntroViewModel;
import io.parking.core.ui.screens.legal.LegalController;
import io.parking.core.ui.screens.legal.LegalControllerMembersInjector;
import io.parking.core.ui.screens.legal.LegalControllerSubcomponent;
import io.parking.core.ui.screens.legal.LegalViewModel;
import io.parking.core.ui.screens.map.MapController;
import io.parking.core.ui.screens.map.MapControllerMembersInjector;
import io.parking.core.ui.screens.map.MapControllerSubcomponent;
import io.parking.core.ui.screens.map.MapViewModel;
import io.parking.core.ui.screens.notifications.NotificationSettingsController;
import io.parking.core.ui.screens.notifications.NotificationSettingsControllerMembersInjector;
import io.parking.core.ui.screens.notifications.NotificationSettingsControllerSubcomponent;
import io.parking.core.ui.screens.notifications.NotificationSettingsViewModel;
import io.parking.core.ui.screens.parking.extend.duration.DurationController;
import io.parking.core.ui.screens.parking.extend.duration.DurationControllerMembersInjector;
import io.parking.core.ui.screens.parking.extend.duration.DurationControllerSubcomponent;
import io.parking.core.ui.screens.parking.extend.duration.DurationFragment;
import io.parking.core.ui.screens.parking.extend.duration.DurationFragmentMembersInjector;
import io.parking.core.ui.screens.parking.extend.duration.DurationViewModel;
import io.parking.core.ui.screens.parking.start.StartParkingChecker;
import io.parking.core.ui.screens.parking.start.StartParkingController;
import io.parking.core.ui.screens.parking.start.StartParkingControllerMembersInjector;
import io.parking.core.ui.screens.parking.start.StartParkingControllerSubcomponent;
import io.parking.core.ui.screens.parking.start.StartParkingViewModel;
import io.parking.core.ui.screens.parking.summary.ParkingSummaryFragment;
import io.parking.core.ui.screens.parking.summary.ParkingSummaryFragmentMembersInjector;
import io.parking.core.ui.screens.parking.summary.ParkingSummaryViewModel;
import io.parking.core.ui.screens.payment.CheckoutController;
import io.parking.core.ui.screens.payment.CheckoutControllerMembersInjector;
import io.parking.core.ui.screens.payment.CheckoutControllerSubcomponent;
import io.parking.core.ui.checkout.CheckoutViewModel;
import io.parking.core.ui.checkout.ConfirmPaymentController;
import io.parking.core.ui.screens.payment.ConfirmPaymentControllerMembersInjector;
import io.parking.core.ui.screens.payment.ConfirmPaymentControllerSubcomponent;
import io.parking.core.ui.screens.payment.ConfirmPaymentViewModel;
import io.parking.core.ui.screens.payment.PaymentMethodController;
import io.parking.core.ui.screens.payment.PaymentMethodControllerMembersInjector;
import io.parking.core.ui.screens.payment.PaymentMethodControllerSubcomponent;
import io.parking.core.ui.screens.payment.PaymentMethodViewModel;
import io.parking.core.ui.screens.payment.PriceFormatter;
import io.parking.core.ui.screens.payment.PriceFormatter_Factory;
import io.parking.core.ui.screens.preferences.PreferencesController;
import io.parking.core.ui.screens.preferences.PreferencesControllerMembersInjector;
import io.parking.core.ui.screens.preferences.PreferencesControllerSubcomponent;
import io.parking.core.ui.screens.preferences.PreferencesViewModel;
import io.parking.core.ui.screens.session.ActiveSessionController;
import io.parking.core.ui.screens.session.ActiveSessionControllerMembersInjector;
import io.parking.core.ui.screens.session.ActiveSessionControllerSubcomponent;
import io.parking.core.ui.screens.session.ActiveSessionViewModel;
import io.parking.core.ui.screens.session.ReminderHelper;
import io.parking.core.ui.screens.session.ReminderScheduler;
import io.parking.core.ui.screens.session.details.SessionDetailsController;
import io.parking.core.ui.screens.session.details.SessionDetailsControllerMembersInjector;
import io.parking.core.ui.screens.session.details.SessionDetailsControllerSubcomponent;
import io.parking.core.ui.screens.session.details.SessionDetailsViewModel;
import io.parking.core.ui.screens.settings.SettingsController;
import io.parking.core.ui.screens.settings.SettingsControllerMembersInjector;
import io.parking.core.ui.screens.settings.SettingsControllerSubcomponent;
import io.parking.core.ui.login.SplashFragment;
import io.parking.core.ui.screens.splash.SplashFragmentMembersInjector;
import io.parking.core.ui.login.SplashFragmentSubcomponent;
import io.parking.core.ui.login.SplashViewModel;
import io.parking.core.ui.injection.activity.TermsController;
import io.parking.core.ui.screens.terms.TermsControllerMembersInjector;
import io.parking.core.ui.screens.terms.TermsControllerSubcomponent;
import io.parking.core.ui.injection.activity.TermsViewModel;
import io.parking.core.ui.screens.transactions.list.TransactionListController;
import io.parking.core.ui.screens.transactions.list.TransactionListControllerMembersInjector;
import io.parking.core.ui.screens.transactions.list.TransactionListControllerSubcomponent;
import io.parking.core.ui.screens.transactions.list.TransactionListViewModel;
import io.parking.core.ui.pin.AddVehicleController;
import io.parking.core.ui.screens.vehicle.add.AddVehicleControllerMembersInjector;
import io.parking.core.ui.screens.vehicle.add.AddVehicleControllerSubcomponent;
import io.parking.core.ui.pin.AddVehicleViewModel;
import io.parking.core.ui.vehicle.edit.EditVehicleController;
import io.parking.core.ui.screens.vehicle.edit.EditVehicleControllerMembersInjector;
import io.parking.core.ui.screens.vehicle.edit.EditVehicleControllerSubcomponent;
import io.parking.core.ui.screens.vehicle.edit.EditVehicleViewModel;
import io.parking.core.ui.screens.vehicle.jurisdiction.JurisdictionSearchController;
import io.parking.core.ui.screens.vehicle.jurisdiction.JurisdictionSearchControllerMembersInjector;
import io.parking.core.ui.screens.vehicle.jurisdiction.JurisdictionSearchControllerSubcomponent;
import io.parking.core.ui.bindings.primary.JurisdictionSearchViewModel;
import io.parking.core.ui.screens.vehicle.list.VehicleListController;
import io.parking.core.ui.screens.vehicle.list.VehicleListControllerMembersInjector;
import io.parking.core.ui.screens.vehicle.list.VehicleListControllerSubcomponent;
import io.parking.core.ui.bindings.secondary.VehicleListViewModel;
import io.parking.core.ui.screens.wallet.WalletController;
import io.parking.core.ui.screens.wallet.WalletControllerMembersInjector;
import io.parking.core.ui.screens.wallet.WalletControllerSubcomponent;
import io.parking.core.ui.checkout.WalletViewModel;
import io.parking.core.ui.screens.wallet.addcard.AddCardController;
import io.parking.core.ui.screens.wallet.addcard.AddCardControllerMembersInjector;
import io.parking.core.ui.screens.wallet.addcard.AddCardControllerSubcomponent;
import io.parking.core.ui.cards.add.AddCardViewModel;
import io.parking.core.ui.screens.wallet.cards.CardListController;
import io.parking.core.ui.screens.wallet.cards.CardListControllerMembersInjector;
import io.parking.core.ui.screens.wallet.cards.CardListControllerSubcomponent;
import io.parking.core.ui.screens.wallet.cards.CardListViewModel;
import io.parking.core.ui.screens.wallet.topup.TopUpController;
import io.parking.core.ui.screens.wallet.topup.TopUpControllerMembersInjector;
import io.parking.core.ui.screens.wallet.topup.TopUpControllerSubcomponent;
import io.parking.core.ui.screens.wallet.topup.TopUpViewModel;
import io.parking.core.ui.util.AssetHelper;
import io.parking.core.utils.TimeProvider;
import io.parking.core.utils.UserPreferencesStore_Factory;
import io.parking.core.utils.analytics.AnalyticsClient;
import io.parking.core.utils.analytics.AppAnalytics;
import io.parking.core.utils.analytics.LoginAnalytics;
import io.parking.core.utils.analytics.UserAnalytics;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class DaggerCoreComponent implements AppInjectorComponent {
  private Provider<SessionDetailsControllerSubcomponent.Builder> sessionDetailsControllerSubcomponentBuilderProvider;
  private Provider<DurationFragmentSubcomponent.Builder> durationFragmentSubcomponentBuilderProvider;
  private Provider<PreferencesControllerSubcomponent.Builder> preferencesControllerSubcomponentBuilderProvider;
  private Provider<HistoryFragmentSubcomponent.Builder> historyFragmentSubcomponentBuilderProvider;
  private Provider<MapControllerSubcomponent.Builder> mapControllerSubcomponentBuilderProvider;
  private Provider<CountrySelectionFragmentSubcomponent.Builder> countrySelectionFragmentSubcomponentBuilderProvider;
  private Provider<LegalControllerSubcomponent.Builder> legalControllerSubcomponentBuilderProvider;
  private AddAuthCodesHeaderInterceptor_Factory addAuthCodesHeaderInterceptorProvider;
  private Provider<SplashFragmentSubcomponent.Builder> splashFragmentSubcomponentBuilderProvider;
  private Provider<OkHttpClient> authCodesOkHttpClientProvider;
  private Provider<CountrySelectionControllerSubcomponent.Builder> countrySelectionControllerSubcomponentBuilderProvider;
  private Provider<Retrofit> authRetrofitProvider;
  private Provider<CheckoutControllerSubcomponent.Builder> checkoutControllerSubcomponentBuilderProvider;
  private Provider<AuthService> authServiceProvider;
  private Provider<PaymentMethodControllerSubcomponent.Builder> paymentMethodControllerSubcomponentBuilderProvider;
  private UserPreferencesStore_Factory userPreferencesStoreProvider;
  private Provider<AddCardControllerSubcomponent.Builder> addCardControllerSubcomponentBuilderProvider;
  private Provider<UserSettingsProvider> userSettingsProvider;
  private Provider<CardListControllerSubcomponent.Builder> cardListControllerSubcomponentBuilderProvider;
  private Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;
  private Provider<ActiveSessionControllerSubcomponent.Builder> activeSessionControllerSubcomponentBuilderProvider;
  private Provider<TermsAndConditionsService> termsAndConditionsServiceProvider;
  private Provider<VehicleListControllerSubcomponent.Builder> vehicleListControllerSubcomponentBuilderProvider;
  private Provider<String> appIdProvider;
  private Provider<ProfileControllerSubcomponent.Builder> profileControllerSubcomponentBuilderProvider;
  private Provider<String> appVersionProvider;
  private Provider<DurationControllerSubcomponent.Builder> durationControllerSubcomponentBuilderProvider;
  private Provider<ConfigHelper> configHelperProvider;
  private Provider<ConfirmPaymentControllerSubcomponent.Builder> confirmPaymentControllerSubcomponentBuilderProvider;
  private Provider<OnBoardingNavigator> onBoardingNavigatorProvider;
  private Provider<TransactionListControllerSubcomponent.Builder> transactionListControllerSubcomponentBuilderProvider;
  private Provider<AppNavigator> appNavigatorProvider;
  private Provider<TopUpControllerSubcomponent.Builder> topUpControllerSubcomponentBuilderProvider;
  private Provider<SessionService> sessionServiceProvider;
  private Provider<IntroControllerSubcomponent.Builder> introControllerSubcomponentBuilderProvider;
  private Provider<ZoneDao> zoneDaoProvider;
  private Provider<HistoryControllerSubcomponent.Builder> historyControllerSubcomponentBuilderProvider;
  private Provider<ZoneService> zoneServiceProvider;
  private Provider<AdvancedSettingsControllerSubcomponent.Builder> advancedSettingsControllerSubcomponentBuilderProvider;
  private Provider<VehicleDao> vehicleDaoProvider;
  private Provider<AnalyticsClient> analyticsClientProvider;
  private Provider<VehicleService> vehicleServiceProvider;
  private Provider<AppExecutors> appExecutorsProvider;
  private Provider<QueryDao> queryDaoProvider;
  private Provider<BaseParkingApplication> baseParkingApplicationProvider;
  private Provider<SpaceDao> spaceDaoProvider;
  private Provider<ParkingDb> parkingDbProvider;
  private Provider<SpaceService> spaceServiceProvider;
  private Provider<UserDao> userDaoProvider;
  private Provider<RateService> rateServiceProvider;
  private Provider<SessionDao> sessionDaoProvider;
  private Provider<QuoteDao> quoteDaoProvider;
  private DataModule dataModule;
  private Provider<retrofit2.p.a.a_2> converterFactoryProvider;
  private Provider<QuoteService> quoteServiceProvider;
  private BaseParkingApplication baseParkingApplication;
  private Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;
  private Provider<PriceFormatter> priceFormatterProvider;
  private CoreModule coreModule;
  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
  private Provider<JurisdictionDao> jurisdictionDaoProvider;
  private Provider<BaseActivitySubcomponent.Builder> baseActivitySubcomponentBuilderProvider;
  private Provider<SingleCallAdapterFactory> singleCallAdapterFactoryProvider;
  private Provider<JurisdictionService> jurisdictionServiceProvider;
  private Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;
  private Provider<Cache> cacheProvider;
  private Provider<CardDao> cardDaoProvider;
  private Provider<OnBoardingActivitySubcomponent.Builder> onBoardingActivitySubcomponentBuilderProvider;
  private Provider<String> preferencesNameProvider;
  private Provider<CardService> cardServiceProvider;
  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<Retrofit> pciRetrofitProvider;
  private Provider<PagerActivitySubcomponent.Builder> pagerActivitySubcomponentBuilderProvider;
  private Provider<TokenRepository> tokenRepositoryProvider;
  private Provider<CardPCIService> cardPCIServiceProvider;
  private Provider<ControllerActivitySubcomponent.Builder> controllerActivitySubcomponentBuilderProvider;
  private AddAuthorizationHeaderInterceptor_Factory addAuthorizationHeaderInterceptorProvider;
  private Provider<WalletDao> walletDaoProvider;
  private Provider<ActiveSessionNotificationServiceSubcomponent.Builder> activeSessionNotificationServiceSubcomponentBuilderProvider;
  private Provider<OkHttpClient> tokenOkHttpClientProvider;
  private Provider<WalletTransactionDao> walletTransactionDaoProvider;
  private Provider<SignInControllerSubcomponent.Builder> signInControllerSubcomponentBuilderProvider;
  private Provider<Retrofit> tokenRetrofitProvider;
  private Provider<WalletService> walletServiceProvider;
  private Provider<CreateAccountControllerSubcomponent.Builder> createAccountControllerSubcomponentBuilderProvider;
  private Provider<TokenService> tokenServiceProvider;
  private ZoneRepository_Factory zoneRepositoryProvider;
  private Provider<WelcomeControllerSubcomponent.Builder> welcomeControllerSubcomponentBuilderProvider;
  private TokenClient_Factory tokenClientProvider;
  private ResourceProvider_Factory resourceProviderProvider;
  private Provider<CodeControllerSubcomponent.Builder> codeControllerSubcomponentBuilderProvider;
  private Provider<AuthorizationEventProvider> authorizationEventProvider;
  private Provider<ZonePickerModel> zonePickerModelProvider;
  private Provider<PhoneControllerSubcomponent.Builder> phoneControllerSubcomponentBuilderProvider;
  private BlockingTokenRefresher_Factory blockingTokenRefresherProvider;
  private Provider<OptionsControllerSubcomponent.Builder> optionsControllerSubcomponentBuilderProvider;
  private CheckAuthorizationInterceptor_Factory checkAuthorizationInterceptorProvider;
  private Provider<EmailControllerSubcomponent.Builder> emailControllerSubcomponentBuilderProvider;
  private Provider<OkHttpClient> authorizedOkHttpClientProvider;
  private Provider<TermsControllerSubcomponent.Builder> termsControllerSubcomponentBuilderProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<SettingsControllerSubcomponent.Builder> settingsControllerSubcomponentBuilderProvider;
  private Provider<UserService> userServiceProvider;
  private Provider<StartParkingControllerSubcomponent.Builder> startParkingControllerSubcomponentBuilderProvider;
  private Provider<AboutFragmentSubcomponent.Builder> aboutFragmentSubcomponentBuilderProvider;
  private Provider<AboutControllerSubcomponent.Builder> aboutControllerSubcomponentBuilderProvider;
  private Provider<ParkingSummaryFragmentSubcomponent.Builder> parkingSummaryFragmentSubcomponentBuilderProvider;
  private Provider<EditVehicleControllerSubcomponent.Builder> editVehicleControllerSubcomponentBuilderProvider;
  private Provider<ZonePickerFragmentSubcomponent.Builder> zonePickerFragmentSubcomponentBuilderProvider;
  private Provider<AddVehicleControllerSubcomponent.Builder> addVehicleControllerSubcomponentBuilderProvider;
  private Provider<ZoneListFragmentSubcomponent.Builder> zoneListFragmentSubcomponentBuilderProvider;
  private Provider<JurisdictionSearchControllerSubcomponent.Builder> jurisdictionSearchControllerSubcomponentBuilderProvider;
  private Provider<ZoneMapFragmentSubcomponent.Builder> zoneMapFragmentSubcomponentBuilderProvider;
  private Provider<WalletControllerSubcomponent.Builder> walletControllerSubcomponentBuilderProvider;
  private Provider<ZoneResultsFragmentSubcomponent.Builder> zoneResultsFragmentSubcomponentBuilderProvider;
  private Provider<NotificationSettingsControllerSubcomponent.Builder> notificationSettingsControllerSubcomponentBuilderProvider;
  private Provider<IntroFragmentSubcomponent.Builder> introFragmentSubcomponentBuilderProvider;

  /**
   * Both initialize halves must run before any injection; initialize2 reads providers set in
   * initialize (parkingDbProvider, retrofitProvider, appExecutorsProvider,
   * baseParkingApplicationProvider), so swapping the calls would hand null providers to the
   * factories created there.
   */
  private DaggerCoreComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The settings storage is created anew on each call and passed straight into the source, so
   * every AppSettingsSource gets its own storage object.
   */
  private AppSettingsSource getAppSettingsSource() {
    DataModule module = dataModule;
    return DataModule_ProvideAppSettingsSourceFactory.provideAppSettingsSource(module,
      DataModule_ProvideSettingsStorageFactory.provideSettingsStorage(module));
  }

  /**
   * Builds a new UserAnalytics each call; analytics client and authorization events are shared
   * singletons, while the user repository and schedulers are created fresh.
   */
  private UserAnalytics getUserAnalytics() {
    return new UserAnalytics(analyticsClientProvider.get(), getUserRepository(),
      authorizationEventProvider.get(), DataModule_ProvideSchedulersFactory.provideSchedulers(dataModule));
  }

  private AppAnalytics getAppAnalytics() {
    return new AppAnalytics(analyticsClientProvider.get());
  }

  /**
   * The map backing this injector is rebuilt on each call, but the builder providers in it are the
   * component's fields, so lookups reach the same subcomponent factories.
   */
  private DispatchingAndroidInjector<Activity> getActivityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getActivityInjectorFactories());
  }

  /**
   * No broadcast receivers are registered; injecting one through this dispatcher finds no factory.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getBroadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
  }

  /**
   * No content providers are registered; injecting one through this dispatcher finds no factory.
   */
  private DispatchingAndroidInjector<ContentProvider> getContentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Controller> getControllerInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getControllerInjectorFactories());
  }

  /**
   * No framework fragments are registered here; the fragments in this app are reached through each
   * activity's support fragment injector instead.
   */
  private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> getServiceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getServiceInjectorFactories());
  }

  /**
   * Keys are exact classes: injection of an activity subclass not listed here is not matched by a
   * parent entry such as BaseActivity.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getActivityInjectorFactories() {
    // The capacity 6 equals the number of put calls below; add one here with each new activity.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(6);
    mapBuilder.put(BaseActivity.class, baseActivitySubcomponentBuilderProvider);
    mapBuilder.put(SplashActivity.class, splashActivitySubcomponentBuilderProvider);
    mapBuilder.put(OnBoardingActivity.class, onBoardingActivitySubcomponentBuilderProvider);
    mapBuilder.put(MainActivity.class, mainActivitySubcomponentBuilderProvider);
    mapBuilder.put(PagerActivity.class, pagerActivitySubcomponentBuilderProvider);
    mapBuilder.put(ControllerActivity.class, controllerActivitySubcomponentBuilderProvider);
    return mapBuilder.build();
  }

  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getServiceInjectorFactories() {
    // The raw Provider cast is needed because the field's generic type does not match the map's
    // wildcard value type.
    return Collections.singletonMap(ActiveSessionNotificationService.class,
      (Provider) activeSessionNotificationServiceSubcomponentBuilderProvider);
  }

  private Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> getControllerInjectorFactories() {
    // The capacity 36 equals the number of put calls below; keep the two in step when adding
    // controllers.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(36);
    mapBuilder.put(SignInController.class, signInControllerSubcomponentBuilderProvider);
    mapBuilder.put(CreateAccountController.class, createAccountControllerSubcomponentBuilderProvider);
    mapBuilder.put(WelcomeController.class, welcomeControllerSubcomponentBuilderProvider);
    mapBuilder.put(CodeController.class, codeControllerSubcomponentBuilderProvider);
    mapBuilder.put(PhoneController.class, phoneControllerSubcomponentBuilderProvider);
    mapBuilder.put(OptionsController.class, optionsControllerSubcomponentBuilderProvider);
    mapBuilder.put(EmailController.class, emailControllerSubcomponentBuilderProvider);
    mapBuilder.put(TermsController.class, termsControllerSubcomponentBuilderProvider);
    mapBuilder.put(SettingsController.class, settingsControllerSubcomponentBuilderProvider);
    mapBuilder.put(StartParkingController.class, startParkingControllerSubcomponentBuilderProvider);
    mapBuilder.put(AboutController.class, aboutControllerSubcomponentBuilderProvider);
    mapBuilder.put(EditVehicleController.class, editVehicleControllerSubcomponentBuilderProvider);
    mapBuilder.put(AddVehicleController.class, addVehicleControllerSubcomponentBuilderProvider);
    mapBuilder.put(JurisdictionSearchController.class, jurisdictionSearchControllerSubcomponentBuilderProvider);
    mapBuilder.put(WalletController.class, walletControllerSubcomponentBuilderProvider);
    mapBuilder.put(NotificationSettingsController.class, notificationSettingsControllerSubcomponentBuilderProvider);
    mapBuilder.put(SessionDetailsController.class, sessionDetailsControllerSubcomponentBuilderProvider);
    mapBuilder.put(PreferencesController.class, preferencesControllerSubcomponentBuilderProvider);
    mapBuilder.put(MapController.class, mapControllerSubcomponentBuilderProvider);
    mapBuilder.put(LegalController.class, legalControllerSubcomponentBuilderProvider);
    // SplashFragment is registered in the controller map, so it is injected as a controller rather
    // than through an activity's fragment injector.
    mapBuilder.put(SplashFragment.class, splashFragmentSubcomponentBuilderProvider);
    mapBuilder.put(CountrySelectionController.class, countrySelectionControllerSubcomponentBuilderProvider);
    mapBuilder.put(CheckoutController.class, checkoutControllerSubcomponentBuilderProvider);
    mapBuilder.put(PaymentMethodController.class, paymentMethodControllerSubcomponentBuilderProvider);
    mapBuilder.put(AddCardController.class, addCardControllerSubcomponentBuilderProvider);
    mapBuilder.put(CardListController.class, cardListControllerSubcomponentBuilderProvider);
    mapBuilder.put(ActiveSessionController.class, activeSessionControllerSubcomponentBuilderProvider);
    mapBuilder.put(VehicleListController.class, vehicleListControllerSubcomponentBuilderProvider);
    mapBuilder.put(ProfileController.class, profileControllerSubcomponentBuilderProvider);
    mapBuilder.put(DurationController.class, durationControllerSubcomponentBuilderProvider);
    mapBuilder.put(ConfirmPaymentController.class, confirmPaymentControllerSubcomponentBuilderProvider);
    mapBuilder.put(TransactionListController.class, transactionListControllerSubcomponentBuilderProvider);
    mapBuilder.put(TopUpController.class, topUpControllerSubcomponentBuilderProvider);
    mapBuilder.put(IntroController.class, introControllerSubcomponentBuilderProvider);
    mapBuilder.put(HistoryController.class, historyControllerSubcomponentBuilderProvider);
    mapBuilder.put(AdvancedSettingsController.class, advancedSettingsControllerSubcomponentBuilderProvider);
    return mapBuilder.build();
  }

  /**
   * Builds a new TokenClient each call; the repository and service passed in are the component's
   * single instances.
   */
  private TokenClient getTokenClient() {
    return new TokenClient(baseParkingApplication, tokenRepositoryProvider.get(), tokenServiceProvider.get());
  }

  /**
   * A new UserRepository each call; the executors, DAOs and service behind it are shared
   * singletons.
   */
  private UserRepository getUserRepository() {
    return new UserRepository(appExecutorsProvider.get(), userDaoProvider.get(), sessionDaoProvider.get(),
      userServiceProvider.get());
  }

  /**
   * Entry point; the application must be set before build or build throws.
   */
  public static AppInjectorComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters inside this method: each factory captures the provider fields it is given at
   * creation time, so a provider must be assigned before any line that passes it on. For example
   * cacheProvider is set before tokenOkHttpClientProvider and authorizedOkHttpClientProvider, and
   * tokenRepositoryProvider before both header interceptors.
   */
  private void initialize(Builder builder) {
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
    activeSessionNotificationServiceSubcomponentBuilderProvider =
        new Provider<ActiveSessionNotificationServiceSubcomponent.Builder>() {
      @Override
      public ActiveSessionNotificationServiceSubcomponent.Builder get() {
        return new ActiveSessionNotificationServiceSubcomponentBuilder();
      }
    };
    signInControllerSubcomponentBuilderProvider = new Provider<SignInControllerSubcomponent.Builder>() {
      @Override
      public SignInControllerSubcomponent.Builder get() {
        return new SignInControllerSubcomponentBuilder();
      }
    };
    createAccountControllerSubcomponentBuilderProvider = new Provider<CreateAccountControllerSubcomponent.Builder>() {
      @Override
      public CreateAccountControllerSubcomponent.Builder get() {
        return new CreateAccountControllerSubcomponentBuilder();
      }
    };
    welcomeControllerSubcomponentBuilderProvider = new Provider<WelcomeControllerSubcomponent.Builder>() {
      @Override
      public WelcomeControllerSubcomponent.Builder get() {
        return new WelcomeControllerSubcomponentBuilder();
      }
    };
    codeControllerSubcomponentBuilderProvider = new Provider<CodeControllerSubcomponent.Builder>() {
      @Override
      public CodeControllerSubcomponent.Builder get() {
        return new CodeControllerSubcomponentBuilder();
      }
    };
    phoneControllerSubcomponentBuilderProvider = new Provider<PhoneControllerSubcomponent.Builder>() {
      @Override
      public PhoneControllerSubcomponent.Builder get() {
        return new PhoneControllerSubcomponentBuilder();
      }
    };
    optionsControllerSubcomponentBuilderProvider = new Provider<OptionsControllerSubcomponent.Builder>() {
      @Override
      public OptionsControllerSubcomponent.Builder get() {
        return new OptionsControllerSubcomponentBuilder();
      }
    };
    emailControllerSubcomponentBuilderProvider = new Provider<EmailControllerSubcomponent.Builder>() {
      @Override
      public EmailControllerSubcomponent.Builder get() {
        return new EmailControllerSubcomponentBuilder();
      }
    };
    termsControllerSubcomponentBuilderProvider = new Provider<TermsControllerSubcomponent.Builder>() {
      @Override
      public TermsControllerSubcomponent.Builder get() {
        return new TermsControllerSubcomponentBuilder();
      }
    };
    settingsControllerSubcomponentBuilderProvider = new Provider<SettingsControllerSubcomponent.Builder>() {
      @Override
      public SettingsControllerSubcomponent.Builder get() {
        return new SettingsControllerSubcomponentBuilder();
      }
    };
    startParkingControllerSubcomponentBuilderProvider = new Provider<StartParkingControllerSubcomponent.Builder>() {
      @Override
      public StartParkingControllerSubcomponent.Builder get() {
        return new StartParkingControllerSubcomponentBuilder();
      }
    };
    aboutControllerSubcomponentBuilderProvider = new Provider<AboutControllerSubcomponent.Builder>() {
      @Override
      public AboutControllerSubcomponent.Builder get() {
        return new AboutControllerSubcomponentBuilder();
      }
    };
    editVehicleControllerSubcomponentBuilderProvider = new Provider<EditVehicleControllerSubcomponent.Builder>() {
      @Override
      public EditVehicleControllerSubcomponent.Builder get() {
        return new EditVehicleControllerSubcomponentBuilder();
      }
    };
    addVehicleControllerSubcomponentBuilderProvider = new Provider<AddVehicleControllerSubcomponent.Builder>() {
      @Override
      public AddVehicleControllerSubcomponent.Builder get() {
        return new AddVehicleControllerSubcomponentBuilder();
      }
    };
    jurisdictionSearchControllerSubcomponentBuilderProvider =
        new Provider<JurisdictionSearchControllerSubcomponent.Builder>() {
      @Override
      public JurisdictionSearchControllerSubcomponent.Builder get() {
        return new JurisdictionSearchControllerSubcomponentBuilder();
      }
    };
    walletControllerSubcomponentBuilderProvider = new Provider<WalletControllerSubcomponent.Builder>() {
      @Override
      public WalletControllerSubcomponent.Builder get() {
        return new WalletControllerSubcomponentBuilder();
      }
    };
    notificationSettingsControllerSubcomponentBuilderProvider =
        new Provider<NotificationSettingsControllerSubcomponent.Builder>() {
      @Override
      public NotificationSettingsControllerSubcomponent.Builder get() {
        return new NotificationSettingsControllerSubcomponentBuilder();
      }
    };
    sessionDetailsControllerSubcomponentBuilderProvider = new Provider<SessionDetailsControllerSubcomponent.Builder>() {
      @Override
      public SessionDetailsControllerSubcomponent.Builder get() {
        return new SessionDetailsControllerSubcomponentBuilder();
      }
    };
    preferencesControllerSubcomponentBuilderProvider = new Provider<PreferencesControllerSubcomponent.Builder>() {
      @Override
      public PreferencesControllerSubcomponent.Builder get() {
        return new PreferencesControllerSubcomponentBuilder();
      }
    };
    mapControllerSubcomponentBuilderProvider = new Provider<MapControllerSubcomponent.Builder>() {
      @Override
      public MapControllerSubcomponent.Builder get() {
        return new MapControllerSubcomponentBuilder();
      }
    };
    legalControllerSubcomponentBuilderProvider = new Provider<LegalControllerSubcomponent.Builder>() {
      @Override
      public LegalControllerSubcomponent.Builder get() {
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
        new Provider<CountrySelectionControllerSubcomponent.Builder>() {
      @Override
      public CountrySelectionControllerSubcomponent.Builder get() {
        return new CountrySelectionControllerSubcomponentBuilder();
      }
    };
    checkoutControllerSubcomponentBuilderProvider = new Provider<CheckoutControllerSubcomponent.Builder>() {
      @Override
      public CheckoutControllerSubcomponent.Builder get() {
        return new CheckoutControllerSubcomponentBuilder();
      }
    };
    paymentMethodControllerSubcomponentBuilderProvider = new Provider<PaymentMethodControllerSubcomponent.Builder>() {
      @Override
      public PaymentMethodControllerSubcomponent.Builder get() {
        return new PaymentMethodControllerSubcomponentBuilder();
      }
    };
    addCardControllerSubcomponentBuilderProvider = new Provider<AddCardControllerSubcomponent.Builder>() {
      @Override
      public AddCardControllerSubcomponent.Builder get() {
        return new AddCardControllerSubcomponentBuilder();
      }
    };
    cardListControllerSubcomponentBuilderProvider = new Provider<CardListControllerSubcomponent.Builder>() {
      @Override
      public CardListControllerSubcomponent.Builder get() {
        return new CardListControllerSubcomponentBuilder();
      }
    };
    activeSessionControllerSubcomponentBuilderProvider = new Provider<ActiveSessionControllerSubcomponent.Builder>() {
      @Override
      public ActiveSessionControllerSubcomponent.Builder get() {
        return new ActiveSessionControllerSubcomponentBuilder();
      }
    };
    vehicleListControllerSubcomponentBuilderProvider = new Provider<VehicleListControllerSubcomponent.Builder>() {
      @Override
      public VehicleListControllerSubcomponent.Builder get() {
        return new VehicleListControllerSubcomponentBuilder();
      }
    };
    profileControllerSubcomponentBuilderProvider = new Provider<ProfileControllerSubcomponent.Builder>() {
      @Override
      public ProfileControllerSubcomponent.Builder get() {
        return new ProfileControllerSubcomponentBuilder();
      }
    };
    durationControllerSubcomponentBuilderProvider = new Provider<DurationControllerSubcomponent.Builder>() {
      @Override
      public DurationControllerSubcomponent.Builder get() {
        return new DurationControllerSubcomponentBuilder();
      }
    };
    confirmPaymentControllerSubcomponentBuilderProvider = new Provider<ConfirmPaymentControllerSubcomponent.Builder>() {
      @Override
      public ConfirmPaymentControllerSubcomponent.Builder get() {
        return new ConfirmPaymentControllerSubcomponentBuilder();
      }
    };
    transactionListControllerSubcomponentBuilderProvider =
        new Provider<TransactionListControllerSubcomponent.Builder>() {
      @Override
      public TransactionListControllerSubcomponent.Builder get() {
        return new TransactionListControllerSubcomponentBuilder();
      }
    };
    topUpControllerSubcomponentBuilderProvider = new Provider<TopUpControllerSubcomponent.Builder>() {
      @Override
      public TopUpControllerSubcomponent.Builder get() {
        return new TopUpControllerSubcomponentBuilder();
      }
    };
    introControllerSubcomponentBuilderProvider = new Provider<IntroControllerSubcomponent.Builder>() {
      @Override
      public IntroControllerSubcomponent.Builder get() {
        return new IntroControllerSubcomponentBuilder();
      }
    };
    historyControllerSubcomponentBuilderProvider = new Provider<HistoryControllerSubcomponent.Builder>() {
      @Override
      public HistoryControllerSubcomponent.Builder get() {
        return new HistoryControllerSubcomponentBuilder();
      }
    };
    advancedSettingsControllerSubcomponentBuilderProvider =
        new Provider<AdvancedSettingsControllerSubcomponent.Builder>() {
      @Override
      public AdvancedSettingsControllerSubcomponent.Builder get() {
        return new AdvancedSettingsControllerSubcomponentBuilder();
      }
    };
    // Providers wrapped in DoubleCheck.provider are created once per component and then reused;
    // bare factories such as the interceptor and TokenClient factories build a fresh object on
    // every get().
    analyticsClientProvider = DoubleCheck.provider(ApiModule_ProvideAnalyticsClientFactory.create(builder.apiModule));
    appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    // The application instance is fixed at build time, so every get() on this provider returns
    // that same object.
    baseParkingApplicationProvider = InstanceFactory.create(builder.baseParkingApplication);
    parkingDbProvider = DoubleCheck.provider(DataModule_ProvideParkingDbFactory.create(builder.dataModule,
      (Provider) baseParkingApplicationProvider));
    userDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(builder.dataModule, parkingDbProvider));
    sessionDaoProvider = DoubleCheck.provider(DataModule_ProvideSessionDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    converterFactoryProvider = DoubleCheck.provider(ApiModule_ProvideConverterFactoryFactory.create(builder.apiModule));
    liveDataCallAdapterFactoryProvider = DoubleCheck.provider(
      ApiModule_ProvideLiveDataCallAdapterFactoryFactory.create(builder.apiModule));
    rxJava2CallAdapterFactoryProvider = DoubleCheck.provider(
      ApiModule_ProvideRxJava2CallAdapterFactoryFactory.create(builder.apiModule));
    singleCallAdapterFactoryProvider = DoubleCheck.provider(
      ApiModule_ProvideSingleCallAdapterFactoryFactory.create(builder.apiModule));
    cacheProvider = DoubleCheck.provider(ApiModule_ProvideCacheFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider));
    preferencesNameProvider = DoubleCheck.provider(DataModule_ProvidePreferencesNameFactory.create(builder.dataModule));
    sharedPreferencesProvider = DoubleCheck.provider(DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule,
      (Provider) baseParkingApplicationProvider, preferencesNameProvider));
    tokenRepositoryProvider = DoubleCheck.provider(DataModule_ProvideTokenRepositoryFactory.create(builder.dataModule,
      sharedPreferencesProvider));
    // Not wrapped in DoubleCheck, so each authorized client built from it gets its own interceptor
    // instance reading the shared token repository.
    addAuthorizationHeaderInterceptorProvider = AddAuthorizationHeaderInterceptor_Factory.create(tokenRepositoryProvider);
    // The token client is built with the cache only and no authorization interceptors, so token
    // calls do not pass through the refresh path that itself depends on this client.
    tokenOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideTokenOkHttpClientFactory.create(
      builder.httpClientModule, cacheProvider));
    tokenRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideTokenRetrofitFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, tokenOkHttpClientProvider));
    tokenServiceProvider = DoubleCheck.provider(ApiModule_ProvideTokenServiceFactory.create(builder.apiModule,
      tokenRetrofitProvider));
    // TokenClient depends only on the token-side Retrofit, not on retrofitProvider, which keeps
    // the refresh chain free of a cycle through the authorized client.
    tokenClientProvider = TokenClient_Factory.create((Provider) baseParkingApplicationProvider, tokenRepositoryProvider,
      tokenServiceProvider);
    authorizationEventProvider = DoubleCheck.provider(
      ApiModule_ProvideAuthorizationEventProviderFactory.create(builder.apiModule));
    // The blocking refresher and the authorization check share tokenClientProvider, but being
    // unscoped each receives its own TokenClient instance.
    blockingTokenRefresherProvider = BlockingTokenRefresher_Factory.create(tokenClientProvider);
    checkAuthorizationInterceptorProvider = CheckAuthorizationInterceptor_Factory.create(tokenClientProvider,
      authorizationEventProvider, blockingTokenRefresherProvider);
    // This client carries both the header interceptor and the authorization check; every service
    // built from retrofitProvider, and the PCI Retrofit, sends requests through it.
    authorizedOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideAuthorizedOkHttpClientFactory.create(
      builder.httpClientModule, cacheProvider, addAuthorizationHeaderInterceptorProvider,
      checkAuthorizationInterceptorProvider));
    retrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, singleCallAdapterFactoryProvider, authorizedOkHttpClientProvider));
    userServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // Kept as a field because several getters call static provide methods on the module directly
    // instead of going through a scoped provider; those values are therefore rebuilt on each call.
    dataModule = builder.dataModule;
    aboutFragmentSubcomponentBuilderProvider = new Provider<AboutFragmentSubcomponent.Builder>() {
      @Override
      public AboutFragmentSubcomponent.Builder get() {
        return new AboutFragmentSubcomponentBuilder();
      }
    };
    parkingSummaryFragmentSubcomponentBuilderProvider = new Provider<ParkingSummaryFragmentSubcomponent.Builder>() {
      @Override
      public ParkingSummaryFragmentSubcomponent.Builder get() {
        return new ParkingSummaryFragmentSubcomponentBuilder();
      }
    };
    zonePickerFragmentSubcomponentBuilderProvider = new Provider<ZonePickerFragmentSubcomponent.Builder>() {
      @Override
      public ZonePickerFragmentSubcomponent.Builder get() {
        return new ZonePickerFragmentSubcomponentBuilder();
      }
    };
    zoneListFragmentSubcomponentBuilderProvider = new Provider<ZoneListFragmentSubcomponent.Builder>() {
      @Override
      public ZoneListFragmentSubcomponent.Builder get() {
        return new ZoneListFragmentSubcomponentBuilder();
      }
    };
    zoneMapFragmentSubcomponentBuilderProvider = new Provider<ZoneMapFragmentSubcomponent.Builder>() {
      @Override
      public ZoneMapFragmentSubcomponent.Builder get() {
        return new ZoneMapFragmentSubcomponentBuilder();
      }
    };
    zoneResultsFragmentSubcomponentBuilderProvider = new Provider<ZoneResultsFragmentSubcomponent.Builder>() {
      @Override
      public ZoneResultsFragmentSubcomponent.Builder get() {
        return new ZoneResultsFragmentSubcomponentBuilder();
      }
    };
    introFragmentSubcomponentBuilderProvider = new Provider<IntroFragmentSubcomponent.Builder>() {
      @Override
      public IntroFragmentSubcomponent.Builder get() {
        return new IntroFragmentSubcomponentBuilder();
      }
    };
    durationFragmentSubcomponentBuilderProvider = new Provider<DurationFragmentSubcomponent.Builder>() {
      @Override
      public DurationFragmentSubcomponent.Builder get() {
        return new DurationFragmentSubcomponentBuilder();
      }
    };
    historyFragmentSubcomponentBuilderProvider = new Provider<HistoryFragmentSubcomponent.Builder>() {
      @Override
      public HistoryFragmentSubcomponent.Builder get() {
        return new HistoryFragmentSubcomponentBuilder();
      }
    };
    countrySelectionFragmentSubcomponentBuilderProvider = new Provider<CountrySelectionFragmentSubcomponent.Builder>() {
      @Override
      public CountrySelectionFragmentSubcomponent.Builder get() {
        return new CountrySelectionFragmentSubcomponentBuilder();
      }
    };
    addAuthCodesHeaderInterceptorProvider = AddAuthCodesHeaderInterceptor_Factory.create(tokenRepositoryProvider);
    // The auth-codes client carries only its own header interceptor and no authorization check, so
    // auth service calls are not subject to the token refresh.
    authCodesOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideAuthCodesOkHttpClientFactory.create(
      builder.httpClientModule, cacheProvider, addAuthCodesHeaderInterceptorProvider));
    authRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideAuthRetrofitFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, authCodesOkHttpClientProvider));
    authServiceProvider = DoubleCheck.provider(ApiModule_ProvideAuthServiceFactory.create(builder.apiModule,
      authRetrofitProvider));
    // Stored for the getters that construct helpers with the application directly rather than
    // through baseParkingApplicationProvider.
    baseParkingApplication = builder.baseParkingApplication;
    userPreferencesStoreProvider = UserPreferencesStore_Factory.create(sharedPreferencesProvider);
    userSettingsProvider = DoubleCheck.provider(DataModule_ProvideUserSettingsProviderFactory.create(builder.dataModule,
      userPreferencesStoreProvider));
    termsAndConditionsDaoProvider = DoubleCheck.provider(DataModule_ProvideTermsAndConditionsDaoFactory.create(
      builder.dataModule, parkingDbProvider));
    termsAndConditionsServiceProvider = DoubleCheck.provider(ApiModule_ProvideTermsAndConditionsServiceFactory.create(
      builder.apiModule, retrofitProvider));
    appIdProvider = DoubleCheck.provider(DataModule_ProvideAppIdFactory.create(builder.dataModule));
    appVersionProvider = DoubleCheck.provider(DataModule_ProvideAppVersionFactory.create(builder.dataModule));
    configHelperProvider = DoubleCheck.provider(DataModule_ProvideConfigHelperFactory.create(builder.dataModule,
      (Provider) baseParkingApplicationProvider, appIdProvider, appVersionProvider));
    onBoardingNavigatorProvider = DoubleCheck.provider(UiModule_ProvideOnBoardingNavigatorFactory.create(builder.uiModule));
    appNavigatorProvider = DoubleCheck.provider(UiModule_ProvideAppNavigatorFactory.create(builder.uiModule));
    sessionServiceProvider = DoubleCheck.provider(ApiModule_ProvideSessionServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // CoreModule methods are called directly by the login, welcome and launch option getters, so
    // options are not cached across injections.
    coreModule = builder.coreModule;
    zoneDaoProvider = DoubleCheck.provider(DataModule_ProvideZoneDaoFactory.create(builder.dataModule, parkingDbProvider));
    zoneServiceProvider = DoubleCheck.provider(ApiModule_ProvideZoneServiceFactory.create(builder.apiModule,
      retrofitProvider));
    vehicleDaoProvider = DoubleCheck.provider(DataModule_ProvideVehicleDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    vehicleServiceProvider = DoubleCheck.provider(ApiModule_ProvideVehicleServiceFactory.create(builder.apiModule,
      retrofitProvider));
    queryDaoProvider = DoubleCheck.provider(DataModule_ProvideQueryDaoFactory.create(builder.dataModule,
      parkingDbProvider));
  }

  /**
   * Split from initialize, which it must follow: every provider it reads has already been assigned
   * there.
   */
  private void initialize2(Builder builder) {
    spaceDaoProvider = DoubleCheck.provider(DataModule_ProvideSpaceDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    spaceServiceProvider = DoubleCheck.provider(ApiModule_ProvideSpaceServiceFactory.create(builder.apiModule,
      retrofitProvider));
    rateServiceProvider = DoubleCheck.provider(ApiModule_ProvideRateServiceFactory.create(builder.apiModule,
      retrofitProvider));
    quoteDaoProvider = DoubleCheck.provider(DataModule_ProvideQuoteDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    quoteServiceProvider = DoubleCheck.provider(ApiModule_ProvideQuoteServiceFactory.create(builder.apiModule,
      retrofitProvider));
    priceFormatterProvider = DoubleCheck.provider(PriceFormatter_Factory.create());
    jurisdictionDaoProvider = DoubleCheck.provider(DataModule_ProvideJurisdictionDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    jurisdictionServiceProvider = DoubleCheck.provider(ApiModule_ProvideJurisdictionServiceFactory.create(
      builder.apiModule, retrofitProvider));
    cardDaoProvider = DoubleCheck.provider(DataModule_ProvideCardDaoFactory.create(builder.dataModule, parkingDbProvider));
    cardServiceProvider = DoubleCheck.provider(ApiModule_ProvideCardServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // The PCI Retrofit reuses the authorized OkHttp client but adds no single-call adapter
    // factory, unlike retrofitProvider.
    pciRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidePciRetrofitFactory.create(builder.apiModule,
      (Provider) baseParkingApplicationProvider, converterFactoryProvider, liveDataCallAdapterFactoryProvider,
      rxJava2CallAdapterFactoryProvider, authorizedOkHttpClientProvider));
    cardPCIServiceProvider = DoubleCheck.provider(ApiModule_ProvideCardPCIServiceFactory.create(builder.apiModule,
      pciRetrofitProvider));
    walletDaoProvider = DoubleCheck.provider(DataModule_ProvideWalletDaoFactory.create(builder.dataModule,
      parkingDbProvider));
    walletTransactionDaoProvider = DoubleCheck.provider(DataModule_ProvideWalletTransactionDaoFactory.create(
      builder.dataModule, parkingDbProvider));
    walletServiceProvider = DoubleCheck.provider(ApiModule_ProvideWalletServiceFactory.create(builder.apiModule,
      retrofitProvider));
    // zoneRepositoryProvider is unscoped, yet zonePickerModelProvider below is scoped, so the zone
    // picker fragments all share one model and one repository captured when it was first created.
    zoneRepositoryProvider = ZoneRepository_Factory.create(appExecutorsProvider, zoneDaoProvider, zoneServiceProvider);
    resourceProviderProvider = ResourceProvider_Factory.create((Provider) baseParkingApplicationProvider);
    // Scoped here, so the list, map, results and picker fragments all receive the same
    // ZonePickerModel instance for the life of the component.
    zonePickerModelProvider = DoubleCheck.provider(ZonePickerModel_Factory.create(zoneRepositoryProvider,
      resourceProviderProvider));
  }

  /**
   * The DaggerApplication injectors and setInjected run before the app's own fields;
   * injectSetInjected marks the instance as injected only after all five dispatchers are in place.
   */
  private BaseParkingApplication injectBaseParkingApplication(BaseParkingApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getActivityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getBroadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getFragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getServiceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getContentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    BaseParkingApplicationMembersInjector.injectControllerInjector(instance, getControllerInjector());
    BaseParkingApplicationMembersInjector.injectUserAnalytics(instance, getUserAnalytics());
    BaseParkingApplicationMembersInjector.injectAppAnalytics(instance, getAppAnalytics());
    return instance;
  }

  @Override
  public void inject(BaseParkingApplication instance) {
    injectBaseParkingApplication(instance);
  }

  /**
   * Subcomponent for one CountrySelectionFragment; every dependency is built per injection except
   * the component-level singletons read through DaggerCoreComponent.this.
   */
  private final class CountrySelectionFragmentSubcomponentImpl implements CountrySelectionFragmentSubcomponent {
    private CountrySelectionViewModel getCountrySelectionViewModel() {
      return new CountrySelectionViewModel(getJurisdictionRepository(), getAppSettingsRepository());
    }

    private JurisdictionRepository getJurisdictionRepository() {
      return new JurisdictionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.jurisdictionDaoProvider.get(), DaggerCoreComponent.this.jurisdictionServiceProvider.get());
    }

    private CountrySelectionFragmentSubcomponentImpl(CountrySelectionFragmentSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private CountrySelectionFragment injectCountrySelectionFragment(CountrySelectionFragment instance) {
      CountrySelectionFragmentMembersInjector.injectViewModel(instance, getCountrySelectionViewModel());
      return instance;
    }

    @Override
    public void inject(CountrySelectionFragment instance) {
      injectCountrySelectionFragment(instance);
    }
  }

  private final class CountrySelectionFragmentSubcomponentBuilder extends CountrySelectionFragmentSubcomponent.Builder {
    private CountrySelectionFragment seedInstance;

    @Override
    public CountrySelectionFragmentSubcomponent build() {
      // Build refuses to run unless seedInstance was called first; the seed instance itself is not
      // read by the built subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(CountrySelectionFragment.class.getCanonicalName() + " must be set");
      }
      return new CountrySelectionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountrySelectionFragment instance) {
      // A null fragment fails here rather than later at build.
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Each call to a getter builds a new instance, so the loader and the receipt sender each hold a
   * different UserRepository.
   */
  private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
    private SessionHistoryLoader getSessionHistoryLoader() {
      return new SessionHistoryLoader(getSessionRepository(), new TimeProvider(),
        DaggerCoreComponent.this.getUserRepository());
    }

    private ReceiptSender getReceiptSender() {
      return new ReceiptSender(DaggerCoreComponent.this.getUserRepository());
    }

    private HistoryViewModel getHistoryViewModel() {
      return new HistoryViewModel(getSessionHistoryLoader(), getReceiptSender());
    }

    private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {}

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      HistoryFragmentMembersInjector.injectViewModel(instance, getHistoryViewModel());
      return instance;
    }

    @Override
    public void inject(HistoryFragment instance) {
      injectHistoryFragment(instance);
    }
  }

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
   * getSessionRepository is called twice for one view model, once directly and once through
   * getQuoteRepository, so the view model and its quote repository hold separate session
   * repositories.
   */
  private final class DurationFragmentSubcomponentImpl implements DurationFragmentSubcomponent {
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

    private DurationViewModel getDurationViewModel() {
      return new DurationViewModel(getRateRepository(), getQuoteRepository(), getSessionRepository());
    }

    @Override
    public void inject(DurationFragment instance) {
      injectDurationFragment(instance);
    }

    private DurationFragment injectDurationFragment(DurationFragment instance) {
      DurationFragmentMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      DurationFragmentMembersInjector.injectViewModel(instance, getDurationViewModel());
      DurationFragmentMembersInjector.injectPriceFormatter(instance,
        DaggerCoreComponent.this.priceFormatterProvider.get());
      return instance;
    }
  }

  private final class DurationFragmentSubcomponentBuilder extends DurationFragmentSubcomponent.Builder {
    private DurationFragment seedInstance;

    @Override
    public DurationFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DurationFragment.class.getCanonicalName() + " must be set");
      }
      return new DurationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DurationFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Intro preferences read the component's shared SharedPreferences, so state written here is
   * visible to every other consumer of that instance.
   */
  private final class IntroFragmentSubcomponentImpl implements IntroFragmentSubcomponent {
    private IntroViewModel getIntroViewModel() {
      return new IntroViewModel(getIntroPreferences(), getAssetHelper());
    }

    private AssetHelper getAssetHelper() {
      return new AssetHelper(DaggerCoreComponent.this.baseParkingApplication);
    }

    private IntroFragmentSubcomponentImpl(IntroFragmentSubcomponentBuilder builder) {}

    private IntroPreferences getIntroPreferences() {
      return new IntroPreferences(DaggerCoreComponent.this.sharedPreferencesProvider.get());
    }

    private IntroFragment injectIntroFragment(IntroFragment instance) {
      IntroFragmentMembersInjector.injectViewModel(instance, getIntroViewModel());
      IntroFragmentMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(IntroFragment instance) {
      injectIntroFragment(instance);
    }
  }

  private final class IntroFragmentSubcomponentBuilder extends IntroFragmentSubcomponent.Builder {
    private IntroFragment seedInstance;

    @Override
    public IntroFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(IntroFragment.class.getCanonicalName() + " must be set");
      }
      return new IntroFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IntroFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * The ZonePickerModel injected here is the component-wide singleton, shared with the map, list
   * and picker fragments.
   */
  private final class ZoneResultsFragmentSubcomponentImpl implements ZoneResultsFragmentSubcomponent {
    private ZoneResultsFragment injectZoneResultsFragment(ZoneResultsFragment instance) {
      ZoneResultsFragmentMembersInjector.injectZonePickerModel(instance,
        DaggerCoreComponent.this.zonePickerModelProvider.get());
      ZoneResultsFragmentMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    private ZoneResultsFragmentSubcomponentImpl(ZoneResultsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ZoneResultsFragment instance) {
      injectZoneResultsFragment(instance);
    }
  }

  private final class ZoneResultsFragmentSubcomponentBuilder extends ZoneResultsFragmentSubcomponent.Builder {
    private ZoneResultsFragment seedInstance;

    @Override
    public ZoneResultsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ZoneResultsFragment.class.getCanonicalName() + " must be set");
      }
      return new ZoneResultsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ZoneResultsFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class ZoneMapFragmentSubcomponentImpl implements ZoneMapFragmentSubcomponent {
    private ZoneMapFragment injectZoneMapFragment(ZoneMapFragment instance) {
      ZoneMapFragmentMembersInjector.injectZonePickerModel(instance,
        DaggerCoreComponent.this.zonePickerModelProvider.get());
      ZoneMapFragmentMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    private ZoneMapFragmentSubcomponentImpl(ZoneMapFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ZoneMapFragment instance) {
      injectZoneMapFragment(instance);
    }
  }

  private final class ZoneMapFragmentSubcomponentBuilder extends ZoneMapFragmentSubcomponent.Builder {
    private ZoneMapFragment seedInstance;

    @Override
    public ZoneMapFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ZoneMapFragment.class.getCanonicalName() + " must be set");
      }
      return new ZoneMapFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ZoneMapFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class ZoneListFragmentSubcomponentImpl implements ZoneListFragmentSubcomponent {
    private ZoneListFragment injectZoneListFragment(ZoneListFragment instance) {
      ZoneListFragmentMembersInjector.injectZonePickerModel(instance,
        DaggerCoreComponent.this.zonePickerModelProvider.get());
      ZoneListFragmentMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    private ZoneListFragmentSubcomponentImpl(ZoneListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ZoneListFragment instance) {
      injectZoneListFragment(instance);
    }
  }

  private final class ZoneListFragmentSubcomponentBuilder extends ZoneListFragmentSubcomponent.Builder {
    private ZoneListFragment seedInstance;

    @Override
    public ZoneListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ZoneListFragment.class.getCanonicalName() + " must be set");
      }
      return new ZoneListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ZoneListFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class ZonePickerFragmentSubcomponentImpl implements ZonePickerFragmentSubcomponent {
    private ZonePickerFragment injectZonePickerFragment(ZonePickerFragment instance) {
      ZonePickerFragmentMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      ZonePickerFragmentMembersInjector.injectZonePickerModel(instance,
        DaggerCoreComponent.this.zonePickerModelProvider.get());
      return instance;
    }

    private ZonePickerFragmentSubcomponentImpl(ZonePickerFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ZonePickerFragment instance) {
      injectZonePickerFragment(instance);
    }
  }

  private final class ZonePickerFragmentSubcomponentBuilder extends ZonePickerFragmentSubcomponent.Builder {
    private ZonePickerFragment seedInstance;

    @Override
    public ZonePickerFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ZonePickerFragment.class.getCanonicalName() + " must be set");
      }
      return new ZonePickerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ZonePickerFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Five repositories are built fresh for this view model; the quote repository gets its own
   * session repository distinct from the one passed directly.
   */
  private final class ParkingSummaryFragmentSubcomponentImpl implements ParkingSummaryFragmentSubcomponent {
    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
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

    private ZoneRepository getZoneRepository() {
      return new ZoneRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.zoneDaoProvider.get(), DaggerCoreComponent.this.zoneServiceProvider.get());
    }

    private ParkingSummaryFragmentSubcomponentImpl(ParkingSummaryFragmentSubcomponentBuilder builder) {}

    private ParkingSummaryViewModel getParkingSummaryViewModel() {
      return new ParkingSummaryViewModel(getSessionRepository(), getQuoteRepository(), getResourceProvider(),
        getZoneRepository(), getAppSettingsRepository());
    }

    private ParkingSummaryFragment injectParkingSummaryFragment(ParkingSummaryFragment instance) {
      ParkingSummaryFragmentMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      ParkingSummaryFragmentMembersInjector.injectViewModel(instance, getParkingSummaryViewModel());
      ParkingSummaryFragmentMembersInjector.injectPriceFormatter(instance,
        DaggerCoreComponent.this.priceFormatterProvider.get());
      return instance;
    }

    @Override
    public void inject(ParkingSummaryFragment instance) {
      injectParkingSummaryFragment(instance);
    }
  }

  private final class ParkingSummaryFragmentSubcomponentBuilder extends ParkingSummaryFragmentSubcomponent.Builder {
    private ParkingSummaryFragment seedInstance;

    @Override
    public ParkingSummaryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ParkingSummaryFragment.class.getCanonicalName() + " must be set");
      }
      return new ParkingSummaryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ParkingSummaryFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
    }

    private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {}

    private AboutViewModel getAboutViewModel() {
      return new AboutViewModel(getAppSettingsRepository(), getResourceProvider());
    }

    @Override
    public void inject(AboutFragment instance) {
      injectAboutFragment(instance);
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutFragmentMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      AboutFragmentMembersInjector.injectViewModel(instance, getAboutViewModel());
      return instance;
    }
  }

  private final class AboutFragmentSubcomponentBuilder extends AboutFragmentSubcomponent.Builder {
    private AboutFragment seedInstance;

    @Override
    public AboutFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class AdvancedSettingsControllerSubcomponentImpl implements AdvancedSettingsControllerSubcomponent {
    private AdvancedSettingsViewModel getAdvancedSettingsViewModel() {
      return new AdvancedSettingsViewModel(getAppSettingsRepository());
    }

    private AdvancedSettingsControllerSubcomponentImpl(AdvancedSettingsControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private AdvancedSettingsController injectAdvancedSettingsController(AdvancedSettingsController instance) {
      AdvancedSettingsControllerMembersInjector.injectViewModel(instance, getAdvancedSettingsViewModel());
      return instance;
    }

    @Override
    public void inject(AdvancedSettingsController instance) {
      injectAdvancedSettingsController(instance);
    }
  }

  private final class AdvancedSettingsControllerSubcomponentBuilder
      extends AdvancedSettingsControllerSubcomponent.Builder {
    private AdvancedSettingsController seedInstance;

    @Override
    public AdvancedSettingsControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AdvancedSettingsController.class.getCanonicalName() + " must be set");
      }
      return new AdvancedSettingsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AdvancedSettingsController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Same wiring as HistoryFragmentSubcomponentImpl, also injecting the app navigator.
   */
  private final class HistoryControllerSubcomponentImpl implements HistoryControllerSubcomponent {
    private SessionHistoryLoader getSessionHistoryLoader() {
      return new SessionHistoryLoader(getSessionRepository(), new TimeProvider(),
        DaggerCoreComponent.this.getUserRepository());
    }

    private ReceiptSender getReceiptSender() {
      return new ReceiptSender(DaggerCoreComponent.this.getUserRepository());
    }

    private HistoryViewModel getHistoryViewModel() {
      return new HistoryViewModel(getSessionHistoryLoader(), getReceiptSender());
    }

    private HistoryControllerSubcomponentImpl(HistoryControllerSubcomponentBuilder builder) {}

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private HistoryController injectHistoryController(HistoryController instance) {
      HistoryControllerMembersInjector.injectViewModel(instance, getHistoryViewModel());
      HistoryControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(HistoryController instance) {
      injectHistoryController(instance);
    }
  }

  private final class HistoryControllerSubcomponentBuilder extends HistoryControllerSubcomponent.Builder {
    private HistoryController seedInstance;

    @Override
    public HistoryControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HistoryController.class.getCanonicalName() + " must be set");
      }
      return new HistoryControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HistoryController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class IntroControllerSubcomponentImpl implements IntroControllerSubcomponent {
    private IntroViewModel getIntroViewModel() {
      return new IntroViewModel(getIntroPreferences(), getAssetHelper());
    }

    private AssetHelper getAssetHelper() {
      return new AssetHelper(DaggerCoreComponent.this.baseParkingApplication);
    }

    private IntroControllerSubcomponentImpl(IntroControllerSubcomponentBuilder builder) {}

    private IntroPreferences getIntroPreferences() {
      return new IntroPreferences(DaggerCoreComponent.this.sharedPreferencesProvider.get());
    }

    private IntroController injectIntroController(IntroController instance) {
      IntroControllerMembersInjector.injectViewModel(instance, getIntroViewModel());
      IntroControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(IntroController instance) {
      injectIntroController(instance);
    }
  }

  private final class IntroControllerSubcomponentBuilder extends IntroControllerSubcomponent.Builder {
    private IntroController seedInstance;

    @Override
    public IntroControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(IntroController.class.getCanonicalName() + " must be set");
      }
      return new IntroControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IntroController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * The card repository opens the shared ParkingDb and uses both the card service and the PCI card
   * service behind it.
   */
  private final class TopUpControllerSubcomponentImpl implements TopUpControllerSubcomponent {
    private TopUpViewModel getTopUpViewModel() {
      return new TopUpViewModel(getWalletRepository(), getCardRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private TopUpControllerSubcomponentImpl(TopUpControllerSubcomponentBuilder builder) {}

    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private TopUpController injectTopUpController(TopUpController instance) {
      TopUpControllerMembersInjector.injectViewModel(instance, getTopUpViewModel());
      TopUpControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(TopUpController instance) {
      injectTopUpController(instance);
    }
  }

  private final class TopUpControllerSubcomponentBuilder extends TopUpControllerSubcomponent.Builder {
    private TopUpController seedInstance;

    @Override
    public TopUpControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TopUpController.class.getCanonicalName() + " must be set");
      }
      return new TopUpControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TopUpController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class TransactionListControllerSubcomponentImpl implements TransactionListControllerSubcomponent {
    private TransactionListViewModel getTransactionListViewModel() {
      return new TransactionListViewModel(getWalletRepository());
    }

    private TransactionListControllerSubcomponentImpl(TransactionListControllerSubcomponentBuilder builder) {}

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private TransactionListController injectTransactionListController(TransactionListController instance) {
      TransactionListControllerMembersInjector.injectViewModel(instance, getTransactionListViewModel());
      return instance;
    }

    @Override
    public void inject(TransactionListController instance) {
      injectTransactionListController(instance);
    }
  }

  private final class TransactionListControllerSubcomponentBuilder
      extends TransactionListControllerSubcomponent.Builder {
    private TransactionListController seedInstance;

    @Override
    public TransactionListControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TransactionListController.class.getCanonicalName() + " must be set");
      }
      return new TransactionListControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransactionListController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class ConfirmPaymentControllerSubcomponentImpl implements ConfirmPaymentControllerSubcomponent {
    private ConfirmPaymentViewModel getConfirmPaymentViewModel() {
      return new ConfirmPaymentViewModel(getQuoteRepository(), getCardRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get());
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

    private ConfirmPaymentController injectConfirmPaymentController(ConfirmPaymentController instance) {
      ConfirmPaymentControllerMembersInjector.injectViewModel(instance, getConfirmPaymentViewModel());
      ConfirmPaymentControllerMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(ConfirmPaymentController instance) {
      injectConfirmPaymentController(instance);
    }
  }

  private final class ConfirmPaymentControllerSubcomponentBuilder extends ConfirmPaymentControllerSubcomponent.Builder {
    private ConfirmPaymentController seedInstance;

    @Override
    public ConfirmPaymentControllerSubcomponent build() {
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

  private final class DurationControllerSubcomponentImpl implements DurationControllerSubcomponent {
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

    private DurationViewModel getDurationViewModel() {
      return new DurationViewModel(getRateRepository(), getQuoteRepository(), getSessionRepository());
    }

    @Override
    public void inject(DurationController instance) {
      injectDurationController(instance);
    }

    private DurationController injectDurationController(DurationController instance) {
      DurationControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      DurationControllerMembersInjector.injectViewModel(instance, getDurationViewModel());
      DurationControllerMembersInjector.injectPriceFormatter(instance,
        DaggerCoreComponent.this.priceFormatterProvider.get());
      return instance;
    }
  }

  private final class DurationControllerSubcomponentBuilder extends DurationControllerSubcomponent.Builder {
    private DurationController seedInstance;

    @Override
    public DurationControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DurationController.class.getCanonicalName() + " must be set");
      }
      return new DurationControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DurationController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * AuthClient and the terms repository each call getTokenClient and getUserRepository, so one
   * profile injection creates several TokenClient and UserRepository instances.
   */
  private final class ProfileControllerSubcomponentImpl implements ProfileControllerSubcomponent {
    private ProfileViewModel getProfileViewModel() {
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
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private ProfileController injectProfileController(ProfileController instance) {
      ProfileControllerMembersInjector.injectViewModel(instance, getProfileViewModel());
      ProfileControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileController instance) {
      injectProfileController(instance);
    }
  }

  private final class ProfileControllerSubcomponentBuilder extends ProfileControllerSubcomponent.Builder {
    private ProfileController seedInstance;

    @Override
    public ProfileControllerSubcomponent build() {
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

  private final class VehicleListControllerSubcomponentImpl implements VehicleListControllerSubcomponent {
    private VehicleRepository getVehicleRepository() {
      return new VehicleRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.vehicleDaoProvider.get(), DaggerCoreComponent.this.vehicleServiceProvider.get(),
        DaggerCoreComponent.this.queryDaoProvider.get(), DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private VehicleListControllerSubcomponentImpl(VehicleListControllerSubcomponentBuilder builder) {}

    private VehicleListViewModel getVehicleListViewModel() {
      return new VehicleListViewModel(getVehicleRepository());
    }

    @Override
    public void inject(VehicleListController instance) {
      injectVehicleListController(instance);
    }

    private VehicleListController injectVehicleListController(VehicleListController instance) {
      VehicleListControllerMembersInjector.injectViewModel(instance, getVehicleListViewModel());
      return instance;
    }
  }

  private final class VehicleListControllerSubcomponentBuilder extends VehicleListControllerSubcomponent.Builder {
    private VehicleListController seedInstance;

    @Override
    public VehicleListControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VehicleListController.class.getCanonicalName() + " must be set");
      }
      return new VehicleListControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VehicleListController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class ActiveSessionControllerSubcomponentImpl implements ActiveSessionControllerSubcomponent {
    private QuoteRepository getQuoteRepository() {
      return new QuoteRepository(DaggerCoreComponent.this.quoteDaoProvider.get(),
        DaggerCoreComponent.this.quoteServiceProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        getSessionRepository());
    }

    private ActiveSessionViewModel getActiveSessionViewModel() {
      return new ActiveSessionViewModel(getSessionRepository(), DaggerCoreComponent.this.getUserRepository(),
        getQuoteRepository(), getWalletRepository(), getResourceProvider());
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private ReminderScheduler getReminderScheduler() {
      return new ReminderScheduler(DaggerCoreComponent.this.baseParkingApplication);
    }

    private ReminderHelper getReminderHelper() {
      return new ReminderHelper(getReminderScheduler());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private ActiveSessionControllerSubcomponentImpl(ActiveSessionControllerSubcomponentBuilder builder) {}

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
    }

    @Override
    public void inject(ActiveSessionController instance) {
      injectActiveSessionController(instance);
    }

    private ActiveSessionController injectActiveSessionController(ActiveSessionController instance) {
      ActiveSessionControllerMembersInjector.injectViewModel(instance, getActiveSessionViewModel());
      ActiveSessionControllerMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      ActiveSessionControllerMembersInjector.injectReminderHelper(instance, getReminderHelper());
      return instance;
    }
  }

  private final class ActiveSessionControllerSubcomponentBuilder extends ActiveSessionControllerSubcomponent.Builder {
    private ActiveSessionController seedInstance;

    @Override
    public ActiveSessionControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ActiveSessionController.class.getCanonicalName() + " must be set");
      }
      return new ActiveSessionControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActiveSessionController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class CardListControllerSubcomponentImpl implements CardListControllerSubcomponent {
    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private CardListControllerSubcomponentImpl(CardListControllerSubcomponentBuilder builder) {}

    private CardListViewModel getCardListViewModel() {
      return new CardListViewModel(getCardRepository());
    }

    @Override
    public void inject(CardListController instance) {
      injectCardListController(instance);
    }

    private CardListController injectCardListController(CardListController instance) {
      CardListControllerMembersInjector.injectViewModel(instance, getCardListViewModel());
      return instance;
    }
  }

  private final class CardListControllerSubcomponentBuilder extends CardListControllerSubcomponent.Builder {
    private CardListController seedInstance;

    @Override
    public CardListControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CardListController.class.getCanonicalName() + " must be set");
      }
      return new CardListControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CardListController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class AddCardControllerSubcomponentImpl implements AddCardControllerSubcomponent {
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

    private AddCardController injectAddCardController(AddCardController instance) {
      AddCardControllerMembersInjector.injectViewModel(instance, getAddCardViewModel());
      return instance;
    }

    @Override
    public void inject(AddCardController instance) {
      injectAddCardController(instance);
    }
  }

  private final class AddCardControllerSubcomponentBuilder extends AddCardControllerSubcomponent.Builder {
    private AddCardController seedInstance;

    @Override
    public AddCardControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddCardController.class.getCanonicalName() + " must be set");
      }
      return new AddCardControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddCardController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class PaymentMethodControllerSubcomponentImpl implements PaymentMethodControllerSubcomponent {
    private PaymentMethodViewModel getPaymentMethodViewModel() {
      return new PaymentMethodViewModel(getZoneRepository(), getCardRepository(), getWalletRepository());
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

    private PaymentMethodController injectPaymentMethodController(PaymentMethodController instance) {
      PaymentMethodControllerMembersInjector.injectViewModel(instance, getPaymentMethodViewModel());
      PaymentMethodControllerMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(PaymentMethodController instance) {
      injectPaymentMethodController(instance);
    }
  }

  private final class PaymentMethodControllerSubcomponentBuilder extends PaymentMethodControllerSubcomponent.Builder {
    private PaymentMethodController seedInstance;

    @Override
    public PaymentMethodControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PaymentMethodController.class.getCanonicalName() + " must be set");
      }
      return new PaymentMethodControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PaymentMethodController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * getSessionRepository is called three times while building the checkout view model, through the
   * checkout model directly, the quote repository and the intro status, giving three separate
   * instances.
   */
  private final class CheckoutControllerSubcomponentImpl implements CheckoutControllerSubcomponent {
    private IntroPreferences getIntroPreferences() {
      return new IntroPreferences(DaggerCoreComponent.this.sharedPreferencesProvider.get());
    }

    private IntroStatus getIntroStatus() {
      return new IntroStatus(getIntroPreferences(), getSessionRepository(), DaggerCoreComponent.this.getUserRepository(),
        getAppSettingsRepository());
    }

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private CardRepository getCardRepository() {
      return new CardRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.cardDaoProvider.get(), DaggerCoreComponent.this.cardServiceProvider.get(),
        DaggerCoreComponent.this.cardPCIServiceProvider.get(), DaggerCoreComponent.this.queryDaoProvider.get(),
        DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private CheckoutViewModel getCheckoutViewModel() {
      return new CheckoutViewModel(getQuoteRepository(), getCardRepository(), getSessionRepository(),
        getWalletRepository(), DaggerCoreComponent.this.userSettingsProvider.get(), getStartParkingChecker());
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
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

    private UserStatus getUserStatus() {
      return new UserStatus(DaggerCoreComponent.this.getUserRepository());
    }

    private WalletRepository getWalletRepository() {
      return new WalletRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.walletDaoProvider.get(), DaggerCoreComponent.this.walletTransactionDaoProvider.get(),
        DaggerCoreComponent.this.walletServiceProvider.get());
    }

    private CheckoutControllerSubcomponentImpl(CheckoutControllerSubcomponentBuilder builder) {}

    /**
     * The start-parking checker combines user status and intro status, each with its own freshly
     * built repositories.
     */
    private StartParkingChecker getStartParkingChecker() {
      return new StartParkingChecker(getUserStatus(), getIntroStatus());
    }

    private CheckoutController injectCheckoutController(CheckoutController instance) {
      CheckoutControllerMembersInjector.injectViewModel(instance, getCheckoutViewModel());
      CheckoutControllerMembersInjector.injectPriceFormatter(instance,
        DaggerCoreComponent.this.priceFormatterProvider.get());
      CheckoutControllerMembersInjector.injectResourceProvider(instance, getResourceProvider());
      CheckoutControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(CheckoutController instance) {
      injectCheckoutController(instance);
    }
  }

  private final class CheckoutControllerSubcomponentBuilder extends CheckoutControllerSubcomponent.Builder {
    private CheckoutController seedInstance;

    @Override
    public CheckoutControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CheckoutController.class.getCanonicalName() + " must be set");
      }
      return new CheckoutControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CheckoutController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class CountrySelectionControllerSubcomponentImpl implements CountrySelectionControllerSubcomponent {
    private CountrySelectionViewModel getCountrySelectionViewModel() {
      return new CountrySelectionViewModel(getJurisdictionRepository(), getAppSettingsRepository());
    }

    private JurisdictionRepository getJurisdictionRepository() {
      return new JurisdictionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.jurisdictionDaoProvider.get(), DaggerCoreComponent.this.jurisdictionServiceProvider.get());
    }

    private CountrySelectionControllerSubcomponentImpl(CountrySelectionControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private CountrySelectionController injectCountrySelectionController(CountrySelectionController instance) {
      CountrySelectionControllerMembersInjector.injectViewModel(instance, getCountrySelectionViewModel());
      return instance;
    }

    @Override
    public void inject(CountrySelectionController instance) {
      injectCountrySelectionController(instance);
    }
  }

  private final class CountrySelectionControllerSubcomponentBuilder
      extends CountrySelectionControllerSubcomponent.Builder {
    private CountrySelectionController seedInstance;

    @Override
    public CountrySelectionControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CountrySelectionController.class.getCanonicalName() + " must be set");
      }
      return new CountrySelectionControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountrySelectionController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * The splash view model and the AuthClient it receives each build their own
   * TermsAndConditionsRepository.
   */
  private final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {
    private AuthClient getAuthClient() {
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private SplashViewModel getSplashViewModel() {
      // Launch options come from a direct call on CoreModule, not a scoped provider, so each
      // injection obtains them anew.
      return new SplashViewModel(getAppSettingsRepository(), getTermsAndConditionsRepository(),
        CoreModule_ProvideLaunchOptionsFactory.provideLaunchOptions(DaggerCoreComponent.this.coreModule),
        getAuthClient(), DaggerCoreComponent.this.getTokenClient(), DaggerCoreComponent.this.configHelperProvider.get());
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
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    @Override
    public void inject(SplashFragment instance) {
      injectSplashFragment(instance);
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      SplashFragmentMembersInjector.injectViewModel(instance, getSplashViewModel());
      SplashFragmentMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }
  }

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

  private final class LegalControllerSubcomponentImpl implements LegalControllerSubcomponent {
    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
    }

    private LegalViewModel getLegalViewModel() {
      return new LegalViewModel(getAppSettingsRepository(), getTermsAndConditionsRepository(), getResourceProvider());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private LegalControllerSubcomponentImpl(LegalControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private LegalController injectLegalController(LegalController instance) {
      LegalControllerMembersInjector.injectViewModel(instance, getLegalViewModel());
      LegalControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(LegalController instance) {
      injectLegalController(instance);
    }
  }

  private final class LegalControllerSubcomponentBuilder extends LegalControllerSubcomponent.Builder {
    private LegalController seedInstance;

    @Override
    public LegalControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LegalController.class.getCanonicalName() + " must be set");
      }
      return new LegalControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LegalController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class MapControllerSubcomponentImpl implements MapControllerSubcomponent {
    private MapViewModel getMapViewModel() {
      return new MapViewModel(getZoneRepository(), getResourceProvider());
    }

    private ZoneRepository getZoneRepository() {
      return new ZoneRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.zoneDaoProvider.get(), DaggerCoreComponent.this.zoneServiceProvider.get());
    }

    private MapControllerSubcomponentImpl(MapControllerSubcomponentBuilder builder) {}

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
    }

    private MapController injectMapController(MapController instance) {
      MapControllerMembersInjector.injectViewModel(instance, getMapViewModel());
      return instance;
    }

    @Override
    public void inject(MapController instance) {
      injectMapController(instance);
    }
  }

  private final class MapControllerSubcomponentBuilder extends MapControllerSubcomponent.Builder {
    private MapController seedInstance;

    @Override
    public MapControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MapController.class.getCanonicalName() + " must be set");
      }
      return new MapControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MapController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class PreferencesControllerSubcomponentImpl implements PreferencesControllerSubcomponent {
    private PreferencesViewModel getPreferencesViewModel() {
      return new PreferencesViewModel(getUserSettingsRepository(), getAppSettingsRepository());
    }

    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private PreferencesControllerSubcomponentImpl(PreferencesControllerSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private PreferencesController injectPreferencesController(PreferencesController instance) {
      PreferencesControllerMembersInjector.injectViewModel(instance, getPreferencesViewModel());
      return instance;
    }

    @Override
    public void inject(PreferencesController instance) {
      injectPreferencesController(instance);
    }
  }

  private final class PreferencesControllerSubcomponentBuilder extends PreferencesControllerSubcomponent.Builder {
    private PreferencesController seedInstance;

    @Override
    public PreferencesControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PreferencesController.class.getCanonicalName() + " must be set");
      }
      return new PreferencesControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PreferencesController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class SessionDetailsControllerSubcomponentImpl implements SessionDetailsControllerSubcomponent {
    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
    }

    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private SessionDetailsControllerSubcomponentImpl(SessionDetailsControllerSubcomponentBuilder builder) {}

    private SessionDetailsViewModel getSessionDetailsViewModel() {
      return new SessionDetailsViewModel(getSessionRepository(), DaggerCoreComponent.this.getUserRepository(),
        getResourceProvider());
    }

    private SessionDetailsController injectSessionDetailsController(SessionDetailsController instance) {
      SessionDetailsControllerMembersInjector.injectViewModel(instance, getSessionDetailsViewModel());
      SessionDetailsControllerMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(SessionDetailsController instance) {
      injectSessionDetailsController(instance);
    }
  }

  private final class SessionDetailsControllerSubcomponentBuilder extends SessionDetailsControllerSubcomponent.Builder {
    private SessionDetailsController seedInstance;

    @Override
    public SessionDetailsControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SessionDetailsController.class.getCanonicalName() + " must be set");
      }
      return new SessionDetailsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SessionDetailsController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class NotificationSettingsControllerSubcomponentImpl
      implements NotificationSettingsControllerSubcomponent {
    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    private NotificationSettingsControllerSubcomponentImpl(NotificationSettingsControllerSubcomponentBuilder builder) {}

    private NotificationSettingsViewModel getNotificationSettingsViewModel() {
      return new NotificationSettingsViewModel(getUserSettingsRepository());
    }

    private NotificationSettingsController injectNotificationSettingsController(
        NotificationSettingsController instance) {
      NotificationSettingsControllerMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      NotificationSettingsControllerMembersInjector.injectViewModel(instance, getNotificationSettingsViewModel());
      return instance;
    }

    @Override
    public void inject(NotificationSettingsController instance) {
      injectNotificationSettingsController(instance);
    }
  }

  private final class NotificationSettingsControllerSubcomponentBuilder
      extends NotificationSettingsControllerSubcomponent.Builder {
    private NotificationSettingsController seedInstance;

    @Override
    public NotificationSettingsControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationSettingsController.class.getCanonicalName() + " must be set");
      }
      return new NotificationSettingsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationSettingsController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class WalletControllerSubcomponentImpl implements WalletControllerSubcomponent {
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

    private WalletViewModel getWalletViewModel() {
      return new WalletViewModel(getCardRepository(), getWalletRepository());
    }

    @Override
    public void inject(WalletController instance) {
      injectWalletController(instance);
    }

    private WalletController injectWalletController(WalletController instance) {
      WalletControllerMembersInjector.injectViewModel(instance, getWalletViewModel());
      WalletControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }
  }

  private final class WalletControllerSubcomponentBuilder extends WalletControllerSubcomponent.Builder {
    private WalletController seedInstance;

    @Override
    public WalletControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WalletController.class.getCanonicalName() + " must be set");
      }
      return new WalletControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WalletController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class JurisdictionSearchControllerSubcomponentImpl
      implements JurisdictionSearchControllerSubcomponent {
    private JurisdictionSearchViewModel getJurisdictionSearchViewModel() {
      return new JurisdictionSearchViewModel(getJurisdictionRepository());
    }

    private JurisdictionSearchControllerSubcomponentImpl(JurisdictionSearchControllerSubcomponentBuilder builder) {}

    private JurisdictionRepository getJurisdictionRepository() {
      return new JurisdictionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.jurisdictionDaoProvider.get(), DaggerCoreComponent.this.jurisdictionServiceProvider.get());
    }

    private JurisdictionSearchController injectJurisdictionSearchController(JurisdictionSearchController instance) {
      JurisdictionSearchControllerMembersInjector.injectViewModel(instance, getJurisdictionSearchViewModel());
      return instance;
    }

    @Override
    public void inject(JurisdictionSearchController instance) {
      injectJurisdictionSearchController(instance);
    }
  }

  private final class JurisdictionSearchControllerSubcomponentBuilder
      extends JurisdictionSearchControllerSubcomponent.Builder {
    private JurisdictionSearchController seedInstance;

    @Override
    public JurisdictionSearchControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(JurisdictionSearchController.class.getCanonicalName() + " must be set");
      }
      return new JurisdictionSearchControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(JurisdictionSearchController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class AddVehicleControllerSubcomponentImpl implements AddVehicleControllerSubcomponent {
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
      AddVehicleControllerMembersInjector.injectViewModel(instance, getAddVehicleViewModel());
      return instance;
    }
  }

  private final class AddVehicleControllerSubcomponentBuilder extends AddVehicleControllerSubcomponent.Builder {
    private AddVehicleController seedInstance;

    @Override
    public AddVehicleControllerSubcomponent build() {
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

  private final class EditVehicleControllerSubcomponentImpl implements EditVehicleControllerSubcomponent {
    private VehicleRepository getVehicleRepository() {
      return new VehicleRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.vehicleDaoProvider.get(), DaggerCoreComponent.this.vehicleServiceProvider.get(),
        DaggerCoreComponent.this.queryDaoProvider.get(), DaggerCoreComponent.this.parkingDbProvider.get());
    }

    private EditVehicleControllerSubcomponentImpl(EditVehicleControllerSubcomponentBuilder builder) {}

    private EditVehicleViewModel getEditVehicleViewModel() {
      return new EditVehicleViewModel(getVehicleRepository());
    }

    @Override
    public void inject(EditVehicleController instance) {
      injectEditVehicleController(instance);
    }

    private EditVehicleController injectEditVehicleController(EditVehicleController instance) {
      EditVehicleControllerMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      EditVehicleControllerMembersInjector.injectViewModel(instance, getEditVehicleViewModel());
      return instance;
    }
  }

  private final class EditVehicleControllerSubcomponentBuilder extends EditVehicleControllerSubcomponent.Builder {
    private EditVehicleController seedInstance;

    @Override
    public EditVehicleControllerSubcomponent build() {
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

  private final class AboutControllerSubcomponentImpl implements AboutControllerSubcomponent {
    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
    }

    private AboutControllerSubcomponentImpl(AboutControllerSubcomponentBuilder builder) {}

    private AboutViewModel getAboutViewModel() {
      return new AboutViewModel(getAppSettingsRepository(), getResourceProvider());
    }

    @Override
    public void inject(AboutController instance) {
      injectAboutController(instance);
    }

    private AboutController injectAboutController(AboutController instance) {
      AboutControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      AboutControllerMembersInjector.injectViewModel(instance, getAboutViewModel());
      return instance;
    }
  }

  private final class AboutControllerSubcomponentBuilder extends AboutControllerSubcomponent.Builder {
    private AboutController seedInstance;

    @Override
    public AboutControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutController.class.getCanonicalName() + " must be set");
      }
      return new AboutControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class StartParkingControllerSubcomponentImpl implements StartParkingControllerSubcomponent {
    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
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

    private StartParkingViewModel getStartParkingViewModel() {
      // The same getResourceProvider call fills two argument positions; each yields a separate
      // ResourceProvider.
      return new StartParkingViewModel(getZoneRepository(), getVehicleRepository(), getSpaceRepository(),
        getRateRepository(), getQuoteRepository(), getResourceProvider(), getSessionRepository(), getResourceProvider(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getUserRepository());
    }

    private StartParkingController injectStartParkingController(StartParkingController instance) {
      StartParkingControllerMembersInjector.injectViewModel(instance, getStartParkingViewModel());
      StartParkingControllerMembersInjector.injectPriceFormatter(instance,
        DaggerCoreComponent.this.priceFormatterProvider.get());
      StartParkingControllerMembersInjector.injectAppNavigator(instance,
        DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(StartParkingController instance) {
      injectStartParkingController(instance);
    }
  }

  private final class StartParkingControllerSubcomponentBuilder extends StartParkingControllerSubcomponent.Builder {
    private StartParkingController seedInstance;

    @Override
    public StartParkingControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StartParkingController.class.getCanonicalName() + " must be set");
      }
      return new StartParkingControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StartParkingController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class SettingsControllerSubcomponentImpl implements SettingsControllerSubcomponent {
    private SettingsController injectSettingsController(SettingsController instance) {
      SettingsControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      SettingsControllerMembersInjector.injectUserSettingsRepository(instance, getUserSettingsRepository());
      return instance;
    }

    private SettingsControllerSubcomponentImpl(SettingsControllerSubcomponentBuilder builder) {}

    private UserSettingsRepository getUserSettingsRepository() {
      return new UserSettingsRepository(DaggerCoreComponent.this.userSettingsProvider.get());
    }

    @Override
    public void inject(SettingsController instance) {
      injectSettingsController(instance);
    }
  }

  private final class SettingsControllerSubcomponentBuilder extends SettingsControllerSubcomponent.Builder {
    private SettingsController seedInstance;

    @Override
    public SettingsControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsController.class.getCanonicalName() + " must be set");
      }
      return new SettingsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class TermsControllerSubcomponentImpl implements TermsControllerSubcomponent {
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
      TermsControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      TermsControllerMembersInjector.injectViewModel(instance, getTermsViewModel());
      return instance;
    }

    @Override
    public void inject(TermsController instance) {
      injectTermsController(instance);
    }
  }

  private final class TermsControllerSubcomponentBuilder extends TermsControllerSubcomponent.Builder {
    private TermsController seedInstance;

    @Override
    public TermsControllerSubcomponent build() {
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

  private final class EmailControllerSubcomponentImpl implements EmailControllerSubcomponent {
    private EmailViewModel getEmailViewModel() {
      // Login options are read directly from CoreModule on each injection.
      return new EmailViewModel(DaggerCoreComponent.this.coreModule.provideLoginOptions(), getAuthClient());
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
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private EmailController injectEmailController(EmailController instance) {
      EmailControllerMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      EmailControllerMembersInjector.injectViewModel(instance, getEmailViewModel());
      return instance;
    }

    @Override
    public void inject(EmailController instance) {
      injectEmailController(instance);
    }
  }

  private final class EmailControllerSubcomponentBuilder extends EmailControllerSubcomponent.Builder {
    private EmailController seedInstance;

    @Override
    public EmailControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EmailController.class.getCanonicalName() + " must be set");
      }
      return new EmailControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EmailController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class OptionsControllerSubcomponentImpl implements OptionsControllerSubcomponent {
    private OptionsController injectOptionsController(OptionsController instance) {
      OptionsControllerMembersInjector.injectViewModel(instance, getOptionsViewModel());
      OptionsControllerMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    private OptionsControllerSubcomponentImpl(OptionsControllerSubcomponentBuilder builder) {}

    private OptionsViewModel getOptionsViewModel() {
      return new OptionsViewModel(DaggerCoreComponent.this.coreModule.provideLoginOptions());
    }

    @Override
    public void inject(OptionsController instance) {
      injectOptionsController(instance);
    }
  }

  private final class OptionsControllerSubcomponentBuilder extends OptionsControllerSubcomponent.Builder {
    private OptionsController seedInstance;

    @Override
    public OptionsControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OptionsController.class.getCanonicalName() + " must be set");
      }
      return new OptionsControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OptionsController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class PhoneControllerSubcomponentImpl implements PhoneControllerSubcomponent {
    private PhoneController injectPhoneController(PhoneController instance) {
      PhoneControllerMembersInjector.injectViewModel(instance, getPhoneViewModel());
      PhoneControllerMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    private PhoneControllerSubcomponentImpl(PhoneControllerSubcomponentBuilder builder) {}

    private PhoneViewModel getPhoneViewModel() {
      return new PhoneViewModel(DaggerCoreComponent.this.coreModule.provideLoginOptions());
    }

    @Override
    public void inject(PhoneController instance) {
      injectPhoneController(instance);
    }
  }

  private final class PhoneControllerSubcomponentBuilder extends PhoneControllerSubcomponent.Builder {
    private PhoneController seedInstance;

    @Override
    public PhoneControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PhoneController.class.getCanonicalName() + " must be set");
      }
      return new PhoneControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PhoneController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class CodeControllerSubcomponentImpl implements CodeControllerSubcomponent {
    private CodeViewModel getCodeViewModel() {
      return new CodeViewModel(DaggerCoreComponent.this.coreModule.provideLoginOptions(), getAuthClient());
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
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private CodeController injectCodeController(CodeController instance) {
      CodeControllerMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      CodeControllerMembersInjector.injectViewModel(instance, getCodeViewModel());
      return instance;
    }

    @Override
    public void inject(CodeController instance) {
      injectCodeController(instance);
    }
  }

  private final class CodeControllerSubcomponentBuilder extends CodeControllerSubcomponent.Builder {
    private CodeController seedInstance;

    @Override
    public CodeControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CodeController.class.getCanonicalName() + " must be set");
      }
      return new CodeControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CodeController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class WelcomeControllerSubcomponentImpl implements WelcomeControllerSubcomponent {
    private WelcomeViewModel getWelcomeViewModel() {
      // The welcome screen uses welcome options rather than the login options the other auth
      // screens receive.
      return new WelcomeViewModel(DaggerCoreComponent.this.coreModule.provideWelcomeOptions(), getAuthClient());
    }

    private TermsAndConditionsRepository getTermsAndConditionsRepository() {
      return new TermsAndConditionsRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsDaoProvider.get(), DaggerCoreComponent.this.userDaoProvider.get(),
        DaggerCoreComponent.this.termsAndConditionsServiceProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.authServiceProvider.get());
    }

    private WelcomeControllerSubcomponentImpl(WelcomeControllerSubcomponentBuilder builder) {}

    private AuthClient getAuthClient() {
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private WelcomeController injectWelcomeController(WelcomeController instance) {
      WelcomeControllerMembersInjector.injectViewModel(instance, getWelcomeViewModel());
      WelcomeControllerMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(WelcomeController instance) {
      injectWelcomeController(instance);
    }
  }

  private final class WelcomeControllerSubcomponentBuilder extends WelcomeControllerSubcomponent.Builder {
    private WelcomeController seedInstance;

    @Override
    public WelcomeControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WelcomeController.class.getCanonicalName() + " must be set");
      }
      return new WelcomeControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class CreateAccountControllerSubcomponentImpl implements CreateAccountControllerSubcomponent {
    private CreateAccountViewModel getCreateAccountViewModel() {
      return new CreateAccountViewModel(getAuthClient(), DaggerCoreComponent.this.userSettingsProvider.get(),
        getResourceProvider(), new LoginAnalytics());
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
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
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private CreateAccountController injectCreateAccountController(CreateAccountController instance) {
      CreateAccountControllerMembersInjector.injectViewModel(instance, getCreateAccountViewModel());
      CreateAccountControllerMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(CreateAccountController instance) {
      injectCreateAccountController(instance);
    }
  }

  private final class CreateAccountControllerSubcomponentBuilder extends CreateAccountControllerSubcomponent.Builder {
    private CreateAccountController seedInstance;

    @Override
    public CreateAccountControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CreateAccountController.class.getCanonicalName() + " must be set");
      }
      return new CreateAccountControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateAccountController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  private final class SignInControllerSubcomponentImpl implements SignInControllerSubcomponent {
    private SignInViewModel getSignInViewModel() {
      return new SignInViewModel(getAuthClient(), DaggerCoreComponent.this.configHelperProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getResourceProvider(), new LoginAnalytics());
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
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
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
        DaggerCoreComponent.this.authServiceProvider.get(), DaggerCoreComponent.this.getTokenClient(),
        DaggerCoreComponent.this.parkingDbProvider.get(), DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.authorizationEventProvider.get(), DaggerCoreComponent.this.getUserRepository(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getTermsAndConditionsRepository());
    }

    private SignInController injectSignInController(SignInController instance) {
      SignInControllerMembersInjector.injectViewModel(instance, getSignInViewModel());
      SignInControllerMembersInjector.injectOnBoardingNavigator(instance,
        DaggerCoreComponent.this.onBoardingNavigatorProvider.get());
      SignInControllerMembersInjector.injectAppNavigator(instance, DaggerCoreComponent.this.appNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(SignInController instance) {
      injectSignInController(instance);
    }
  }

  private final class SignInControllerSubcomponentBuilder extends SignInControllerSubcomponent.Builder {
    private SignInController seedInstance;

    @Override
    public SignInControllerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignInController.class.getCanonicalName() + " must be set");
      }
      return new SignInControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignInController instance) {
      Preconditions.checkNotNull(instance);
      seedInstance = instance;
    }
  }

  /**
   * Service subcomponent; injected fields are the session and app settings repositories,
   * schedulers and the shared authorization event provider.
   */
  private final class ActiveSessionNotificationServiceSubcomponentImpl
      implements ActiveSessionNotificationServiceSubcomponent {
    private SessionRepository getSessionRepository() {
      return new SessionRepository(DaggerCoreComponent.this.appExecutorsProvider.get(),
        DaggerCoreComponent.this.sessionDaoProvider.get(), DaggerCoreComponent.this.sessionServiceProvider.get());
    }

    private ActiveSessionNotificationServiceSubcomponentImpl(
        ActiveSessionNotificationServiceSubcomponentBuilder builder) {}

    private AppSettingsRepository getAppSettingsRepository() {
      return new AppSettingsRepository(DataModule_ProvideSchedulersFactory.provideSchedulers(
        DaggerCoreComponent.this.dataModule), DaggerCoreComponent.this.getAppSettingsSource());
    }

    private ActiveSessionNotificationService injectActiveSessionNotificationService(
        ActiveSessionNotificationService service) {
      ActiveSessionNotificationService_MembersInjector.injectSessionRepository(service, getSessionRepository());
      ActiveSessionNotificationService_MembersInjector.injectAppSettingsRepository(service, getAppSettingsRepository());
      ActiveSessionNotificationService_MembersInjector.injectSchedulers(service,
        DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule));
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
      extends ActiveSessionNotificationServiceSubcomponent.Builder {
    private ActiveSessionNotificationService seedInstance;

    @Override
    public ActiveSessionNotificationServiceSubcomponent build() {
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

  private final class ControllerActivitySubcomponentImpl implements ControllerActivitySubcomponent {
    /**
     * The capacity 10 equals the number of support fragments put below; every activity
     * subcomponent repeats this same map, so adding a fragment means updating all of them.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AboutFragment.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ParkingSummaryFragment.class,
        DaggerCoreComponent.this.parkingSummaryFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZonePickerFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneListFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneMapFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneResultsFragment.class, DaggerCoreComponent.this.zoneResultsFragmentSubcomponentBuilderProvider);
      mapBuilder.put(IntroFragment.class, DaggerCoreComponent.this.introFragmentSubcomponentBuilderProvider);
      mapBuilder.put(DurationFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(HistoryFragment.class, DaggerCoreComponent.this.historyFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectionFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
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
      // getSupportFragmentInjector is called twice, so the DaggerAppCompatActivity field and the
      // BaseActivity field receive two distinct dispatchers over the same factories.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, getSupportFragmentInjector());
      // The framework fragment injector has an empty map, so framework fragments hosted here
      // cannot be injected.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
        DaggerCoreComponent.this.getFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, getSupportFragmentInjector());
      BaseActivityMembersInjector.injectSharedPreferences(activity,
        DaggerCoreComponent.this.sharedPreferencesProvider.get());
      ControllerActivityMembersInjector.injectAppNavigator(activity, DaggerCoreComponent.this.appNavigatorProvider.get());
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

  private final class PagerActivitySubcomponentImpl implements PagerActivitySubcomponent {
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AboutFragment.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ParkingSummaryFragment.class,
        DaggerCoreComponent.this.parkingSummaryFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZonePickerFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneListFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneMapFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneResultsFragment.class, DaggerCoreComponent.this.zoneResultsFragmentSubcomponentBuilderProvider);
      mapBuilder.put(IntroFragment.class, DaggerCoreComponent.this.introFragmentSubcomponentBuilderProvider);
      mapBuilder.put(DurationFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(HistoryFragment.class, DaggerCoreComponent.this.historyFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectionFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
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
      PagerActivityMembersInjector.injectAppNavigator(activity, DaggerCoreComponent.this.appNavigatorProvider.get());
      PagerActivityMembersInjector.injectViewModel(activity, getPagerViewModel());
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

  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainViewModel getMainViewModel() {
      return new MainViewModel(DaggerCoreComponent.this.getUserRepository(), getTermsAndConditionsRepository(),
        getUserSettingsRepository());
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AboutFragment.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ParkingSummaryFragment.class,
        DaggerCoreComponent.this.parkingSummaryFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZonePickerFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneListFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneMapFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneResultsFragment.class, DaggerCoreComponent.this.zoneResultsFragmentSubcomponentBuilderProvider);
      mapBuilder.put(IntroFragment.class, DaggerCoreComponent.this.introFragmentSubcomponentBuilderProvider);
      mapBuilder.put(DurationFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(HistoryFragment.class, DaggerCoreComponent.this.historyFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectionFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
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
      MainActivityMembersInjector.injectAppNavigator(activity, DaggerCoreComponent.this.appNavigatorProvider.get());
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

  private final class OnBoardingActivitySubcomponentImpl implements OnBoardingActivitySubcomponent {
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AboutFragment.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ParkingSummaryFragment.class,
        DaggerCoreComponent.this.parkingSummaryFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZonePickerFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneListFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneMapFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneResultsFragment.class, DaggerCoreComponent.this.zoneResultsFragmentSubcomponentBuilderProvider);
      mapBuilder.put(IntroFragment.class, DaggerCoreComponent.this.introFragmentSubcomponentBuilderProvider);
      mapBuilder.put(DurationFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(HistoryFragment.class, DaggerCoreComponent.this.historyFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectionFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
      return mapBuilder.build();
    }

    private OnBoardingViewModel getOnBoardingViewModel() {
      return new OnBoardingViewModel(getAuthClient(), DaggerCoreComponent.this.configHelperProvider.get(),
        DaggerCoreComponent.this.userSettingsProvider.get(), getResourceProvider());
    }

    private ResourceProvider getResourceProvider() {
      return new ResourceProvider(DaggerCoreComponent.this.baseParkingApplication);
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
      return new AuthClient(DataModule_ProvideSchedulersFactory.provideSchedulers(DaggerCoreComponent.this.dataModule),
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
      OnBoardingActivityMembersInjector.injectViewModel(activity, getOnBoardingViewModel());
      OnBoardingActivityMembersInjector.injectOnBoardingNavigator(activity,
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

  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AboutFragment.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ParkingSummaryFragment.class,
        DaggerCoreComponent.this.parkingSummaryFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZonePickerFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneListFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneMapFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneResultsFragment.class, DaggerCoreComponent.this.zoneResultsFragmentSubcomponentBuilderProvider);
      mapBuilder.put(IntroFragment.class, DaggerCoreComponent.this.introFragmentSubcomponentBuilderProvider);
      mapBuilder.put(DurationFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(HistoryFragment.class, DaggerCoreComponent.this.historyFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectionFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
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

  private final class BaseActivitySubcomponentImpl implements BaseActivitySubcomponent {
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getFragmentInjectorFactories() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put(AboutFragment.class, DaggerCoreComponent.this.aboutFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ParkingSummaryFragment.class,
        DaggerCoreComponent.this.parkingSummaryFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZonePickerFragment.class, DaggerCoreComponent.this.zonePickerFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneListFragment.class, DaggerCoreComponent.this.zoneListFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneMapFragment.class, DaggerCoreComponent.this.zoneMapFragmentSubcomponentBuilderProvider);
      mapBuilder.put(ZoneResultsFragment.class, DaggerCoreComponent.this.zoneResultsFragmentSubcomponentBuilderProvider);
      mapBuilder.put(IntroFragment.class, DaggerCoreComponent.this.introFragmentSubcomponentBuilderProvider);
      mapBuilder.put(DurationFragment.class, DaggerCoreComponent.this.durationFragmentSubcomponentBuilderProvider);
      mapBuilder.put(HistoryFragment.class, DaggerCoreComponent.this.historyFragmentSubcomponentBuilderProvider);
      mapBuilder.put(CountrySelectionFragment.class,
        DaggerCoreComponent.this.countrySelectionFragmentSubcomponentBuilderProvider);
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
   * Modules left unset are created with their no-arg constructors at build; only the application
   * is required.
   */
  private static final class Builder implements AppInjectorComponent.Builder {
    private ApiModule apiModule;
    private DataModule dataModule;
    private HttpClientModule httpClientModule;
    private UiModule uiModule;
    private CoreModule coreModule;
    private BaseParkingApplication baseParkingApplication;

    @Override
    public Builder application(BaseParkingApplication application) {
      Preconditions.checkNotNull(application);
      baseParkingApplication = application;
      return this;
    }

    @Override
    public AppInjectorComponent build() {
      if (apiModule == null) {
        apiModule = new ApiModule();
      }
      if (dataModule == null) {
        dataModule = new DataModule();
      }
      if (httpClientModule == null) {
        httpClientModule = new HttpClientModule();
      }
      if (uiModule == null) {
        uiModule = new UiModule();
      }
      if (coreModule == null) {
        coreModule = new CoreModule();
      }
      // Checked last, so missing modules are defaulted even when build then throws for a missing
      // application.
      if (baseParkingApplication == null) {
        throw new IllegalStateException(BaseParkingApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreComponent(this);
    }
  }
}
