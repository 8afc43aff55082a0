/*
 * Builds the app's object graph once, in its constructor, and returns the same instances through
 * every root interface it implements. Order matters here. Gson comes first, so ReportsConfigStore
 * is initialised before the cookie jar reads the stored session from it. The OkHttp client comes
 * next, and Retrofit and Picasso both share it. After construction, the only state that changes is
 * the cookie list. Its methods are synchronized because OkHttp may call them from several request
 * threads at once, and every change is mirrored into ReportsConfigStore.
 */
package app.di;

import android.content.Context;

import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.DeviceApi;
import api.DeviceApiClient;
import di.UserStore;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.joda.time.DateTime;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one app graph, under every root name the screens use: OkHttp keeping the server's session
 * cookie, Retrofit on AppConstants.SERVER_URL with Gson (dates as ISO-8601 text), Picasso on the same
 * client, one DeviceApiClient and the user store.
 */
public final class AppComponentImpl implements di.AppComponent, di.ApplicationComponent, di.AppGraph,
        components.AppComponent, components.ApplicationComponent {
    private final Gson gson;
    private final OkHttpClient client;
    private final Picasso picasso;
    private final DeviceApi deviceApi;
    /**
     * userStore() and preferences() both return this same object.
     */
    private final UserStore userStore = new UserStore();

    public AppComponentImpl(Context context) {
        // A DateTime is written as its ISO-8601 toString and read back with the DateTime(String)
        // constructor. The serializer rebuilds the value from millis, so the text uses the default
        // time zone. For example, 12:00 UTC on a device set to +02:00 is written as
        // 14:00:00.000+02:00.
        gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, ctx) ->
                        new JsonPrimitive(new DateTime(src.getMillis()).toString()))
                .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, ctx) ->
                        new DateTime(json.getAsString()))
                .create();
        ReportsConfigStore.init(context, gson);
        // Connecting waits up to 30 s and reading up to 60 s; a call that exceeds either limit
        // fails with a SocketTimeoutException.
        client = new OkHttpClient.Builder()
                .cookieJar(new SessionCookieJar())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // createWithScheduler(Schedulers.io()) makes each Retrofit Observable subscribe on the IO
        // pool, so callers choose only where results are observed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.SERVER_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        deviceApi = new DeviceApiClient(retrofit);
        // Picasso downloads through the same client, so image requests carry the session cookies
        // and the same timeouts.
        picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException alreadySet) {
            // one Picasso per process: a later graph (a test's new application) keeps the first
        }
    }

    public OkHttpClient client() {
        return client;
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public Picasso picasso() {
        return picasso;
    }

    @Override
    public DeviceApi deviceApi() {
        return deviceApi;
    }

    @Override
    public UserStore userStore() {
        return userStore;
    }

    @Override
    public UserStore preferences() {
        return userStore;
    }

    /**
     * Keeps the cookies the server sets (the session after POST session) for the next calls, and in
     * ReportsConfigStore beside the stored user, so a new graph (the app started again) reads them back.
     */
    private static final class SessionCookieJar implements CookieJar {
        /**
         * After construction, this list is read and written only inside the two synchronized
         * methods.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        SessionCookieJar() {
            String stored = ReportsConfigStore.getSession();
            if (stored != null) {
                // The stored form is one cookie per line, as saveFromResponse writes it. Each line
                // is parsed again against SERVER_URL, and a line Cookie.parse rejects returns null
                // and is skipped.
                for (String line : stored.split("\n")) {
                    Cookie cookie = Cookie.parse(HttpUrl.get(AppConstants.SERVER_URL), line);
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
            }
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie cookie : received) {
                // A received cookie replaces any kept one with the same name and domain; the path
                // is not compared. For example, session=b arriving after session=a leaves only b.
                cookies.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()));
                cookies.add(cookie);
            }
            // The whole list is rewritten to storage on every call, one Cookie.toString per line,
            // which the constructor parses back.
            StringBuilder stored = new StringBuilder();
            for (Cookie cookie : cookies) {
                stored.append(cookie).append('\n');
            }
            ReportsConfigStore.saveSession(stored.toString());
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    }
}
