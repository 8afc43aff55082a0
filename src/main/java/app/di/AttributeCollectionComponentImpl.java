/*
 * Builds the objects that FOXT_AttributeCollectionActivity needs, from a DeviceModule, a
 * GeneralModule and a parent AppComponent. The Builder collects those three and fills in default
 * modules, and build() calls the private constructor, which wires the providers once in
 * initialize(). inject() then pushes a presenter, User, Gson and AppStates into the activity
 * through AttributeCollectionInjector. User and AppStates come from providers wrapped by
 * DoubleCheck, so every inject on one component instance hands out the same two objects, while the
 * presenter is created anew on each call.
 */
package app.di;

import com.beltadex.android.gpstracker.AttributeCollectionInjector;
import com.beltadex.android.gpstracker.FOXT_AttributeCollectionActivity;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import modules.DeviceModelFactory;
import modules.DeviceModule;
import modules.DevicePresenterFactory;
import modules.GeneralAppStatesFactory;
import modules.GeneralModule;
import modules.GeneralUserFactory;
import presenters.DevicePresenter;

public final class AttributeCollectionComponentImpl implements AttributeCollectionComponent {
  private final AppComponent parent;

  /**
   * Cached per component by DoubleCheck: the first get() runs GeneralModule's user factory, and
   * every later call returns that same User.
   */
  private Provider userProvider;

  private Provider appStatesProvider;

  private Provider clientProvider;

  private Provider tokenProvider;

  private Provider sessionProvider;

  private AttributeCollectionComponentImpl(DeviceModule deviceModuleParam,
      GeneralModule generalModuleParam, AppComponent parentParam) {
    this.parent = parentParam;

    initialize(deviceModuleParam, generalModuleParam, parentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final DeviceModule deviceModuleParam,
      final GeneralModule generalModuleParam, final AppComponent parentParam) {
    this.userProvider = DoubleCheck.provider(GeneralUserFactory.create(generalModuleParam));
    this.appStatesProvider = DoubleCheck.provider(GeneralAppStatesFactory.create(generalModuleParam));
    // Not cached: each get() calls parent.deviceApi() again and throws NullPointerException with
    // the message if it returns null. It must be assigned before the next line reads
    // this.clientProvider, or that factory would capture null.
    this.clientProvider = new AttributeClientProvider(parentParam);
    this.tokenProvider = DoubleCheck.provider(DeviceModelFactory.create(deviceModuleParam, this.clientProvider));
    this.sessionProvider = DoubleCheck.provider(DevicePresenterFactory.create(deviceModuleParam, this.tokenProvider));
  }

  private FOXT_AttributeCollectionActivity injectAttributeCollectionActivity(
      FOXT_AttributeCollectionActivity instance) {
    // A new presenter on every inject, built by passing parent.deviceApi() straight in.
    AttributeCollectionInjector.setPresenter(instance, new presenters.AttributeCollectionPresenter(parent.deviceApi()));
    // The raw Provider returns Object, so this cast throws ClassCastException if the factory
    // yields another type.
    AttributeCollectionInjector.setUser(instance, (User) userProvider.get());
    AttributeCollectionInjector.setGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    AttributeCollectionInjector.setStates(instance, (AppStates) appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(FOXT_AttributeCollectionActivity activity) {
    injectAttributeCollectionActivity(activity);
  }

  public static final class Builder {
    private DeviceModule deviceModule;

    private GeneralModule generalModule;

    private AppComponent parent;

    private Builder() {
    }

    public Builder parent(AppComponent parent) {
      // A null argument fails here with NullPointerException instead of falling back to a default
      // module; the other setters behave the same.
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder generalModule(GeneralModule generalModule) {
      this.generalModule = Preconditions.checkNotNull(generalModule);
      return this;
    }

    /**
     * Modules that were never set get a fresh default instance. The parent has no default and is
     * only passed to Preconditions.checkBuilderRequirement with its class.
     */
    public AttributeCollectionComponent build() {
      // The defaults are written into the builder's own fields, so a second build() on the same
      // builder reuses these module instances.
      if(deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if(generalModule == null) {
        this.generalModule = new GeneralModule();
      }
      Preconditions.checkBuilderRequirement(parent, AppComponent.class);
      return new AttributeCollectionComponentImpl(deviceModule, generalModule, parent);
    }
  }

  private static class AttributeClientProvider implements Provider {
    private final AppComponent parent;

    AttributeClientProvider(AppComponent parent) {
      this.parent = parent;
    }

    @Override
    public api.DeviceApi get() {
      return Preconditions.checkNotNull(parent.deviceApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
