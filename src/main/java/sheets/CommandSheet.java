/*
 * Adds only a factory to CommandsBottomSheetFragment; newInstance returns a plain instance with no
 * arguments set.
 */
package sheets;

import fragment.CommandsBottomSheetFragment;

/**
 * The device map's command list: the same sheet as CommandsBottomSheetFragment.
 */
public class CommandSheet extends CommandsBottomSheetFragment {

    public static CommandSheet newInstance() {
        return new CommandSheet();
    }
}
