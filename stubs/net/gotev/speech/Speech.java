// Stand-in for net.gotev.speech.Speech (not served on Maven Central), over android.speech.tts.TextToSpeech.
// init(context) makes the instance, one per application (the app calls it once); getInstance() throws until then.
package net.gotev.speech;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Speaks only: the library's speech recognition is not offered.
 */
public final class Speech {
    private static Speech instance;

    private final Context application;
    private final TextToSpeech textToSpeech;
    private final Map<String, TextToSpeechCallback> callbacks = new ConcurrentHashMap<>();
    private final AtomicInteger nextUtteranceId = new AtomicInteger();

    private Speech(Context context) {
        application = context.getApplicationContext();
        textToSpeech = new TextToSpeech(application, status -> { });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                callbacks.get(utteranceId).onStart();
            }

            @Override
            public void onDone(String utteranceId) {
                callbacks.remove(utteranceId).onCompleted();
            }

            @Override
            public void onError(String utteranceId) {
                callbacks.remove(utteranceId).onError();
            }
        });
    }

    public static synchronized Speech init(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new Speech(context);
        }
        return instance;
    }

    public static synchronized Speech getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Speech is not initialized: call Speech.init(context) first");
        }
        return instance;
    }

    // A text the engine refuses is reported as an error at once.
    public void say(String message, TextToSpeechCallback callback) {
        String utteranceId = "utterance-" + nextUtteranceId.getAndIncrement();
        callbacks.put(utteranceId, callback);
        if (textToSpeech.speak(message, TextToSpeech.QUEUE_ADD, null, utteranceId) == TextToSpeech.ERROR) {
            callbacks.remove(utteranceId).onError();
        }
    }

    /**
     * Sets only the voice's language and returns nothing, where the library's setLocale also sets
     * the recognition language and returns the instance.
     */
    public void setLocale(Locale locale) {
        textToSpeech.setLanguage(locale);
    }

    // Stops the engine; init is needed again before the next use.
    public void shutdown() {
        synchronized (Speech.class) {
            if (instance == this) {
                instance = null;
            }
        }
        textToSpeech.shutdown();
    }
}
