// Stand-in for the Choerodon platform class of the same name: copies properties into a new instance of another type.
package io.choerodon.core.convertor;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

public final class ConvertHelper {

    private ConvertHelper() {
    }

    public static <T> T convert(Object source, Class<T> destinClass) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(destinClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> convertList(List<?> source, Class<T> destinClass) {
        if (source == null) {
            return null;
        }
        return source.stream().map(item -> convert(item, destinClass)).collect(Collectors.toList());
    }
}
