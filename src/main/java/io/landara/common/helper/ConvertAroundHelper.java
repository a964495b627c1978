/*
 * Wraps a convert, call, convert-back pattern: the source object or list is mapped to the clazzIn
 * type through ConvertHelper, passed to a caller-supplied function, and the function's result is
 * mapped back to clazzOut, which must be the source's own type T. The holders have private
 * constructors, so aroundList and around are how callers obtain them.
 */
package io.landara.common.helper;

import io.choerodon.core.convertor.ConvertHelper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.collections4.CollectionUtils;

public class ConvertAroundHelper {

    /**
     * 将待操作对象转换成List进行执行
     * @param listSource 待转换执行的list
     * @return aroundList
     */
    public static <T, R> AroundList<T, R> aroundList(final List<T> listSource, Class<R> clazzIn, Class<T> clazzOut) {
        return new AroundList<>(listSource, clazzIn, clazzOut);
    }

    /**
     * Around
     */
    public static class AroundList<T, R> {
        private List<T> listSource;
        private Class<R> clazzIn;
        private Class<T> clazzOut;
        private AroundList(final List<T> listSource, Class<R> clazzIn, Class<T> clazzOut) {
            this.listSource = listSource;
            this.clazzIn = clazzIn;
            this.clazzOut = clazzOut;
        }
        /**
         * List转换后执行
         * @param mapper 函数实现
         * @return List<T>
         */
        public List<T> convert(Function<List<R>, List<R>> mapper) {
            // A null or empty list returns an immutable empty list without calling the mapper or
            // checking the class arguments.
            if(CollectionUtils.isEmpty(listSource)) {
                return Collections.emptyList();
            }
            // The class arguments are checked only once the list is non-empty, so a null class
            // fails here with NullPointerException rather than when the holder is built.
            Objects.requireNonNull(clazzIn);
            Objects.requireNonNull(clazzOut);
            List<R> param = ConvertHelper.convertList(listSource, clazzIn);
            return ConvertHelper.convertList(mapper.apply(param), clazzOut);
        }
    }

    /**
     * 将待操作对象转换出来再执行
     * @param source 待转换执行的对象
     * @return Around
     */
    public static <T, R> Around<T, R> around(final T source, Class<R> clazzIn, Class<T> clazzOut) {
        return new Around<>(source, clazzIn, clazzOut);
    }

    /**
     * Around
     */
    public static class Around<T, R> {
        private T source;
        private Class<R> clazzIn;
        private Class<T> clazzOut;
        private Around(final T source, Class<R> clazzIn, Class<T> clazzOut) {
            this.source = source;
            this.clazzIn = clazzIn;
            this.clazzOut = clazzOut;
        }
        /**
         * 待转换对象转换后执行
         * @param mapper 函数实现
         * @return T
         */
        public T convert(Function<R, R> mapper) {
            // Unlike the list variant, there is no empty or null guard and no class check before
            // converting.
            R param = ConvertHelper.convert(source, clazzIn);
            return ConvertHelper.convert(mapper.apply(param), clazzOut);
        }
        /**
         * 待转换对象转换后执行
         * @return List
         */
        public List<T> convertList(Function<R, List<R>> mapper) {
            // One object in, a list out: the mapper may expand the single converted value into
            // many, each converted back to T.
            R param = ConvertHelper.convert(source, clazzIn);
            return ConvertHelper.convertList(mapper.apply(param), clazzOut);
        }
    }

}
