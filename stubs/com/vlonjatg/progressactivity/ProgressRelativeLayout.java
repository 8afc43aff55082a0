// Stand-in for com.vlonjatg.progressactivity.ProgressRelativeLayout (not served on Maven Central):
// a RelativeLayout that shows either its own children (content), a loading spinner, or an error
// (image, title, text and a button).
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressRelativeLayout extends RelativeLayout {

    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorText;
    private Button errorButton;

    public ProgressRelativeLayout(Context context) {
        super(context);
    }

    /**
     * The attributes go to RelativeLayout but are not read here, unlike the library, which styles
     * its loading and error views from XML attributes.
     */
    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        showState(true);
    }

    public void showContent() {
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        setContentVisible(true);
    }

    public void showError(int errorImageDrawable, String errorTextTitle, String errorTextContent,
            String errorButtonText, View.OnClickListener onClickListener) {
        showState(false);
        errorImage.setImageResource(errorImageDrawable);
        errorTitle.setText(errorTextTitle);
        errorText.setText(errorTextContent);
        errorButton.setText(errorButtonText);
        errorButton.setOnClickListener(onClickListener);
    }

    private void showState(boolean loading) {
        if (stateView == null) {
            buildStateView();
        }
        setContentVisible(false);
        stateView.setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        int error = loading ? GONE : VISIBLE;
        errorImage.setVisibility(error);
        errorTitle.setVisibility(error);
        errorText.setVisibility(error);
        errorButton.setVisibility(error);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private void buildStateView() {
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        errorImage = new ImageView(context);
        errorTitle = new TextView(context);
        errorTitle.setGravity(Gravity.CENTER);
        errorTitle.setTextSize(18f);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorButton = new Button(context);
        for (View view : new View[]{progressBar, errorImage, errorTitle, errorText, errorButton}) {
            stateView.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Padding and title size are fixed here (16dp, 18sp), where the library takes such sizes
        // from its attributes.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        stateView.setPadding(padding, padding, padding, padding);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
