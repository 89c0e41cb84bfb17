/*
 * Sends an HTTP GET and returns the whole body read as UTF-8 text.
 */
package com.ixbelia.googleLib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection {

	/**
	 * GETs the url and returns the body as text.
	 */
	public String readUrl(String address) throws IOException {
		StringBuilder data = new StringBuilder();
		HttpURLConnection urlConnection = null;
		InputStream iStream = null;
		try {
			URL url = new URL(address);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();
			iStream = urlConnection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// readLine drops the line breaks, so the lines are joined with nothing between
				// them.
				data.append(line);
			}
			br.close();
		} finally {
			// These run even when connecting or reading throws, and the IOException still reaches
			// the caller.
			if (iStream != null)
				iStream.close();
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return data.toString();
	}
}
