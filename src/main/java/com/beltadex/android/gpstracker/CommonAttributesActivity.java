/*
 * An abstract dialog activity that lists and edits the key/value attributes of an ExtendedModel.
 * loadAttributesAsync prepares the attributeList field on an IO thread: it resolves display names
 * and fills time zone options. It then hands the list to setupAttributeList on the main thread,
 * which shows it with a listener for edit, add and delete. Edit and add open showAttributeDialog,
 * where a spinner picks an attribute and bindParserView builds the matching input. Save and delete
 * both change the model, refresh attributeFragment when present, and then call the subclass hook
 * onAttributesSaved.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.beltadex.android.gpstracker.fragments.RecyclerViewAttributeFragment;
import com.beltadex.android.gpstracker.holders.DialogCommonAttributesHolder;
import com.beltadex.android.gpstracker.mvp.model.AttributeParser;
import com.beltadex.android.gpstracker.mvp.model.ExtendedModel;
import com.beltadex.android.gpstracker.mvp.model.KeyName;
import com.beltadex.android.gpstracker.mvp.model.TimeZoneAttribute;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.AttributeListListener;
import com.beltadex.android.gpstracker.utils.ViewPair;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.List;

import dialogs.ConfirmDialog;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class CommonAttributesActivity extends DialogBaseActivity {

    /**
     * Holder for the dialog opened most recently; each showAttributeDialog call replaces it, and
     * onParserSelected binds into it.
     */
    DialogCommonAttributesHolder dialogHolder;
    /**
     * Must be non-null before loadAttributesAsync runs, because it is the value passed to
     * Observable.just; setupAttributeList later reassigns it to the prepared list.
     */
    List<AttributeParser> attributeList;
    /**
     * Kept so onStop can dispose it and stop the main-thread callback after the activity stops.
     */
    Disposable loadSubscription;
    /**
     * Parser shown in the open dialog; set when the dialog opens and whenever the attribute
     * spinner changes, and read by onSaveClicked.
     */
    AttributeParser selectedParser = null;


    /**
     * Numbers and numeric text compare by value, so 5L equals 5.0 and "5". Other text is NaN and
     * equals nothing.
     */
    private double toDouble(Object object_) {
        try {
            // A null object becomes the text "null", which fails to parse and so also gives NaN.
            return object_ instanceof Number ? ((Number) object_).doubleValue() : Double.parseDouble(String.valueOf(object_));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Copies each parser's value from the model's attribute map by key; a key missing from the map
     * leaves that parser's value null, which bindParserView treats as having no preselection.
     */
    private void applyModelValues(ExtendedModel model_, List<AttributeParser> parser_list_) {
        for (AttributeParser attribute : parser_list_) {
            attribute.setValue(model_.getAttributes().get(attribute.getKey()));
        }
    }

    /**
     * The attribute spinner holds the parser list, so the cast holds; rebinding swaps the input
     * widget to the new attribute's type.
     */
    private void onParserSelected(MaterialSpinner spinner_, int position_, long id_, Object object_) {
        selectedParser = (AttributeParser) object_;
        bindParserView(selectedParser, dialogHolder);
    }

    private void onSaveClicked(ExtendedModel model_, List<AttributeParser> parser_list_, AlertDialog dialog_, View view_) {
        // Keeps the dialog open when no value is set, so nothing is written.
        if (selectedParser.getValue() == null) {
            showToast("Value not selected!");
            return;
        }

        // Only String, Long, Double and Boolean values reach model_.set; a value of any other type
        // writes nothing, but the dialog still closes and the hook still fires.
        if (selectedParser.getValue() instanceof String) {
            model_.set(selectedParser.getKey(), (String) selectedParser.getValue());
        } else if (selectedParser.getValue() instanceof Long) {
            model_.set(selectedParser.getKey(), (Long) selectedParser.getValue());
        } else if (selectedParser.getValue() instanceof Double) {
            model_.set(selectedParser.getKey(), (Double) selectedParser.getValue());
        } else if (selectedParser.getValue() instanceof Boolean) {
            model_.set(selectedParser.getKey(), (Boolean) selectedParser.getValue());
        }

        // The fragment may be absent, in which case only the model changes and the list is not
        // redrawn here.
        if (attributeFragment != null) {
            attributeFragment.updateAttributes(buildAttributeItems(model_, parser_list_));
        }

        dialog_.dismiss();
        onAttributesSaved();
    }

    /**
     * Runs on the IO scheduler through flatMap and changes each parser in place. Any key
     * containing "timezone", such as "decoder.timezone", gets the full time zone list as options.
     * The same list object is returned, wrapped in an Observable.
     */
    private ObservableSource prepareAttributes(List<AttributeParser> attributeList_) {
        for (AttributeParser attribute : attributeList_) {
            attribute.setShowName(getStringFromResourceNameOrSelf(attribute.getName()));
            if (attribute.getKey().contains("timezone")) {
                List<TimeZoneAttribute> timeZoneAttributes = getTimeZoneList();
                attribute.setOptions(timeZoneAttributes);
            }
        }

        return Observable.just(attributeList_);
    }

    /**
     * Runs on the main thread; it closes the progress dialog that loadAttributesAsync opened.
     */
    private void loadAttributes(User user_, ExtendedModel model_, List<AttributeParser> parser_list_) {
        dismissProgressDialog();
        setupAttributeList(parser_list_, user_, model_);
    }

    /**
     * Stores the time zone's value rather than its displayed text, matching what bindParserView
     * compares against.
     */
    private static void onTimeZoneSelected(AttributeParser parser_, MaterialSpinner spinner_, int position_, long id_, Object object_) {
        TimeZoneAttribute attribute = (TimeZoneAttribute) object_;
        parser_.setValue(attribute.getValue());
    }

    private static void onKeyNameSelected(AttributeParser parser_, MaterialSpinner spinner_, int position_, long id_, Object object_) {
        KeyName attribute = (KeyName) object_;
        parser_.setValue(attribute.getKey());
    }

    /**
     * Picks an input widget by value type. TEXT, DECIMAL, NUMBER and COLOR share the plain input
     * field, and an unknown type gets an empty ViewPair. The pair returned becomes the toolbar
     * title and subtitle.
     */
    private void bindParserView(AttributeParser parser_, DialogCommonAttributesHolder holder_) {
        ViewPair itemView;
        switch (parser_.getValueType()) {
            case TEXT:
                itemView = holder_.showInputField(parser_);
                break;
            case DECIMAL:
                itemView = holder_.showInputField(parser_);
                break;
            case NUMBER:
                itemView = holder_.showInputField(parser_);
                break;
            case COLOR:
                itemView = holder_.showInputField(parser_);
                break;
            case BOOLEAN:
                itemView = holder_.showBooleanField(parser_);
                break;
            case DROP_DOWN:
                itemView = holder_.showDropDownField();
                int attributeValueIndex = 0;

                // Only these two exact keys use the prepared time zone options. Every other
                // dropdown reads its options from a raw resource named after the lowercased key;
                // for example, key "speedUnit" reads "speedunit".
                if (!parser_.getKey().equals("timezone") && !parser_.getKey().equals("decoder.timezone")) {
                    Gson gson = new Gson();
                    String jsonDropdown = readRawResourceByName(parser_.getKey().toLowerCase());
                    List<KeyName> keyNameList = parseJsonList(gson, KeyName.class, jsonDropdown);

                    for (KeyName option : keyNameList) {
                        option.setShowName(getStringFromResourceNameOrSelf(option.getName()));
                    }

                    parser_.setOptions(keyNameList);
                    holder_.getValueSpinner().setItems(parser_.getOptions());

                    if (parser_.getValue() != null) {
                        for (int i = 0, optionsSize = keyNameList.size(); i < optionsSize; i++) {
                            // A String value matches by equals on the option key. A Long or Double
                            // value matches by number, so 2L matches key "2" or "2.0". No match,
                            // or a value of another type, leaves index 0.
                            if (parser_.getValue() instanceof String && parser_.getValue().equals(keyNameList.get(i).getKey())
                                    || (parser_.getValue() instanceof Double || parser_.getValue() instanceof Long) && toDouble(parser_.getValue()) == toDouble(keyNameList.get(i).getKey())) {
                                attributeValueIndex = i;
                                break;
                            }
                        }
                    }

                    holder_.getValueSpinner().setSelectedIndex(attributeValueIndex);
                    // The parser takes the shown option's key right away, so saving without
                    // touching the spinner stores the preselected or first option.
                    parser_.setValue(keyNameList.get(attributeValueIndex).getKey());

                    holder_.getValueSpinner().setOnItemSelectedListener((spinner_, position_, id_, item_) -> onKeyNameSelected(parser_, spinner_, position_, id_, item_));
                } else {
                    holder_.getValueSpinner().setItems(parser_.getOptions());
                    // The default from getSelectedTimeZoneIndex holds when the value is null or
                    // matches no option.
                    int timeZoneIndex = getSelectedTimeZoneIndex();

                    if (parser_.getValue() != null) {
                        for (int i = 0, timeZoneListSize = parser_.getOptions().size(); i < timeZoneListSize; i++) {
                            TimeZoneAttribute timeZone = (TimeZoneAttribute) parser_.getOptions().get(i);
                             if (timeZone.getValue().equals(parser_.getValue())) {
                                 timeZoneIndex = i;
                                 break;
                             }
                        }
                    }

                    holder_.getValueSpinner().setSelectedIndex(timeZoneIndex);
                    TimeZoneAttribute timeZoneAttribute = (TimeZoneAttribute) parser_.getOptions().get(timeZoneIndex);
                    // As with key lists, the shown time zone's value is written back so an
                    // untouched spinner still saves a value.
                    parser_.setValue(timeZoneAttribute.getValue());

                    holder_.getValueSpinner().setOnItemSelectedListener((spinner_, position_, id_, item_) -> onTimeZoneSelected(parser_, spinner_, position_, id_, item_));
                }

                break;
            default:
                itemView = new ViewPair();
                break;
        }

        setToolbarTitle(itemView.first());
        setToolbarSubtitle(itemView.second());
    }

    /**
     * The edit and add callbacks pass the attributeList field as it stands when they fire. Delete
     * asks for confirmation first.
     */
    private void setupAttributeList(List<AttributeParser> list_, User user_, ExtendedModel model_) {
        attributeList = list_;
        setLoadingTitle("Attributes");

        showSelectionList(attributeFragment, model_, list_, new AttributeListListener() {

            @Override
            public void onEdit(AttributeParser attr_) {
                showAttributeDialog(user_, model_, attributeList, attr_);
            }

            @Override
            public void onAdd() {
                showAttributeDialog(user_, model_, attributeList, null);
            }

            @Override
            public void onDelete(AttributeParser parser_) {
                showCancelDialog("Are you sure?", "Can't recover the attribute.", "Delete!", dialog_ -> deleteAttribute(model_, parser_, dialog_));
            }

            private void deleteAttribute(ExtendedModel model_, AttributeParser parser_, ConfirmDialog dialog_) {
                // Removes the key from the model immediately, since confirmation already happened
                // in the cancel dialog. The subclass saves the change as it saves an edit.
                model_.getAttributes().remove(parser_.getKey());
                if (attributeFragment != null) {
                    attributeFragment.updateAttributes(buildAttributeItems(model_, attributeList));
                }
                dialog_.close();
                onAttributesSaved();
            }
        });
    }

    /**
     * Called at the start of loadAttributesAsync, before the progress dialog appears.
     */
    public abstract void showLoading();
    /**
     * Called after a save or a confirmed delete has changed the model and closed its dialog.
     */
    public abstract void onAttributesSaved();

    /**
     * parser_ is null for add, which preselects index 0. For edit, the first parser with the same
     * key is chosen, and an unmatched key also falls back to index 0.
     */
    public void showAttributeDialog(User user_, ExtendedModel model_, List<AttributeParser> parser_list_, AttributeParser parser_) {
        // Refreshes every parser from the model first, so the dialog shows current values rather
        // than ones left from an earlier, unsaved dialog.
        applyModelValues(model_, parser_list_);

        View attributeDialogLayout = getLayoutInflater().inflate(in.beltadex.beltadex.gpstracker.R.layout.foxt_dialog_common_attributes_selection, null);
        dialogHolder = new DialogCommonAttributesHolder(this, user_, attributeDialogLayout);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(attributeDialogLayout);

        setTextOrEmpty(dialogHolder.getTitleView(), "Attributes");
        dialogHolder.getAttributeSpinner().setItems(parser_list_);

        int spinnerIndex = 0;
        if (parser_ != null) {
            for (int i = 0, parserListSize = parser_list_.size(); i < parserListSize; i++) {
                if (parser_list_.get(i).getKey().equals(parser_.getKey())) {
                    spinnerIndex = i;
                    break;
                }
            }
        }

        // Set before binding so that bindParserView and onSaveClicked work on the same parser.
        selectedParser = parser_list_.get(spinnerIndex);
        dialogHolder.getAttributeSpinner().setSelectedIndex(spinnerIndex);
        bindParserView(selectedParser, dialogHolder);

        dialogHolder.getAttributeSpinner().setOnItemSelectedListener((spinner_, position_, id_, item_) -> onParserSelected(spinner_, position_, id_, item_));
        dialogHolder.getSaveButton().setOnClickListener(view_ -> onSaveClicked(model_, parser_list_, dialog, view_));

        dialog.show();
    }

    // Resolves names and options in the background, then shows the list on the main thread.
    public void loadAttributesAsync(User user_, ExtendedModel model_) {
        showLoading();
        progressDialog.show();

        // The cast is needed because prepareAttributes returns a raw ObservableSource; the
        // Disposable is kept for onStop.
        loadSubscription = Observable.just(attributeList)
                .subscribeOn(Schedulers.io())
                .flatMap(this::prepareAttributes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attributes_ -> loadAttributes(user_, model_, (List<AttributeParser>) attributes_));
    }

    @Override
    protected void onStop() {
        // Disposes only a subscription that is still active; a finished or missing one is left
        // alone.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        super.onStop();
    }
}
