// Stand-in for the Permissions4M library: marks the method called when the user should be told why a permission is needed before it is asked again (value = request codes).
package com.joker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionsRationale {
    int[] value();
}
