/*
 * Lets Picasso fetch images through an OkHttpClient with one blocking call per image. It returns
 * the body stream, its length and whether the cache served it.
 */
package com.alnedex.cfdr.utils.imageloader;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso 2.5 的 Downloader，用 OkHttp3 下载。
 */
public class OkHttp3Downloader implements Downloader {
    private final OkHttpClient client;

    public OkHttp3Downloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        Request.Builder builder = new Request.Builder().url(uri.toString());
        // An offline-only policy forces OkHttp to answer from its cache without touching the
        // network.
        if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
            builder.cacheControl(CacheControl.FORCE_CACHE);
        }
        okhttp3.Response response = client.newCall(builder.build()).execute();
        ResponseBody body = response.body();
        // A status of 300 or above is a failure; closing the body before the throw releases the
        // connection.
        if (response.code() >= 300) {
            body.close();
            throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
        }
        return new Response(body.byteStream(), response.cacheResponse() != null, body.contentLength());
    }

    @Override
    public void shutdown() {
    }
}
