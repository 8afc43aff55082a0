/*
 * Wraps DateTimeRangePicker behind a two-method callback. newInstance labels the second button,
 * and setDateConfig hands a starting range to setRange. setCallback adapts the picker's Listener,
 * so a chosen range reaches onRangeSelected and a cleared range reaches onDefaultRangeSelected.
 */
package sheets;

import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;

import fragments.DateTimeRangePicker;

/**
 * The device map's history range picker: the range picker starting from the user's range, whose
 * second button asks for the default range.
 */
public class DateRangeSheet extends DateTimeRangePicker {

    public interface Callback {
        void onRangeSelected(CustomDateTimeInterval interval);

        void onDefaultRangeSelected();
    }

    public static DateRangeSheet newInstance() {
        DateRangeSheet sheet = new DateRangeSheet();
        sheet.setOtherRangeText("Default range");
        return sheet;
    }

    public void setDateConfig(CustomDateTimeInterval dateConfig) {
        setRange(dateConfig);
    }

    public void setCallback(Callback callback) {
        // The anonymous Listener captures callback, so callback has to be non-null by the time the
        // picker reports a choice.
        setListener(new Listener() {
            @Override
            public void onRangeSelected(CustomDateTimeInterval interval) {
                callback.onRangeSelected(interval);
            }

            @Override
            public void onRangeCleared() {
                // A cleared range is reported as a request for the default range, which matches
                // the button text set in newInstance.
                callback.onDefaultRangeSelected();
            }
        });
    }
}
