package com.beltadex.android.gpstracker;

import android.util.Log;

import de.e_2;

/**
 * Logs each callback only; the held activity reference is not used here.
 */
class SpeechListener implements e_2 {
    final FOXT_MapPerDeviceActivity activity;

    SpeechListener(FOXT_MapPerDeviceActivity activity){
        this.activity = activity;
    }

    @Override
    public void b() {
        Log.i("speech","speech started");
    }

    @Override
    public void d() {
        Log.i("speech","speech completed");
    }

    @Override
    public void e() {
        Log.i("speech","speech error");
    }
}
