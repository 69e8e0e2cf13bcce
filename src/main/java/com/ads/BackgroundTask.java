package com.ads;

import android.os.AsyncTask;

/** Work done off the main thread, its start and result on it: an AsyncTask. */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
