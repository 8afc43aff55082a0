/*
 * Logs the start, completion and errors of the text-to-speech playback that onAddressClick
 * triggers, with each callback writing one line under the "speech" tag.
 */
package com.beltadex.android.gpstracker;

import android.util.Log;

import net.gotev.speech.TextToSpeechCallback;

class SpeechListener implements TextToSpeechCallback {
    final FOXT_MapPerDeviceActivity activity;

    SpeechListener(FOXT_MapPerDeviceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Log.i("speech","speech started");
    }

    @Override
    public void onCompleted() {
        Log.i("speech","speech completed");
    }

    @Override
    public void onError() {
        Log.i("speech","speech error");
    }
}
