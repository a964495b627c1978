// Stand-in for the Choerodon platform annotation of the same name: the sort used when a request names none.
package io.choerodon.mybatis.pagehelper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.choerodon.mybatis.pagehelper.domain.Sort;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface SortDefault {
    String[] value();

    Sort.Direction direction() default Sort.Direction.ASC;
}
