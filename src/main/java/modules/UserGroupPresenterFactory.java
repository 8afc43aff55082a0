/*
 * Builds a new UserGroupPresenter on every get from the wrapped raw provider's result, cast to
 * DeviceApi; create ignores its module argument, so only the provider matters.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.UserGroupPresenter;

/**
 * Makes a new UserGroupPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class UserGroupPresenterFactory implements Provider<UserGroupPresenter> {
    /**
     * Raw type, so a value that is not a DeviceApi fails only at the cast in get.
     */
    private final Provider modelProvider;

    private UserGroupPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static UserGroupPresenterFactory create(UserGroupModule module, Provider modelProvider) {
        return new UserGroupPresenterFactory(modelProvider);
    }

    @Override
    public UserGroupPresenter get() {
        return new UserGroupPresenter((DeviceApi) modelProvider.get());
    }
}
