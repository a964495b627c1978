// Stand-in for the HZero platform interface of the same name: the common repository of an entity.
package org.hzero.mybatis.base;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

public interface BaseRepository<T> {

    int insert(T record);

    int insertSelective(T record);

    T selectByPrimaryKey(Object key);

    int updateByPrimaryKey(T record);

    int updateByPrimaryKeySelective(T record);

    int deleteByPrimaryKey(Object key);

    Page<T> pageAndSort(PageRequest pageRequest, T queryParam);
}
