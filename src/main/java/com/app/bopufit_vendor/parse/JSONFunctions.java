package com.app.bopufit_vendor.parse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends each presenter's request off the main thread as a form-encoded body and hands the answer
 * back to the listener on the main thread, with the request's url and code; a failed request gives
 * a null body. When the system property api.base is set (an origin such as
 * http://127.0.0.1:8089), every request goes to that origin with the url's own path.
 */
public class JSONFunctions {

    public interface OnJSONResponseListener {
        void getJSONResponseResult(String serviceUrl, String jsonResponse, int requestType);
    }

    private final OnJSONResponseListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JSONFunctions(OnJSONResponseListener listener) {
        this.listener = listener;
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void makeHttpRequest(String url, String method, int requestType) {
        makeHttpRequest(url, method, new HashMap<String, String>(), false, requestType);
    }

    /**
     * A null value goes out as an empty field. Every caller passes false for the flag, which
     * changes nothing here.
     */
    public void makeHttpRequest(final String url, final String method, final HashMap<String, String> params,
                                boolean flag, final int requestType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = send(url, method, params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getJSONResponseResult(url, response, requestType);
                    }
                });
            }
        }).start();
    }

    private static String send(String url, String method, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                String value = entry.getValue() == null ? "" : entry.getValue();
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            String base = System.getProperty("api.base");
            URL target = base == null ? new URL(url) : new URL(base + new URL(url).getFile());
            connection = (HttpURLConnection) target.openConnection();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) answer.write(buffer, 0, n);
            in.close();
            return answer.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
