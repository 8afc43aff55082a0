/*
 * Holds nothing. Each get() asks the static store afresh, so a changed configuration shows on the
 * next call, and the module passed to create is discarded.
 */
package modules;

import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import javax.inject.Provider;

/**
 * The command PIN configuration, as ReportsConfigStore keeps it.
 */
public final class GeneralCommandPinConfigFactory implements Provider<CommandPinConfig> {
    private GeneralCommandPinConfigFactory() {
    }

    public static GeneralCommandPinConfigFactory create(GeneralModule module) {
        return new GeneralCommandPinConfigFactory();
    }

    @Override
    public CommandPinConfig get() {
        return ReportsConfigStore.getCommandPinConfig();
    }
}
