/*
 * Serves five screens (profile, report week calendar, splash, user access calendar and vendor
 * profile) from one UserModule, one GeneralModule and a parent AppComponent. initialize() builds
 * DoubleCheck-cached providers for User, AppStates and vendor details. It also builds a chain in
 * which an uncached client provider feeds the user model, which feeds the UserPresenter held in
 * sessionProvider. Each inject overload delegates to a private method that sets fields through
 * that screen's injector class. All five screens share the component's single User, the splash and
 * user access calendar screens also share one UserPresenter, and the account and vendor presenters
 * are created anew on every call.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_ProfileActivity;
import com.beltadex.android.gpstracker.FOXT_ReportWeekCalendarActivity;
import com.beltadex.android.gpstracker.FOXT_SplashActivity;
import com.beltadex.android.gpstracker.FOXT_UserAccessCalendarActivity;
import com.beltadex.android.gpstracker.FOXT_VendorProfileActivity;
import com.beltadex.android.gpstracker.ProfileActivityInjector;
import com.beltadex.android.gpstracker.ReportWeekCalendarActivityInjector;
import com.beltadex.android.gpstracker.SplashActivityInjector;
import com.beltadex.android.gpstracker.UserAccessCalendarActivityInjector;
import com.beltadex.android.gpstracker.VendorProfileActivityInjector;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import modules.GeneralAppStatesFactory;
import modules.GeneralModule;
import modules.GeneralUserFactory;
import modules.GeneralVendorDetailsFactory;
import modules.UserModelFactory;
import modules.UserModule;
import modules.UserPresenterFactory;
import presenters.UserPresenter;

public final class MiscActivitiesComponentImpl implements MiscActivitiesComponent {
  /**
   * Supplies deviceApi(), gson() and picasso() on each inject; nothing obtained from it is cached
   * here.
   */
  private final AppComponent parent;

  private Provider userProvider;

  private Provider appStatesProvider;

  /**
   * Uncached: every get() reads parent.deviceApi() again.
   */
  private Provider clientProvider;

  private Provider userModelProvider;

  /**
   * Holds the UserPresenter; it is cached, so the same presenter goes to both screens that take
   * one.
   */
  private Provider sessionProvider;

  private Provider vendorDetailsProvider;

  private MiscActivitiesComponentImpl(
      UserModule userModuleParam, GeneralModule generalModuleParam, AppComponent parentParam) {
    this.parent = parentParam;

    initialize(userModuleParam, generalModuleParam, parentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final UserModule userModuleParam, final GeneralModule generalModuleParam,
      final AppComponent parentParam) {
    this.userProvider = DoubleCheck.provider(GeneralUserFactory.create(generalModuleParam));
    this.appStatesProvider = DoubleCheck.provider(GeneralAppStatesFactory.create(generalModuleParam));
    // Assigned before the two lines that pass it on, and the model must exist before the presenter
    // factory reads userModelProvider; otherwise those factories would capture null.
    this.clientProvider = new MiscClientProvider(parentParam);
    this.userModelProvider = DoubleCheck.provider(UserModelFactory.create(userModuleParam, this.clientProvider));
    this.sessionProvider = DoubleCheck.provider(UserPresenterFactory.create(userModuleParam, this.userModelProvider));
    // Independent of the chain above; only GeneralModule feeds it.
    this.vendorDetailsProvider = DoubleCheck.provider(GeneralVendorDetailsFactory.create(generalModuleParam));
  }

  private FOXT_ProfileActivity injectProfileActivity(FOXT_ProfileActivity instance) {
    // A new AccountPresenter on every inject, built from parent.deviceApi().
    ProfileActivityInjector.setAccountService(instance, new presenter.AccountPresenter(parent.deviceApi()));
    ProfileActivityInjector.setUser(instance, (User) userProvider.get());
    ProfileActivityInjector.setAppStates(instance, (AppStates) appStatesProvider.get());
    ProfileActivityInjector.setGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    // The same Picasso source as the other screens, set here through setImageLoader.
    ProfileActivityInjector.setImageLoader(instance,
        Preconditions.checkNotNull(parent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FOXT_ReportWeekCalendarActivity injectReportWeekCalendarActivity(
      FOXT_ReportWeekCalendarActivity instance) {
    // This screen receives only the User and Gson, with no AppStates or presenter.
    ReportWeekCalendarActivityInjector.setUser(instance, (User) userProvider.get());
    ReportWeekCalendarActivityInjector.setGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FOXT_SplashActivity injectSplashActivity(FOXT_SplashActivity instance) {
    // Whichever screen first calls sessionProvider.get() builds the presenter; if the user access
    // calendar is injected first on the same component, this returns that same presenter.
    SplashActivityInjector.injectPresenter(instance, (UserPresenter) sessionProvider.get());
    SplashActivityInjector.injectUser(instance, (User) userProvider.get());
    SplashActivityInjector.injectAppStates(instance, (AppStates) appStatesProvider.get());
    SplashActivityInjector.injectGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    // A null Picasso throws NullPointerException after the presenter, User, AppStates and Gson are
    // already set, so the vendor details stay unset.
    SplashActivityInjector.injectPicasso(instance,
        Preconditions.checkNotNull(parent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.injectVendorDetails(instance, (VendorPublicDetails) vendorDetailsProvider.get());
    return instance;
  }

  private FOXT_UserAccessCalendarActivity injectUserAccessCalendarActivity(
      FOXT_UserAccessCalendarActivity instance) {
    UserAccessCalendarActivityInjector.injectCalendarPresenter(instance, (UserPresenter) sessionProvider.get());
    UserAccessCalendarActivityInjector.injectUser(instance, (User) userProvider.get());
    UserAccessCalendarActivityInjector.injectAppStates(instance, (AppStates) appStatesProvider.get());
    UserAccessCalendarActivityInjector.injectGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FOXT_VendorProfileActivity injectVendorProfileActivity(
      FOXT_VendorProfileActivity instance) {
    // Like the account presenter, built new on every call rather than cached.
    VendorProfileActivityInjector.injectVendorPresenter(instance, new presenter.VendorPresenter(parent.deviceApi()));
    VendorProfileActivityInjector.injectUser(instance, (User) userProvider.get());
    VendorProfileActivityInjector.injectAppStates(instance, (AppStates) appStatesProvider.get());
    VendorProfileActivityInjector.injectGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    VendorProfileActivityInjector.injectPicasso(instance,
        Preconditions.checkNotNull(parent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The five overloads are chosen by the argument's static type; their declaration order has no
   * effect.
   */
  @Override
  public void inject(FOXT_UserAccessCalendarActivity activity) {
    injectUserAccessCalendarActivity(activity);
  }

  @Override
  public void inject(FOXT_ProfileActivity activity) {
    injectProfileActivity(activity);
  }

  @Override
  public void inject(FOXT_ReportWeekCalendarActivity activity) {
    injectReportWeekCalendarActivity(activity);
  }

  @Override
  public void inject(FOXT_SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(FOXT_VendorProfileActivity activity) {
    injectVendorProfileActivity(activity);
  }

  public static final class Builder {
    private UserModule userModule;

    private GeneralModule generalModule;

    private AppComponent parent;

    private Builder() {
    }

    public Builder parent(AppComponent parent) {
      // A null argument throws NullPointerException at once, as it does in the other setters.
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder generalModule(GeneralModule generalModule) {
      this.generalModule = Preconditions.checkNotNull(generalModule);
      return this;
    }

    public MiscActivitiesComponent build() {
      // Defaults are stored in the builder, so repeated build() calls share module instances but
      // not provider caches; a missing parent throws IllegalStateException on the
      // checkBuilderRequirement line.
      if(userModule == null) {
        this.userModule = new UserModule();
      }
      if(generalModule == null) {
        this.generalModule = new GeneralModule();
      }
      Preconditions.checkBuilderRequirement(parent, AppComponent.class);
      return new MiscActivitiesComponentImpl(userModule, generalModule, parent);
    }
  }

  /**
   * Resolves the device API on each get() and throws NullPointerException with the message if the
   * parent returns null.
   */
  private static class MiscClientProvider implements Provider {
    private final AppComponent parent;

    MiscClientProvider(AppComponent parent) {
      this.parent = parent;
    }

    @Override
    public api.DeviceApi get() {
      return Preconditions.checkNotNull(parent.deviceApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
