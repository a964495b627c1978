// Stand-in for the HZero platform class of the same name: resolves a message code through Spring's MessageSource
// (the messages bundle on the class path), else answers the default given.
package org.hzero.core.message;

import java.util.Locale;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public final class MessageAccessor {

    private static final ReloadableResourceBundleMessageSource MESSAGE_SOURCE = new ReloadableResourceBundleMessageSource();

    static {
        MESSAGE_SOURCE.setBasenames("classpath:messages");
        MESSAGE_SOURCE.setDefaultEncoding("UTF-8");
    }

    private MessageAccessor() {
    }

    public static Message getMessage(String code, Object[] args, String defaultMessage, Locale locale) {
        return new Message(code, MESSAGE_SOURCE.getMessage(code, args, defaultMessage, locale), Message.Type.ERROR);
    }

    public static Message getMessage(String code, String defaultMessage, Locale locale) {
        return getMessage(code, null, defaultMessage, locale);
    }
}
