// Stand-in for net.gotev.speech.TextToSpeechCallback (not served on Maven Central): told when an
// utterance starts, completes or fails.
package net.gotev.speech;

public interface TextToSpeechCallback {
    void onStart();

    void onCompleted();

    void onError();
}
