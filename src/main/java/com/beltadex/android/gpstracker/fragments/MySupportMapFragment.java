package com.beltadex.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map fragment of the device map. It also tells its activity when the user puts a finger on
 * the map, if the activity listens for that.
 */
public class MySupportMapFragment extends SupportMapFragment {

    public interface OnMapTouchListener {
        void onMapTouched();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View map = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout touchFrame = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getActivity() instanceof OnMapTouchListener) {
                    ((OnMapTouchListener) getActivity()).onMapTouched();
                }
                return super.dispatchTouchEvent(event);
            }
        };
        touchFrame.addView(map);
        return touchFrame;
    }
}
