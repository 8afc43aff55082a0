/*
 * Supplies the dependencies of two screens, FOXT_DashboardActivity and
 * FOXT_NestedUserDashboardActivity, from nine modules and a parent AppComponent. The Builder
 * gathers the modules, defaulting any left unset, plus the required parent. The constructor hands
 * them to initialize(), which builds a chain of DoubleCheck-cached providers: a shared
 * clientProvider feeds each model factory, and each model provider feeds its presenter factory.
 * The two inject overloads then fill their activity through its injector class, mixing those
 * cached objects with presenters constructed fresh from parent.deviceApi() on every call. Because
 * the caches live in the component, both activities injected by one instance receive the same
 * User, AppStates and CommandPinConfig.
 */
package app.di;

import com.beltadex.android.gpstracker.DashboardActivityInjector;
import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_NestedUserDashboardActivity;
import com.beltadex.android.gpstracker.NestedUserDashboardActivityInjector;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import modules.AlertModelFactory;
import modules.AlertModule;
import modules.AlertPresenterFactory;
import modules.DriverModelFactory;
import modules.DriverModule;
import modules.DriverPresenterFactory;
import modules.EventModelFactory;
import modules.EventModule;
import modules.EventPresenterFactory;
import modules.ExpiryModelFactory;
import modules.ExpiryModule;
import modules.ExpiryPresenterFactory;
import modules.GeneralAppStatesFactory;
import modules.GeneralCommandPinConfigFactory;
import modules.GeneralFcmTokenDataFactory;
import modules.GeneralModule;
import modules.GeneralUserFactory;
import modules.GeneralVendorDetailsFactory;
import modules.PositionModelFactory;
import modules.PositionModule;
import modules.PositionPresenterFactory;
import modules.ReportModelFactory;
import modules.ReportModule;
import modules.ReportPresenterFactory;
import modules.UserGroupModelFactory;
import modules.UserGroupModule;
import modules.UserGroupPresenterFactory;
import modules.UserModelFactory;
import modules.UserModule;
import modules.UserPresenterFactory;
import presenters.AlertPresenter;
import presenters.DriverPresenter;
import presenters.EventPresenter;
import presenters.ExpiryPresenter;
import presenters.PositionPresenter;
import presenters.ReportPresenter;
import presenters.UserGroupPresenter;
import presenters.UserPresenter;

public final class DashboardComponentImpl implements DashboardComponent {
  /**
   * Kept for the per-inject calls to deviceApi(), gson() and picasso(); their results are not
   * cached here, so each inject asks the parent again.
   */
  private final AppComponent parent;

  /**
   * DoubleCheck-wrapped like every provider here except clientProvider: the first get() runs the
   * module factory, and all later gets, from either inject method, return that same object.
   */
  private Provider userProvider;

  private Provider vendorDetailsProvider;

  private Provider appStatesProvider;

  private Provider commandPinConfigProvider;

  /**
   * The one uncached provider; initialize() hands it to every model factory.
   */
  private Provider clientProvider;

  private Provider userGroupModelProvider;

  private Provider userGroupPresenterProvider;

  private Provider expiryModelProvider;

  private Provider expiryPresenterProvider;

  private Provider reportModelProvider;

  private Provider reportPresenterProvider;

  private Provider userModelProvider;

  private Provider userPresenterProvider;

  private Provider positionModelProvider;

  private Provider positionPresenterProvider;

  private Provider fcmTokenDataProvider;

  private Provider eventModelProvider;

  private Provider eventPresenterProvider;

  private Provider alertModelProvider;

  private Provider alertPresenterProvider;

  private Provider driverModelProvider;

  private Provider driverPresenterProvider;

  /**
   * The parameter order here differs from the Builder's field order; build() passes its arguments
   * in this signature's order.
   */
  private DashboardComponentImpl(UserGroupModule userGroupModuleParam,
      GeneralModule generalModuleParam, ExpiryModule expiryModuleParam, ReportModule reportModuleParam, EventModule eventModuleParam,
      AlertModule alertModuleParam, DriverModule driverModuleParam, PositionModule positionModuleParam,
      UserModule userModuleParam, AppComponent parentParam) {
    this.parent = parentParam;

    initialize(userGroupModuleParam, generalModuleParam, expiryModuleParam, reportModuleParam, eventModuleParam, alertModuleParam, driverModuleParam, positionModuleParam, userModuleParam, parentParam);

  }

