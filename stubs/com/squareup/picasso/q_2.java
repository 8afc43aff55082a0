// Adapter: obfuscated name for com.squareup.picasso.Picasso (picasso 2.8). create(context, client) builds
// one as Picasso.Builder does, with its downloads going through the given OkHttp client (OkHttp3Downloader).
package com.squareup.picasso;

import android.content.Context;

import okhttp3.OkHttpClient;

public class q_2 extends Picasso {

    private q_2(Context context, Dispatcher dispatcher, Cache cache, Stats stats) {
        super(context, dispatcher, cache, null, RequestTransformer.IDENTITY, null, stats, null, false, false);
    }

    public static q_2 create(Context context, OkHttpClient client) {
        Context appContext = context.getApplicationContext();
        Cache cache = new LruCache(appContext);
        Stats stats = new Stats(cache);
        Dispatcher dispatcher = new Dispatcher(appContext, new PicassoExecutorService(), HANDLER,
                new OkHttp3Downloader(client), cache, stats);
        return new q_2(appContext, dispatcher, cache, stats);
    }
}
