// Stand-in for the Choerodon platform interface of the same name: the common mapper, served by tk.mybatis.
package io.choerodon.mybatis.common;

import tk.mybatis.mapper.common.Mapper;

public interface BaseMapper<T> extends Mapper<T>, Marker {
}
