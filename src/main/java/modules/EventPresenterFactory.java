/*
 * Each get() builds a fresh EventPresenter, never reusing one. The module passed to create is
 * dropped, and the raw provider result is cast to DeviceApi every time.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.EventPresenter;

/**
 * Makes a new EventPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class EventPresenterFactory implements Provider<EventPresenter> {
    private final Provider modelProvider;

    private EventPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static EventPresenterFactory create(EventModule module, Provider modelProvider) {
        return new EventPresenterFactory(modelProvider);
    }

    @Override
    public EventPresenter get() {
        return new EventPresenter((DeviceApi) modelProvider.get());
    }
}
