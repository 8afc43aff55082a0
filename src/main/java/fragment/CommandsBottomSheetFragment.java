/*
 * A list sheet typed to Command. setCommands fills the rows and sets a fixed title. The selection
 * listener passes straight to the base sheet, which calls labelOf for each row's text.
 */
package fragment;

import com.beltadex.android.gpstracker.mvp.model.Command;

import java.util.List;

import sheets.ListSheet;

/**
 * The commands a device accepts, one row each; tapping a row reports the command to send.
 */
public class CommandsBottomSheetFragment extends ListSheet<Command> {

    public static CommandsBottomSheetFragment newInstance() {
        return new CommandsBottomSheetFragment();
    }

    public void setCommands(List<Command> commands) {
        setItems(commands);
        setTitle("Send Command");
    }

    public void setOnCommandSelectedListener(OnItemSelectedListener<Command> listener) {
        setOnItemSelectedListener(listener);
    }

    /** The description, or the command type when there is none. */
    @Override
    protected String labelOf(Command command) {
        String description = command.getDescription();
        // An empty description counts as none, so a row is blank only when the type is empty too.
        return description == null || description.isEmpty() ? command.getType() : description;
    }
}
