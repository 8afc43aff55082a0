package modules;

import api.DeviceApi;
import presenters.UserGroupPresenter;

/**
 * Makes a new UserGroupPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class UserGroupPresenterFactory implements yc.a_2<UserGroupPresenter> {
    private final yc.a_2 modelProvider;

    private UserGroupPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static UserGroupPresenterFactory create(UserGroupModule module, yc.a_2 modelProvider) {
        return new UserGroupPresenterFactory(modelProvider);
    }

    @Override
    public UserGroupPresenter get() {
        return new UserGroupPresenter((DeviceApi) modelProvider.get());
    }
}
