package modules;

import api.DeviceApi;
import presenters.EventPresenter;

/**
 * Makes a new EventPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class EventPresenterFactory implements yc.a_2<EventPresenter> {
    private final yc.a_2 modelProvider;

    private EventPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static EventPresenterFactory create(EventModule module, yc.a_2 modelProvider) {
        return new EventPresenterFactory(modelProvider);
    }

    @Override
    public EventPresenter get() {
        return new EventPresenter((DeviceApi) modelProvider.get());
    }
}