  /**
   * Returns a new empty Builder on each call, so nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final UserGroupModule userGroupModuleParam,
      final GeneralModule generalModuleParam, final ExpiryModule expiryModuleParam,
      final ReportModule reportModuleParam, final EventModule eventModuleParam,
      final AlertModule alertModuleParam, final DriverModule driverModuleParam,
      final PositionModule positionModuleParam, final UserModule userModuleParam, final AppComponent parentParam) {
    // User, vendor details, app states and command pin config depend only on GeneralModule and on
    // no other provider here, so their place in this sequence does not matter.
    this.userProvider = DoubleCheck.provider(GeneralUserFactory.create(generalModuleParam));
    this.vendorDetailsProvider = DoubleCheck.provider(GeneralVendorDetailsFactory.create(generalModuleParam));
    this.appStatesProvider = DoubleCheck.provider(GeneralAppStatesFactory.create(generalModuleParam));
    this.commandPinConfigProvider = DoubleCheck.provider(GeneralCommandPinConfigFactory.create(generalModuleParam));
    // Must be assigned before any model factory below reads this.clientProvider; a factory created
    // earlier would capture null.
    this.clientProvider = new DashboardClientProvider(parentParam);
    // Each model provider is assigned on the line before the presenter provider that reads it, for
    // the same reason: a presenter factory built first would hold null in place of its model.
    this.userGroupModelProvider = DoubleCheck.provider(UserGroupModelFactory.create(userGroupModuleParam, this.clientProvider));
    this.userGroupPresenterProvider = DoubleCheck.provider(UserGroupPresenterFactory.create(userGroupModuleParam, this.userGroupModelProvider));
    this.expiryModelProvider = DoubleCheck.provider(ExpiryModelFactory.create(expiryModuleParam, this.clientProvider));
    this.expiryPresenterProvider = DoubleCheck.provider(ExpiryPresenterFactory.create(expiryModuleParam, this.expiryModelProvider));
    // The first reportPresenterProvider.get() runs ReportPresenterFactory with reportModelProvider
    // as its input; later get() calls return the cached presenter without running the factory
    // again.
    this.reportModelProvider = DoubleCheck.provider(ReportModelFactory.create(reportModuleParam, this.clientProvider));
    this.reportPresenterProvider = DoubleCheck.provider(ReportPresenterFactory.create(reportModuleParam, this.reportModelProvider));
    this.userModelProvider = DoubleCheck.provider(UserModelFactory.create(userModuleParam, this.clientProvider));
    this.userPresenterProvider = DoubleCheck.provider(UserPresenterFactory.create(userModuleParam, this.userModelProvider));
    this.positionModelProvider = DoubleCheck.provider(PositionModelFactory.create(positionModuleParam, this.clientProvider));
    this.positionPresenterProvider = DoubleCheck.provider(PositionPresenterFactory.create(positionModuleParam, this.positionModelProvider));
    // Depends only on GeneralModule, like the providers at the top; it supplies the FcmTokenData
    // the dashboard injector receives.
    this.fcmTokenDataProvider = DoubleCheck.provider(GeneralFcmTokenDataFactory.create(generalModuleParam));
    this.eventModelProvider = DoubleCheck.provider(EventModelFactory.create(eventModuleParam, this.clientProvider));
    this.eventPresenterProvider = DoubleCheck.provider(EventPresenterFactory.create(eventModuleParam, this.eventModelProvider));
    this.alertModelProvider = DoubleCheck.provider(AlertModelFactory.create(alertModuleParam, this.clientProvider));
    this.alertPresenterProvider = DoubleCheck.provider(AlertPresenterFactory.create(alertModuleParam, this.alertModelProvider));
    this.driverModelProvider = DoubleCheck.provider(DriverModelFactory.create(driverModuleParam, this.clientProvider));
    this.driverPresenterProvider = DoubleCheck.provider(DriverPresenterFactory.create(driverModuleParam, this.driverModelProvider));
  }

  /**
   * Fills FOXT_DashboardActivity through DashboardActivityInjector. Five presenters (Dashboard,
   * Points, Device, Fcm, Vendor) are built new on each call by passing parent.deviceApi() straight
   * in. The Report, User and Alert presenters and the User, vendor details, pin config, app states
   * and FCM token data are the component's cached instances. Casting the raw Provider results
   * throws ClassCastException if a factory yields another type.
   */
  private FOXT_DashboardActivity injectDashboardActivity(FOXT_DashboardActivity instance) {
    DashboardActivityInjector.injectDashboardPresenter(instance, new presenters.DashboardPresenter(parent.deviceApi()));
    DashboardActivityInjector.injectPointsPresenter(instance, new presenters.PointsPresenter(parent.deviceApi()));
    DashboardActivityInjector.injectReportPresenter(instance, (ReportPresenter) reportPresenterProvider.get());
    DashboardActivityInjector.injectUserPresenter(instance, (UserPresenter) userPresenterProvider.get());
    DashboardActivityInjector.injectDevicePresenter(instance, new presenters.DevicePresenter(parent.deviceApi()));
    DashboardActivityInjector.injectUser(instance, (User) userProvider.get());
    DashboardActivityInjector.injectVendorPublicDetails(instance, (VendorPublicDetails) vendorDetailsProvider.get());
    DashboardActivityInjector.injectCommandPinConfig(instance, (CommandPinConfig) commandPinConfigProvider.get());
    // checkNotNull throws NullPointerException with this message if the parent returns a null
    // Gson, which stops injection before the remaining fields are set; the fields already set
    // above stay set.
    DashboardActivityInjector.injectGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    DashboardActivityInjector.injectPicasso(instance,
        Preconditions.checkNotNull(parent.picasso(), "Cannot return null from a non-@Nullable component method"));
    DashboardActivityInjector.injectAppStates(instance, (AppStates) appStatesProvider.get());
    // The FcmTokenData is cached per component, while the FcmPresenter on the next line is new
    // each time.
    DashboardActivityInjector.injectFcmTokenData(instance, (FcmTokenData) fcmTokenDataProvider.get());
    DashboardActivityInjector.injectFcmPresenter(instance, new presenters.FcmPresenter(parent.deviceApi()));
    DashboardActivityInjector.injectAlertPresenter(instance, (AlertPresenter) alertPresenterProvider.get());
    DashboardActivityInjector.injectVendorPresenter(instance, new presenters.VendorPresenter(parent.deviceApi()));
    return instance;
  }

