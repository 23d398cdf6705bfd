/*
 * Stand-in for B4A's HTTP helper job: a GET off the main thread, whose end is handed to the
 * target module's JobDone(job) once that module is resumed.
 */
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	private Object _target;
	private byte[] _response;

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		return "";
	}
	public String _download(final String link) {
		new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new java.net.URL(link).openConnection();
				c.setConnectTimeout(5000);
				c.setReadTimeout(10000);
				if (c.getResponseCode() >= 300)
					throw new java.io.IOException("HTTP " + c.getResponseCode() + " " + link);
				try (java.io.InputStream in = c.getInputStream()) {
					_response = in.readAllBytes();
				}
				_success = true;
			} catch (Exception e) {
				_success = false;
				_errormessage = e.toString();
			}
			BA.callSubDelayed(_target, "JobDone", this);
		}, "httpjob").start();
		return "";
	}
	/** Sends the name and value pairs URL-encoded in the query. */
	public String _download2(String link, String[] parameters) {
		StringBuilder sb = new StringBuilder(link);
		for (int i = 0; i < parameters.length; i += 2)
			sb.append(i == 0 ? '?' : '&').append(URLEncoder.encode(parameters[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(parameters[i + 1], StandardCharsets.UTF_8));
		return _download(sb.toString());
	}
	public String _getstring() {
		return new String(_response, StandardCharsets.UTF_8);
	}
	public String _release() {
		_response = null;
		return "";
	}
}
