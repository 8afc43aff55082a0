/*
 * Builds a new UserPresenter on every get from the wrapped raw provider's result, cast to
 * DeviceApi; create ignores its module argument.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.UserPresenter;

/**
 * Makes a new UserPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class UserPresenterFactory implements Provider<UserPresenter> {
    /**
     * Raw type, so a value that is not a DeviceApi fails only at the cast in get.
     */
    private final Provider modelProvider;

    private UserPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static UserPresenterFactory create(UserModule module, Provider modelProvider) {
        return new UserPresenterFactory(modelProvider);
    }

    @Override
    public UserPresenter get() {
        return new UserPresenter((DeviceApi) modelProvider.get());
    }
}
