/*
 * Downloads one URL on the owning DownloadThread: a 200 response's stream goes to the callback,
 * which fills a Bundle, while any other status stores "NoConnection" and an IOException stores
 * "OutOfService" under "response". The Bundle is then sent to the owner's handler as a Message.
 */
package com.brarotra.framework.network;

import android.os.Bundle;
import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class FetchTask implements Task {
	final DownloadThread owner;
	private final String url;
	private final ResponseHandler callback;

	FetchTask(DownloadThread downloader, String url, ResponseHandler callback) {
		owner = downloader;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void execute() {
		Bundle data = new Bundle();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				callback.onResponse(conn.getInputStream(), data);
			} else {
				data.putString("response", "NoConnection");
			}
		} catch (IOException e) {
			data.putString("response", "OutOfService");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		try {
			// Skipped when there is no handler or cancel was called during the download, so a
			// cancelled fetch posts nothing.
			if (owner.handler == null ||
				owner.cancelled)
				return;
			Message msg = owner.handler.obtainMessage();
			msg.setData(data);
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
}
