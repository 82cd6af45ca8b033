package com.zenvovan.mik;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The administrator's side of the Parse Server that server/start.sh runs: stores and reads rows
 * with the master key, as the README's curl examples do.
 */
public class Backend {

	static final String SERVER = "http://localhost:1337/parse/";

	static String call(String method, String path, String type, byte[] body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
			c.setRequestMethod(method);
			c.setRequestProperty("X-Parse-Application-Id", "mik");
			c.setRequestProperty("X-Parse-Master-Key", "mikMasterKey");
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", type);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body);
				}
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				in.transferTo(answer);
			}
			if (c.getResponseCode() >= 400) {
				throw new IllegalStateException(method + " " + path + ": " + answer);
			}
			return answer.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("The Parse Server is not running: bash server/start.sh", e);
		}
	}

	static JSONObject json(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			throw new IllegalStateException(text, e);
		}
	}

	/** The rows of a class whose field has the given value; all of them for a null field. */
	static JSONArray find(String cls, String field, String value) {
		try {
			String where = field == null ? "{}" : new JSONObject().put(field, value).toString();
			return json(call("GET", "classes/" + cls + "?limit=1000&where="
					+ URLEncoder.encode(where, "UTF-8"), null, null)).getJSONArray("results");
		} catch (JSONException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void add(String cls, String json) {
		call("POST", "classes/" + cls, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	static void clear(String... classes) throws JSONException {
		for (String cls : classes) {
			JSONArray rows = find(cls, null, null);
			for (int i = 0; i < rows.length(); i++) {
				call("DELETE", "classes/" + cls + "/" + rows.getJSONObject(i).getString("objectId"), null, null);
			}
		}
	}

	/** Lets the app's client find the rows of an existing class, or has the server refuse it. */
	static void findable(String cls, boolean allowed) {
		String all = "{\"*\":true}";
		call("PUT", "schemas/" + cls, "application/json", ("{\"classLevelPermissions\":{\"find\":"
				+ (allowed ? all : "{}") + ",\"get\":" + all + ",\"count\":" + all + ",\"create\":" + all
				+ ",\"update\":" + all + ",\"delete\":" + all + ",\"addField\":" + all
				+ ",\"protectedFields\":{\"*\":[]}}}").getBytes(StandardCharsets.UTF_8));
	}

	/** Uploads a file and gives its name on the server, for a field of type File. */
	static String upload(String name, byte[] data) throws JSONException {
		return json(call("POST", "files/" + name, "image/png", data)).getString("name");
	}
}
