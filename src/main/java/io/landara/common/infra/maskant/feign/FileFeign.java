package io.landara.common.infra.maskant.feign;

import io.landara.common.infra.maskant.feign.configuration.WebFeignFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>附件管理服务 服务 Feign 接口</p>
 */
@FeignClient(value = "${hzero.service.file.name:hzero-file}", fallbackFactory = WebFeignFallbackFactory.class)
public interface FileFeign {

    /**
     * 拷贝附件
     * @param organizationId ：业务数据所在租户
     * @param fileKey　：需要拷贝的业务附件的fileKey
     * @return　：拷贝结果
     */
    @GetMapping(value = "/v1/{organizationId}/files/copy-by-key", produces = "application/json;charset=UTF-8")
    ResponseEntity<String> copyByKey(@PathVariable(name = "organizationId") Long organizationId,
            @RequestParam(name = "fileKey") String fileKey);

}
