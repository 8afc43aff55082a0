// Stand-in for com.google.android.gms.maps.SupportMapFragment: an androidx Fragment whose view is the plain
// MapCanvasView. getMapAsync posts onMapReady(map) on the main looper once the view exists; the map is a
// y5.c_2 so callbacks typed with either name receive it. G1 is the obfuscated name of getMapAsync.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private y5.c_2 map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapCanvasView view = new MapCanvasView(inflater.getContext());
        map = new y5.c_2(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            post(callback);
        }
        pending.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            post(callback);
        } else {
            pending.add(callback);
        }
    }

    /** For callbacks that take the map as y5.c_2 (the more specific overload, chosen for lambdas). */
    public void getMapAsync(y5.f_2 callback) {
        getMapAsync((OnMapReadyCallback) callback);
    }

    public void G1(y5.f_2 callback) {
        getMapAsync((OnMapReadyCallback) callback);
    }

    private void post(OnMapReadyCallback callback) {
        y5.c_2 readyMap = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(readyMap));
    }
}
