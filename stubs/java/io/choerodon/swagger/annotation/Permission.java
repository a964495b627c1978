// Stand-in for the Choerodon platform annotation of the same name: marks an API's permission level (not enforced here).
package io.choerodon.swagger.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.choerodon.core.iam.ResourceLevel;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    ResourceLevel level();
}
