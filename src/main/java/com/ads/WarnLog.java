package com.ads;

import okhttp3.internal.platform.Platform;

public final class WarnLog {
	public static void logWarning(String msg) {
		// Passes the warning level and no throwable to OkHttp's platform logger.
		Platform.get().log(Platform.WARN, msg, null);
	}
}
