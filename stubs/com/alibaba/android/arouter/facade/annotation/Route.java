// Stand-in for ARouter's @Route (com.alibaba:arouter-annotation keeps it to the class file only, and
// the real router finds routes by scanning dex files, which the JVM has none of). Kept at run time,
// so the ARouter stand-in finds the activity whose path matches.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
