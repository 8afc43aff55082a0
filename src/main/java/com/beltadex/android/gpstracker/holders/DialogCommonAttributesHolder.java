/*
 * Holds one attribute dialog's views and switches which value editor is visible. Each show method
 * first clears editedParser, then fills its editor, then sets editedParser, so filling the editor
 * writes nothing back into the attribute. After that, every keystroke or tick is parsed and stored
 * into that attribute at once. The drop-down case leaves editedParser null, so the text box and
 * check box stop writing anywhere. Callers use the returned ViewPair plus the exposed spinners and
 * save button.
 */
package com.beltadex.android.gpstracker.holders;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.AttributeParser;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ViewPair;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.beltadex.beltadex.gpstracker.R;

/**
 * The views of foxt_dialog_common_attributes_selection: the attribute picker and one value editor
 * at a time (text input, check box or option spinner). The input and the check box write their
 * value straight into the attribute being edited.
 */
public class DialogCommonAttributesHolder {
    private final TextView titleView;
    private final MaterialSpinner attributeSpinner;
    private final MaterialSpinner valueSpinner;
    private final EditText valueInput;
    private final CheckBox valueCheckBox;
    private final View saveButton;
    /** The attribute the input and the check box write to; null while they are being filled. */
    private AttributeParser editedParser;

    public DialogCommonAttributesHolder(Activity activity, User user, View view) {
        titleView = view.findViewById(R.id.dialogHeader);
        attributeSpinner = view.findViewById(R.id.attributeSpinner);
        valueSpinner = view.findViewById(R.id.valueSpinner);
        valueInput = view.findViewById(R.id.txtValue);
        valueCheckBox = view.findViewById(R.id.chkValue);
        saveButton = view.findViewById(R.id.btnUpdate);
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null during showInputField's setText, so the old value put into the box is not
                // parsed back, nor written into the previously edited attribute.
                if (editedParser != null) {
                    // Each keystroke overwrites the value. For NUMBER, " 42 " stores 42, and a
                    // half-typed "-" stores null until a digit follows.
                    editedParser.setValue(parseInput(editedParser.getValueType(), s.toString().trim()));
                }
            }
        });
        valueCheckBox.setOnCheckedChangeListener((button, checked) -> {
            if (editedParser != null) {
                // Stores a Boolean, so once the box is shown the value is never null.
                editedParser.setValue(checked);
            }
        });
    }

    /**
     * Empty or unreadable text gives null, which the save refuses. NUMBER reads as Long, DECIMAL as
     * Double, anything else stays text.
     */
    private static Object parseInput(AttributeParser.ValueType type, String text) {
        // For DECIMAL, "3.5" gives 3.5 and "abc" gives null. For NUMBER, "3.5" gives null because
        // parseLong rejects a point, and a number too big for a long also gives null.
        if (text.isEmpty()) {
            return null;
        }
        try {
            if (type == AttributeParser.ValueType.NUMBER) {
                return Long.parseLong(text);
            } else if (type == AttributeParser.ValueType.DECIMAL) {
                return Double.parseDouble(text);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Types other than NUMBER and DECIMAL pass through the try untouched and keep the trimmed
        // text.
        return text;
    }

    /**
     * Exactly one of the three editors ends up VISIBLE. GONE also frees the space of the other two
     * in the layout.
     */
    private void showOnly(View shown) {
        valueInput.setVisibility(shown == valueInput ? View.VISIBLE : View.GONE);
        valueCheckBox.setVisibility(shown == valueCheckBox ? View.VISIBLE : View.GONE);
        valueSpinner.setVisibility(shown == valueSpinner ? View.VISIBLE : View.GONE);
    }

    public ViewPair showInputField(AttributeParser parser) {
        editedParser = null;
        showOnly(valueInput);
        // The input type picks the keyboard: NUMBER allows a sign, DECIMAL a sign and a point, and
        // everything else plain text. The keyboard only narrows typing, and parseInput still
        // checks the text.
        if (parser.getValueType() == AttributeParser.ValueType.NUMBER) {
            valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (parser.getValueType() == AttributeParser.ValueType.DECIMAL) {
            valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // A null value shows as an empty box, and String.valueOf turns a stored Long 42 into "42".
        valueInput.setText(parser.getValue() == null ? "" : String.valueOf(parser.getValue()));
        editedParser = parser;
        return new ViewPair(parser.toString(), parser.getKey());
    }

    /**
     * An unset flag reads as false, so it can be saved unticked.
     */
    public ViewPair showBooleanField(AttributeParser parser) {
        editedParser = null;
        showOnly(valueCheckBox);
        // Boolean.TRUE.equals treats null, false or any non-Boolean value as unticked.
        boolean checked = Boolean.TRUE.equals(parser.getValue());
        valueCheckBox.setChecked(checked);
        // Written before editedParser is set, so an unset or non-Boolean value becomes false even
        // if the user never touches the box.
        parser.setValue(checked);
        editedParser = parser;
        return new ViewPair(parser.toString(), parser.getKey());
    }

    /**
     * The caller fills the option spinner and writes the chosen option itself.
     */
    public ViewPair showDropDownField() {
        // Clearing editedParser stops the hidden text box and check box from writing into the
        // attribute shown before.
        editedParser = null;
        showOnly(valueSpinner);
        return new ViewPair();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public MaterialSpinner getAttributeSpinner() {
        return attributeSpinner;
    }

    public MaterialSpinner getValueSpinner() {
        return valueSpinner;
    }

    public View getSaveButton() {
        return saveButton;
    }
}
