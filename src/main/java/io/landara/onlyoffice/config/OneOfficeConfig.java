/*
 * Holds the document server settings that Spring binds from properties under the onlyoffice
 * prefix, and registers them as a component only when OneOfficeConfigCondition matches.
 * OneOfficeService joins host with each of the two paths to build server endpoints. It uses
 * callBackUrl as the base of editor callback addresses and sends accessToken with each request.
 */
package io.landara.onlyoffice.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = OneOfficeConfig.ONE_OFFICE_PREFIX)
@Conditional(OneOfficeConfigCondition.class)
public class OneOfficeConfig {

    public static final String ONE_OFFICE_PREFIX = "onlyoffice";

    private String accessToken;
    private String host;
    private String callBackUrl;
    // 默认值设为固定值
    private String saveDocPath = "/saveDoc";
    private String generateHtmlPath = "/document";

    public OneOfficeConfig() {
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    public void setCallBackUrl(final String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setSaveDocPath(final String saveDocPath) {
        this.saveDocPath = saveDocPath;
    }

    public void setGenerateHtmlPath(final String generateHtmlPath) {
        this.generateHtmlPath = generateHtmlPath;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getHost() {
        return this.host;
    }

    public String getCallBackUrl() {
        return this.callBackUrl;
    }

    public String getSaveDocPath() {
        return this.saveDocPath;
    }

    public String getGenerateHtmlPath() {
        return this.generateHtmlPath;
    }

    @Override
    public String toString() {
        return "OneOfficeConfig(accessToken=" + this.getAccessToken() + ", host=" + this.getHost() + ", callBackUrl=" + this.getCallBackUrl() + ", saveDocPath=" + this.getSaveDocPath() + ", generateHtmlPath=" + this.getGenerateHtmlPath() + ")";
    }
}
