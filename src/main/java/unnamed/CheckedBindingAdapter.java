package unnamed;

import android.widget.CheckBox;

/**
 * Binding adapter: a change of the box's checked state runs the command with the new state.
 */
public class CheckedBindingAdapter {
    public static void setCheckedChanged(CheckBox checkBox, BindingCommand<Boolean> bindingCommand) {
        checkBox.setOnCheckedChangeListener(bindingCommand == null ? null
                : (buttonView, isChecked) -> bindingCommand.execute(isChecked));
    }
}