  /**
   * Fills FOXT_NestedUserDashboardActivity. All six presenters here are created new on each call,
   * so none is shared with the dashboard activity, even on the same component; only User,
   * CommandPinConfig and AppStates are shared.
   */
  private FOXT_NestedUserDashboardActivity injectNestedUserDashboardActivity(
      FOXT_NestedUserDashboardActivity instance) {
    NestedUserDashboardActivityInjector.injectUserDevicesPresenter(instance, new presenters.DashboardPresenter(parent.deviceApi()));
    NestedUserDashboardActivityInjector.injectStatePresenter(instance, new presenters.StatePresenter(parent.deviceApi()));
    NestedUserDashboardActivityInjector.injectDevicePresenter(instance, new presenters.DevicePresenter(parent.deviceApi()));
    NestedUserDashboardActivityInjector.injectUser(instance, (User) userProvider.get());
    // This is a second get() on the same DoubleCheck provider, so pendingUser is the very User
    // object passed to injectUser on the line above, and a change made through one field shows
    // through the other.
    instance.pendingUser = (User) userProvider.get();
    NestedUserDashboardActivityInjector.injectCommandPinConfig(instance, (CommandPinConfig) commandPinConfigProvider.get());
    NestedUserDashboardActivityInjector.injectGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    NestedUserDashboardActivityInjector.injectPicasso(instance,
        Preconditions.checkNotNull(parent.picasso(), "Cannot return null from a non-@Nullable component method"));
    NestedUserDashboardActivityInjector.injectAppStates(instance, (AppStates) appStatesProvider.get());
    NestedUserDashboardActivityInjector.injectDeviceListPresenter(instance, new presenters.DeviceListPresenter(parent.deviceApi()));
    NestedUserDashboardActivityInjector.injectSharePresenter(instance, new presenters.SharePresenter(parent.deviceApi()));
    NestedUserDashboardActivityInjector.injectVendorPresenter(instance, new presenters.VendorPresenter(parent.deviceApi()));
    return instance;
  }

  /**
   * Each overload only delegates; the private method returns the instance, and that result is
   * dropped here.
   */
  @Override
  public void inject(FOXT_DashboardActivity activity) {
    injectDashboardActivity(activity);
  }

  @Override
  public void inject(FOXT_NestedUserDashboardActivity activity) {
    injectNestedUserDashboardActivity(activity);
  }

