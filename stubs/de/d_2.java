// Stand-in for net.gotev.speech.Speech (not served on Maven Central), over android.speech.tts.TextToSpeech.
// init(context) makes the instance, one per application (the app calls it once); a() = getInstance(), which throws until then;
// c(text, callback) = say(text, callback); setLocale and shutdown keep their real names (called by locale.LocaleManager).
package de;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

public final class d_2 {
    private static d_2 instance;

    private final Context application;
    private final TextToSpeech textToSpeech;
    private final Map<String, e_2> callbacks = new ConcurrentHashMap<>();
    private final AtomicInteger nextUtteranceId = new AtomicInteger();

    private d_2(Context context) {
        application = context.getApplicationContext();
        textToSpeech = new TextToSpeech(application, status -> { });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                callbacks.get(utteranceId).b();
            }

            @Override
            public void onDone(String utteranceId) {
                callbacks.remove(utteranceId).d();
            }

            @Override
            public void onError(String utteranceId) {
                callbacks.remove(utteranceId).e();
            }
        });
    }

    public static synchronized d_2 init(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new d_2(context);
        }
        return instance;
    }

    // getInstance()
    public static synchronized d_2 a() {
        if (instance == null) {
            throw new IllegalStateException("Speech is not initialized: call de.d_2.init(context) first");
        }
        return instance;
    }

    // say(text, callback); a text the engine refuses is reported as an error at once.
    public void c(String text, e_2 callback) {
        String utteranceId = "utterance-" + nextUtteranceId.getAndIncrement();
        callbacks.put(utteranceId, callback);
        if (textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId) == TextToSpeech.ERROR) {
            callbacks.remove(utteranceId).e();
        }
    }

    public void setLocale(Locale locale) {
        textToSpeech.setLanguage(locale);
    }

    // Stops the engine; init is needed again before the next use.
    public void shutdown() {
        synchronized (d_2.class) {
            if (instance == this) {
                instance = null;
            }
        }
        textToSpeech.shutdown();
    }
}
