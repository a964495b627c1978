// Stand-in for the Choerodon platform class of the same name: one page of rows and the paging figures.
package io.choerodon.core.domain;

import java.util.List;

import lombok.Getter;

@Getter
public class Page<T> {

    private final List<T> content;

    private final int number;

    private final int size;

    private final long totalElements;

    private final int totalPages;

    private final int numberOfElements;

    public Page(List<T> content, int number, int size, long totalElements) {
        this.content = content;
        this.number = number;
        this.size = size;
        this.totalElements = totalElements;
        this.totalPages = size == 0 ? 1 : (int) ((totalElements + size - 1) / size);
        this.numberOfElements = content.size();
    }
}