  /**
   * Holds the modules until build(); setters can be called in any order and more than once, and
   * the last value wins.
   */
  public static final class Builder {
    private UserGroupModule userGroupModule;

    private GeneralModule generalModule;

    private ExpiryModule expiryModule;

    private ReportModule reportModule;

    private EventModule eventModule;

    private AlertModule alertModule;

    private DriverModule driverModule;

    private PositionModule positionModule;

    private UserModule userModule;

    private AppComponent parent;

    private Builder() {
    }

    public Builder parent(AppComponent parent) {
      // checkNotNull throws NullPointerException on null, so a null parent fails here, earlier
      // than the requirement check in build().
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public Builder userGroupModule(UserGroupModule userGroupModule) {
      this.userGroupModule = Preconditions.checkNotNull(userGroupModule);
      return this;
    }

    public Builder generalModule(GeneralModule generalModule) {
      this.generalModule = Preconditions.checkNotNull(generalModule);
      return this;
    }

    public Builder expiryModule(ExpiryModule expiryModule) {
      this.expiryModule = Preconditions.checkNotNull(expiryModule);
      return this;
    }

    public Builder reportModule(ReportModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder alertModule(AlertModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    public Builder driverModule(DriverModule driverModule) {
      this.driverModule = Preconditions.checkNotNull(driverModule);
      return this;
    }

    public Builder positionModule(PositionModule positionModule) {
      this.positionModule = Preconditions.checkNotNull(positionModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * The parent under the name the nested user dashboard uses.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      // Delegates to parent(), so it has the same null check, and it overwrites any parent set
      // earlier, just as a later parent() call overwrites it.
      return parent(applicationComponent);
    }

    /**
     * The nested user dashboard's modules from here on are not used by this component; only checked.
     */
    public Builder vendorModule(modules.VendorModule vendorModule) {
      Preconditions.checkNotNull(vendorModule);
      return this;
    }

    public Builder deviceModule(modules.DeviceModule deviceModule) {
      Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder deviceListModule(modules.DeviceListModule deviceListModule) {
      Preconditions.checkNotNull(deviceListModule);
      return this;
    }

    public Builder deviceStateModule(modules.DeviceStateModule deviceStateModule) {
      Preconditions.checkNotNull(deviceStateModule);
      return this;
    }

    public Builder shareModule(modules.ShareModule shareModule) {
      Preconditions.checkNotNull(shareModule);
      return this;
    }

    public Builder dashboardModule(modules.DashboardModule dashboardModule) {
      Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    public Builder commandModule(modules.CommandModule commandModule) {
      Preconditions.checkNotNull(commandModule);
      return this;
    }

    public Builder configModule(modules.ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    /**
     * All nine modules fall back to a new default instance when unset. The parent does not, and it
     * is handed to Preconditions.checkBuilderRequirement with its class before construction.
     */
    public DashboardComponent build() {
      // build() stores each default in the builder's own field, so calling build() twice on one
      // builder gives two components that share these module instances, although each component
      // has its own provider caches.
      if(userGroupModule == null) {
        this.userGroupModule = new UserGroupModule();
      }
      if(generalModule == null) {
        this.generalModule = new GeneralModule();
      }
      if(expiryModule == null) {
        this.expiryModule = new ExpiryModule();
      }
      if(reportModule == null) {
        this.reportModule = new ReportModule();
      }
      if(eventModule == null) {
        this.eventModule = new EventModule();
      }
      if(alertModule == null) {
        this.alertModule = new AlertModule();
      }
      if(driverModule == null) {
        this.driverModule = new DriverModule();
      }
      if(positionModule == null) {
        this.positionModule = new PositionModule();
      }
      if(userModule == null) {
        this.userModule = new UserModule();
      }
      // Runs after the defaults, so an unset parent fails with IllegalStateException only once the
      // module fields have already been filled.
      Preconditions.checkBuilderRequirement(parent, AppComponent.class);
      return new DashboardComponentImpl(userGroupModule, generalModule, expiryModule, reportModule, eventModule, alertModule, driverModule, positionModule, userModule, parent);
    }
  }

  /**
   * Resolves the device API from the parent on every get(), without caching, and turns a null
   * result into a NullPointerException carrying the given message.
   */
  private static class DashboardClientProvider implements Provider {
    private final AppComponent parent;

    DashboardClientProvider(AppComponent parent) {
      this.parent = parent;
    }

    @Override
    public api.DeviceApi get() {
      return Preconditions.checkNotNull(parent.deviceApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
