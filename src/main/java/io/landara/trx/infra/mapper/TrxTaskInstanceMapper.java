package io.landara.trx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;
import io.landara.trx.domain.entity.TrxTaskInstance;

/**
 * (TrxTaskInstance)Mapper
 */
public interface TrxTaskInstanceMapper extends BaseMapper<TrxTaskInstance> {

}
