// Stand-in for the Choerodon platform class of the same name: page number (from 0), page size and sort.
package io.choerodon.mybatis.pagehelper.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PageRequest {

    private final int page;

    private final int size;

    private final Sort sort;
}
