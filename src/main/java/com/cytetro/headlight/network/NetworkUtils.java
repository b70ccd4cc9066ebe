/*
 * Fetches one JSON document over HTTP for a loader. The constructor takes the address from the
 * args bundle, and onStartLoading forces a fetch. loadInBackground reads the whole response body
 * into memory and only then parses it.
 */
package com.cytetro.headlight.network;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    /**
     * Fetches the JSON at the bundle's "urlKey" address in the background; null when that fails.
     */
    public static class JsonLoader extends AsyncTaskLoader<JSONObject> {

        private final String url;

        public JsonLoader(Context context, Bundle args) {
            super(context);
            url = args.getString("urlKey");
        }

        @Override
        protected void onStartLoading() {
            // No result is cached, so each start of the loader fetches again.
            forceLoad();
        }

        @Override
        public JSONObject loadInBackground() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    // Always decodes as UTF-8, whatever charset the response declares.
                    return new JSONObject(out.toString("UTF-8"));
                } finally {
                    // try-with-resources closes the stream first, then this runs, whether parsing
                    // succeeded or threw.
                    connection.disconnect();
                }
            } catch (Exception e) {
                // A null or malformed url, an HTTP error status that makes getInputStream throw,
                // and invalid JSON all end here as null.
                return null;
            }
        }
    }
}
