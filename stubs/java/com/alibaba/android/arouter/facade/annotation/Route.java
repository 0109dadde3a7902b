// Stand-in for ARouter's @Route (arouter-annotation): the path a screen is opened by. The served
// arouter-api finds its route table by scanning the APK's dex files, which a Robolectric host does
// not have; this stand-in keeps the annotation at run time and ARouter.init reads it instead.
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
