// Stand-in for the Choerodon platform class of the same name: registers the mapper interfaces (those extending
// Marker) under its base package, with the common mapper's statements.
package io.choerodon.mybatis.spring;

import io.choerodon.mybatis.common.BaseMapper;
import io.choerodon.mybatis.common.Marker;

import tk.mybatis.spring.mapper.MapperScannerConfigurer;

public class CommonMapperScannerConfigurer extends MapperScannerConfigurer {

    public CommonMapperScannerConfigurer() {
        setMarkerInterface(Marker.class);
        getMapperHelper().registerMapper(BaseMapper.class);
    }
}
