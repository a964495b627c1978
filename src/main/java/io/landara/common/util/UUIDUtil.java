/*
 * Builds random 32-character UUID strings with the hyphens removed, and checks or requires that a
 * given string has that form.
 */
package io.landara.common.util;

import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 生成 uuid
 */
public class UUIDUtil {

    private static final Pattern uidPattern = Pattern.compile("[a-z0-9]{32}");

    public static String generateUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static boolean isUUID(String uuid) {
        if (StringUtils.isBlank(uuid)) {
            return false;
        }
        // With the length fixed at 32, a find() of 32 pattern characters must cover the whole
        // string, so every character must be a lowercase letter or a digit.
        return uuid.length() == 32 && uidPattern.matcher(uuid).find();
    }

    public static String requiredUUID(String uuid) {
        if (isUUID(uuid)) {
            return uuid;
        } else {
            throw new IllegalArgumentException("error uuid");
        }
    }
}
