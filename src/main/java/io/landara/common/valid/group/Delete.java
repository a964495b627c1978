/*
 * Empty marker interface, declared beside the Update validation group.
 */
package io.landara.common.valid.group;

public interface Delete {
}
