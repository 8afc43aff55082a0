/*
 * Injects FOXT_GroupSelectActivity with a User, AppStates and the parent's Gson. The Builder
 * defaults GeneralModule and requires the parent. initialize() wraps the two GeneralModule
 * factories in DoubleCheck, so repeated inject calls on one component hand out the same User and
 * AppStates, while Gson is fetched from the parent each time.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_GroupSelectActivity;
import com.beltadex.android.gpstracker.GroupSelectActivityInjector;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import modules.GeneralAppStatesFactory;
import modules.GeneralModule;
import modules.GeneralUserFactory;

public final class GroupSelectComponentImpl implements GroupSelectComponent {
  /**
   * Used only for gson(); this component never asks the parent for the device API.
   */
  private final AppComponent parent;

  private Provider userProvider;

  private Provider appStatesProvider;

  private GroupSelectComponentImpl(GeneralModule generalModuleParam,
      AppComponent parentParam) {
    this.parent = parentParam;

    initialize(generalModuleParam, parentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final GeneralModule generalModuleParam, final AppComponent parentParam) {
    this.userProvider = DoubleCheck.provider(GeneralUserFactory.create(generalModuleParam));
    this.appStatesProvider = DoubleCheck.provider(GeneralAppStatesFactory.create(generalModuleParam));
  }

  private FOXT_GroupSelectActivity injectGroupSelectActivity(FOXT_GroupSelectActivity instance) {
    GroupSelectActivityInjector.injectUser(instance, (User) userProvider.get());
    GroupSelectActivityInjector.injectAppStates(instance, (AppStates) appStatesProvider.get());
    // A null Gson from the parent throws NullPointerException after User and AppStates are already
    // set on the activity.
    GroupSelectActivityInjector.injectGson(instance,
        Preconditions.checkNotNull(parent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(FOXT_GroupSelectActivity activity) {
    injectGroupSelectActivity(activity);
  }

  public static final class Builder {
    private GeneralModule generalModule;

    private AppComponent parent;

    private Builder() {
    }

    public Builder parent(AppComponent parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public Builder generalModule(GeneralModule generalModule) {
      this.generalModule = Preconditions.checkNotNull(generalModule);
      return this;
    }

    public GroupSelectComponent build() {
      // The default is written into the builder, so a second build() reuses it; the parent has no
      // default, and checkBuilderRequirement throws IllegalStateException when it was never set.
      if(generalModule == null) {
        this.generalModule = new GeneralModule();
      }
      Preconditions.checkBuilderRequirement(parent, AppComponent.class);
      return new GroupSelectComponentImpl(generalModule, parent);
    }
  }
}
