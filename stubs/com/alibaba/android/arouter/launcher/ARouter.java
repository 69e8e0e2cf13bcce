// Stand-in for ARouter (com.alibaba:arouter-api): the real router cannot navigate on the JVM. This
// one keeps the application given to init and builds Postcards that find their activity by @Route.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * Before init, build throws here; ARouter's getInstance throws InitException instead.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (application == null) throw new IllegalStateException("ARouter.init was not called");
        return new Postcard(application, path);
    }
}
