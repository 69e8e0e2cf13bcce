package com.ads;

import okhttp3.internal.platform.Platform;

public final class WarnLog {
	public static void logWarning(String msg) {
		// Passes level 4 and no throwable to OkHttp's platform logger.
		Platform.get().log(4, msg, null);
	}
}
