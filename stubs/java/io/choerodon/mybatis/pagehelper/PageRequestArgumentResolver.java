// Stand-in for the Choerodon platform's resolver that builds a PageRequest from the page, size and sort request
// parameters (sort=property[,asc|desc], repeatable), or from @SortDefault when no sort is given.
package io.choerodon.mybatis.pagehelper;

import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class PageRequestArgumentResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return PageRequest.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest request, WebDataBinderFactory binderFactory) {
        String page = request.getParameter("page");
        String size = request.getParameter("size");
        Sort sort = new Sort();
        String[] sorts = request.getParameterValues("sort");
        SortDefault sortDefault = parameter.getParameterAnnotation(SortDefault.class);
        if (sorts != null) {
            for (String item : sorts) {
                String[] parts = item.split(",");
                sort.and(parts[0], parts.length > 1 ? Sort.Direction.valueOf(parts[1].toUpperCase()) : Sort.Direction.ASC);
            }
        } else if (sortDefault != null) {
            for (String property : sortDefault.value()) {
                sort.and(property, sortDefault.direction());
            }
        }
        return new PageRequest(page == null ? 0 : Integer.parseInt(page), size == null ? 10 : Integer.parseInt(size), sort);
    }
}
