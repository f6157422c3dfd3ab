/*
 * Sends one HTTPS GET: the parameter map is encoded into the query, headers from addHeader are
 * set, and the body is read as UTF-8 into an HttpResponse. execute calls NetworkChecker.check
 * first and uses 10-second timeouts. Its finally block closes the stream and disconnects even when
 * reading fails.
 */
package app.network;

import app.common.NetworkChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import app.logging.AppLogger;

public class HttpGetRequest {
	public final String url;
	public final Map params;
	/**
	 * Filled by addHeader before execute; a repeated name replaces the earlier value.
	 */
	public final Map headers;

	public HttpGetRequest(String url, Map params) {
		this.url = url;
		this.params = params;
		headers = new HashMap();
	}

	/**
	 * Builds "k1=v1&k2=v2" with values URL-encoded as UTF-8 and keys left as they are. The first
	 * entry is written before the loop so no leading "&" appears; an empty map gives "".
	 */
	public final String buildQueryString(Map params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		Iterator iter = params.entrySet().iterator();
		if (!iter.hasNext()) return "";
		Map.Entry entry = (Map.Entry) iter.next();
		sb.append((String) entry.getKey()).append("=");
		String value = (String) entry.getValue();
		if (entry.getValue() != null) {
			value = URLEncoder.encode(value, "UTF-8");
		} else {
			value = "";
		}
		sb.append(value);
		while (iter.hasNext()) {
			entry = (Map.Entry) iter.next();
			sb.append("&").append((String) entry.getKey()).append("=");
			value = entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "";
			sb.append(value);
		}
		return sb.toString();
	}

	public final String appendQuery(String url, Map params) throws UnsupportedEncodingException {
		String query = buildQueryString(params);
		if (query.isEmpty()) {
			return url;
		}
		if (url.contains("?")) {
			if (!url.endsWith("&")) {
				url += "&";
			}
		} else {
			url += "?";
		}
		return url + query;
	}

	public HttpResponse execute() throws IOException {
		NetworkChecker.check();
		InputStream stream = null;
		HttpsURLConnection connection = null;
		HttpResponse result = null;

		try {
			String fullUrl = appendQuery(url, params);
			AppLogger.getInstance().log("GET Request URL: " + fullUrl);

			URL requestUrl = new URL(fullUrl);
			// The URL must use https: for http, openConnection returns a connection that is not an
			// HttpsURLConnection, and the cast throws ClassCastException.
			connection = (HttpsURLConnection) requestUrl.openConnection();
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");

			for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
				connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
			}

			connection.connect();
			int statusCode = connection.getResponseCode();

			// For error statuses such as 404, getInputStream throws IOException. No HttpResponse
			// is built, and the exception propagates after cleanup.
			stream = connection.getInputStream();

			String body = null;
			if (stream != null) {
				body = readStream(stream);
			}

			result = new HttpResponse(statusCode, body);
		} finally {
			if (stream != null) {
				stream.close();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

		return result;
	}

	/**
	 * Returns this so calls can be chained before execute.
	 */
	public HttpGetRequest addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}

	/**
	 * Reads in 8192-char chunks until end of stream; execute closes the stream.
	 */
	public final String readStream(InputStream is) throws IOException {
		Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		char[] buffer = new char[8192];
		StringBuilder sb = new StringBuilder();
		int charsRead;
		while ((charsRead = reader.read(buffer)) != -1) {
			sb.append(buffer, 0, charsRead);
		}
		return sb.toString();
	}

}
