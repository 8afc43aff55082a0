// Stand-in for net.gotev.speech.TextToSpeechCallback (not served on Maven Central): b = onStart,
// d = onCompleted, e = onError.
package de;

public interface e_2 {
    void b();

    void d();

    void e();
}
