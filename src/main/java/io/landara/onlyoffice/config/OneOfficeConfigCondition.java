/*
 * Spring condition that matches only when the OnlyOffice access token, host and callback URL
 * properties are all non-empty in the Environment. It logs the three values first, showing the
 * token as asterisks whenever it is set, so the log shows what was missing.
 */
package io.landara.onlyoffice.config;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class OneOfficeConfigCondition implements Condition {
    private static final Logger log = LoggerFactory.getLogger(OneOfficeConfigCondition.class);

    @Override
    public boolean matches(ConditionContext conditionContext, AnnotatedTypeMetadata annotatedTypeMetadata) {
        Environment environment = conditionContext.getEnvironment();

        // onlyoffice 参数
        String token = environment.getProperty("onlyoffice.access-token");
        String host = environment.getProperty("onlyoffice.host");
        String callBackUrl = environment.getProperty("onlyoffice.call-back-url");

        // token 不写入日志，只显示是否已配置
        log.info("one office config: token: {}, host: {}, callBackUrl: {}",
                StringUtils.isEmpty(token) ? token : "******", host, callBackUrl);
        // getProperty gives null for an absent key, and isNotEmpty rejects both null and "", so
        // any one missing or empty property makes the result false.
        return StringUtils.isNotEmpty(token) && StringUtils.isNotEmpty(host) && StringUtils.isNotEmpty(callBackUrl);
    }
}
