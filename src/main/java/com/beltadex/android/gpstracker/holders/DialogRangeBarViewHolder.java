/*
 * Binds a dialog's header, RangeBar and update button, and sets the RangeBar to show each
 * formatted value with an x suffix.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.beltadex.beltadex.gpstracker.R;

import com.appyvet.materialrangebar.RangeBar;

public class DialogRangeBarViewHolder {
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.rangeBar)
    RangeBar rangeBar;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    public DialogRangeBarViewHolder(View v)
    {
        ButterKnife.bind(this, v);
        rangeBar.setFormatter(DialogRangeBarViewHolder::appendMultiplierSuffix);
    }

    /**
     * The formatter given to the RangeBar in the constructor. It keeps the incoming text unchanged
     * and appends x, so 2 becomes 2x.
     */
    private static String appendMultiplierSuffix(String text)
    {
        StringBuilder sb = new StringBuilder(text);
        sb.append("x");
        return sb.toString();
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public RangeBar getRangeBar() {
        return rangeBar;
    }
}
