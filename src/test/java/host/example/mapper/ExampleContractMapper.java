package host.example.mapper;

import host.example.ExampleContract;
import io.choerodon.mybatis.common.BaseMapper;
import io.landara.common.mappers.OneBaseMapper;

/**
 * OneBaseMapper adds the uuid queries on top of BaseMapper.
 */
public interface ExampleContractMapper extends BaseMapper<ExampleContract>, OneBaseMapper<ExampleContract> {
}
