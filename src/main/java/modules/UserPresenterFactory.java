package modules;

import api.DeviceApi;
import presenters.UserPresenter;

/**
 * Makes a new UserPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class UserPresenterFactory implements yc.a_2<UserPresenter> {
    private final yc.a_2 modelProvider;

    private UserPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static UserPresenterFactory create(UserModule module, yc.a_2 modelProvider) {
        return new UserPresenterFactory(modelProvider);
    }

    @Override
    public UserPresenter get() {
        return new UserPresenter((DeviceApi) modelProvider.get());
    }
}
