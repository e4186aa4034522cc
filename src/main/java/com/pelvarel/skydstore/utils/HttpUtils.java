/*
 * Every call ends in send, which POSTs a body over HttpURLConnection and returns the answer
 * decoded as UTF-8. doPost and doPostBuy build the address from a host, the action and the
 * signature text, and send JSON. post form-encodes name and value pairs for a full address.
 */
package com.pelvarel.skydstore.utils;

import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** Blocking HTTP calls to the ERP server; callers run them off the main thread. */
public class HttpUtils {

    /** Posts the JSON to HOST "action=NAME" with the session's signature; returns the answer. */
    public static String doPost(String action, JSONObject json, int flag) throws IOException {
        return send(Constants.HOST + "action=" + action + VipSingatureUtil.getSingature(),
                "application/json; charset=utf-8", json.toString());
    }

    /** The same on the online store's path. */
    public static String doPostBuy(String action, JSONObject json, int flag) throws IOException {
        return send(Constants.BUY_HOST + "action=" + action + VipSingatureUtil.getSingature(),
                "application/json; charset=utf-8", json.toString());
    }

    /** Posts a form to the full address. */
    public static String post(URI uri, List<NameValuePair> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Names and values are URL-encoded, and a null value is sent as empty. For example,
            // pairs a=1 and b="x y" give a=1&b=x+y.
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        return send(uri.toString(), "application/x-www-form-urlencoded; charset=utf-8", form.toString());
    }

    private static String send(String address, String type, String body) throws IOException {
        // non-ASCII text on the URL (a Chinese user name in the signature) goes percent-encoded
        String ascii;
        try {
            // The one-argument URI constructor rejects raw spaces, so they are escaped first. A
            // syntax error comes out as an IOException, like the other failures.
            ascii = new URI(address.replace(" ", "%20")).toASCIIString();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(ascii).openConnection();
        // The connection waits 10 s to connect and 20 s to read. A timeout throws
        // SocketTimeoutException, which is an IOException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", type);
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // For status 400 and above the error body is returned as a normal answer, so callers
            // must read failures from the text. Only a missing body throws.
            InputStream answer = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (answer == null) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            try (InputStream in = answer) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } finally {
            // This runs after success or any exception, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }
}
