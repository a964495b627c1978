package host.example.mapper;

import host.example.LateExampleContract;
import io.choerodon.mybatis.common.BaseMapper;
import io.landara.common.mappers.OneBaseMapper;

/**
 * Injected by nothing at start, so it is built after OneExtraMapperConfig registered OneBaseMapper.
 */
public interface LateExampleContractMapper extends BaseMapper<LateExampleContract>, OneBaseMapper<LateExampleContract> {
}
