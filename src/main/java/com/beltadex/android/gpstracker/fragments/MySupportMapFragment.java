/*
 * Wraps the map view in a frame that sees every touch before the map does, so the hosting activity
 * learns when a finger lands on the map while the map still pans and zooms as usual.
 */
package com.beltadex.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

import app.view.LocationView;

/**
 * The map fragment of the device map. It also tells its activity (a LocationView) when the user
 * puts a finger on the map.
 */
public class MySupportMapFragment extends SupportMapFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View map = super.onCreateView(inflater, container, savedInstanceState);
        // dispatchTouchEvent runs for every event bound for the map. Only ACTION_DOWN notifies, so
        // one drag calls onMapTouched once rather than on each move, and an activity that is not a
        // LocationView is never called.
        FrameLayout touchFrame = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getActivity() instanceof LocationView) {
                    ((LocationView) getActivity()).onMapTouched();
                }
                // Passing every event on unchanged keeps the map's own gestures working.
                return super.dispatchTouchEvent(event);
            }
        };
        touchFrame.addView(map);
        return touchFrame;
    }
}
