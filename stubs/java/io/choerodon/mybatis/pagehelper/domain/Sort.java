// Stand-in for the Choerodon platform class of the same name: the properties a page is ordered by.
package io.choerodon.mybatis.pagehelper.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public class Sort {

    public enum Direction {
        ASC, DESC
    }

    private final Map<String, Direction> orders = new LinkedHashMap<>();

    public Sort and(String property, Direction direction) {
        orders.put(property, direction);
        return this;
    }

    public Map<String, Direction> getOrders() {
        return orders;
    }
}
