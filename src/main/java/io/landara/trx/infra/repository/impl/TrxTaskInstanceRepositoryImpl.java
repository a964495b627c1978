/*
 * Task-instance repository that wraps the inherited insert, update, delete and select calls with a
 * uuid check. Insert requires the uuid to be null and assigns a fresh one; the other three require
 * it to be set. Insert, update and delete each expect exactly one affected row and throw
 * CommonException otherwise.
 */
package io.landara.trx.infra.repository.impl;

import io.choerodon.core.exception.CommonException;
import io.landara.common.util.UUIDUtil;
import io.landara.trx.domain.entity.TrxTaskInstance;
import io.landara.trx.domain.repository.TrxTaskInstanceRepository;

import java.util.Objects;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

/**
 * (TrxTaskInstance)资源库
 */
@Component
public class TrxTaskInstanceRepositoryImpl extends BaseRepositoryImpl<TrxTaskInstance> implements TrxTaskInstanceRepository {

    /**
     * 新增数据，要求uuid为null，并自动生成uuid
     *
     * @param trxTaskInstance 实例对象
     * @return 实例对象
     */
    @Override
    public TrxTaskInstance insertWithUuid(TrxTaskInstance trxTaskInstance) {
        // Rejecting a caller-supplied uuid means every row inserted here gets its uuid from
        // UUIDUtil.
        if (Objects.nonNull(trxTaskInstance.getUuid())) {
            throw new CommonException("error.create.uuid_must_null");
        }
        // The uuid is written onto the passed object, so the caller's instance holds it after this
        // returns.
        trxTaskInstance.setUuid(UUIDUtil.generateUUID());
        // Any count other than one, such as zero, counts as a failed insert and throws.
        if (insert(trxTaskInstance) != 1) {
            throw new CommonException("error.create");
        }
        return trxTaskInstance;
    }

    /**
     * 更新数据
     *
     * @param trxTaskInstance 实例对象
     * @return 实例对象
     */
    @Override
    public TrxTaskInstance updateWithUuid(TrxTaskInstance trxTaskInstance) {
        if (Objects.isNull(trxTaskInstance.getUuid())) {
            throw new CommonException("error.update.uuid_must_not_null");
        }
        // A count of zero, as when no row matches, throws instead of returning the unchanged
        // object.
        if (updateByPrimaryKey(trxTaskInstance) != 1) {
            throw new CommonException("error.update");
        }
        return trxTaskInstance;
    }

    /**
     * 删除数据
     *
     * @param trxTaskInstance 实例对象
     */
    @Override
    public void deleteWithUuid(TrxTaskInstance trxTaskInstance) {
        if (Objects.isNull(trxTaskInstance.getUuid())) {
            throw new CommonException("error.delete.uuid_must_not_null");
        }
        // Like update, anything but exactly one deleted row is an error.
        if (deleteByPrimaryKey(trxTaskInstance) != 1) {
            throw new CommonException("error.delete");
        }
    }

    /**
     * 通过主键查询数据
     *
     * @param trxTaskInstance 实例对象
     * @return 实例对象
     */
    @Override
    public TrxTaskInstance selectWithUuid(TrxTaskInstance trxTaskInstance) {
        if (Objects.isNull(trxTaskInstance.getUuid())) {
            throw new CommonException("error.create.uuid_must_not_null");
        }
        // There is no row-count check here, so the lookup result is returned as it comes.
        return selectByPrimaryKey(trxTaskInstance);
    }

}
