/*
 * Turns the name and value pairs into an application/x-www-form-urlencoded body, posts it, and
 * returns the reply decoded as UTF-8. The call blocks while it connects and reads, so it has to
 * run off the main thread, where Android refuses network access.
 */
package com.velmevio.natgames2015;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Posts form fields to the games server and hands back the reply's body. Any failure, including a
 * reply that is not 200, is thrown to the caller.
 */
public class ServiceHandler {

	public String executeHttpPost(String url, ArrayList<NameValuePair> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair p : params) {
			// A separator goes before every pair but the first, so pairs a=1 and b=2 give a=1&b=2.
			if (form.length() > 0)
				form.append('&');
			// Names and values are both encoded, so a space becomes + and an & or = inside a value
			// cannot split a field.
			form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// The status is checked before getInputStream is called, which would itself throw on
			// error codes; any other success code, such as 201, also fails here.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + con.getResponseCode() + " from " + url);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1, so a body of any length is
			// returned whole.
			for (int n; (n = in.read(buf)) != -1;)
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on every throw, including the non-200 exception.
			con.disconnect();
		}
	}
}
