// Stand-in for the HZero platform class of the same name: the common repository over the entity's BaseMapper.
package org.hzero.mybatis.base.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.common.BaseMapper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;

import java.util.List;

import org.apache.ibatis.session.RowBounds;
import org.hzero.mybatis.base.BaseRepository;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;
import tk.mybatis.mapper.entity.Example;

public class BaseRepositoryImpl<T> implements BaseRepository<T> {

    @Autowired
    protected BaseMapper<T> mapper;

    @Override
    public int insert(T record) {
        return mapper.insert(record);
    }

    @Override
    public int insertSelective(T record) {
        return mapper.insertSelective(record);
    }

    @Override
    public T selectByPrimaryKey(Object key) {
        return mapper.selectByPrimaryKey(key);
    }

    @Override
    public int updateByPrimaryKey(T record) {
        return mapper.updateByPrimaryKey(record);
    }

    @Override
    public int updateByPrimaryKeySelective(T record) {
        return mapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int deleteByPrimaryKey(Object key) {
        return mapper.deleteByPrimaryKey(key);
    }

    /**
     * 以非空字段为相等条件，按 PageRequest 的排序分页查询
     */
    @Override
    public Page<T> pageAndSort(PageRequest pageRequest, T queryParam) {
        Example example = new Example(ResolvableType.forClass(getClass()).as(BaseRepositoryImpl.class).resolveGeneric(0));
        if (queryParam != null) {
            example.createCriteria().andEqualTo(queryParam);
        }
        pageRequest.getSort().getOrders().forEach((property, direction) -> {
            Example.OrderBy orderBy = example.orderBy(property);
            if (direction == Sort.Direction.DESC) {
                orderBy.desc();
            }
        });
        int total = mapper.selectCountByExample(example);
        RowBounds rowBounds = new RowBounds(pageRequest.getPage() * pageRequest.getSize(), pageRequest.getSize());
        List<T> content = mapper.selectByExampleAndRowBounds(example, rowBounds);
        return new Page<>(content, pageRequest.getPage(), pageRequest.getSize(), total);
    }
}
