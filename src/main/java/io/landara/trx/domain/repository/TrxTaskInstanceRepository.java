package io.landara.trx.domain.repository;

import io.landara.trx.domain.entity.TrxTaskInstance;

import org.hzero.mybatis.base.BaseRepository;

/**
 * (TrxTaskInstance)资源库
 */
public interface TrxTaskInstanceRepository extends BaseRepository<TrxTaskInstance> {
    /**
     * 新增数据，要求uuid为null，并自动生成uuid
     *
     * @param trxTaskInstance 实例对象
     * @return 实例对象
     */
    TrxTaskInstance insertWithUuid(TrxTaskInstance trxTaskInstance);

    /**
     * 更新数据，强制检查uuid不能为null
     *
     * @param trxTaskInstance 实例对象
     * @return 实例对象
     */
    TrxTaskInstance updateWithUuid(TrxTaskInstance trxTaskInstance);

    /**
     * 删除数据，强制检查uuid不能为null
     *
     * @param trxTaskInstance 实例对象
     */
    void deleteWithUuid(TrxTaskInstance trxTaskInstance);

    /**
     * 根据uuid查询，强制检查uuid不能为null
     *
     * @param trxTaskInstance 实例对象
     * @return 实例对象
     */
    TrxTaskInstance selectWithUuid(TrxTaskInstance trxTaskInstance);


}
