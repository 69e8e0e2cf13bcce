/*
 * Writes a long message to the Android error log in pieces of at most 3800 characters.
 */
package com.ads;

import android.util.Log;

public class NetLog {
	public static void logLong(String msg) {
		int start = 0;
		int maxLength = 3800;
		int end = maxLength;

		while (start < msg.length()) {
			String toWrite;
			// Last piece: an 8000-character message logs 3800, 3800, then 400 characters.
			if (msg.length() < end) {
				end = msg.length();
				toWrite = msg.substring(start, end);
			} else {
				toWrite = msg.substring(start, end);
			}
			start = end;
			end += maxLength;

			Log.e("NECER", toWrite);
		}
	}
}
