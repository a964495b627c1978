/*
 * Declares uuid-keyed repository operations for an entity type T: deletes, single and batch
 * lookups, an existence check, and full and selective updates. In the implementation shown,
 * methods prefixed "required" throw when the row is missing or the affected count is not one,
 * while the others return a count, an Optional or a list. Overloads that take a Class convert the
 * entity into that type.
 */
package io.landara.common.repository;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface IOneBaseRepository<T> {

    int deleteByUUID(String uuid);

    void requiredDeleteByUUID(String uuid);

    Optional<T> selectByUUID(String uuid);

    <R> Optional<R> selectByUUID(String uuid, Class<R> clazz);

    /**
     * In the implementation shown, a missing row raises NotFoundException instead of returning
     * null.
     */
    T requiredSelectByUUID(String uuid);

    <R> R requiredSelectByUUID(String uuid, Class<R> clazz);

    <R> R requiredSelectIdByUUID(String uuid, Function<T, R> mapper);

    <R> Optional<R> selectIdByUUID(String uuid, Function<T, R> mapper);

    boolean isExistsWithUUID(String uuid);

    void requiredUpdateByUUID(T update);

    T requiredUpdateGetByUUID(T update);

    <R> R requiredUpdateGetByUUID(T update, Class<R> clazz);


    void requiredUpdateSelectiveByUUID(T update);

    T requiredUpdateSelectiveGetByUUID(T update);

    <R> R requiredUpdateSelectiveGetByUUID(T update, Class<R> clazz);

    /**
     * In the implementation shown, null or empty input gives an empty list without a query.
     */
    List<T> selectByUUIDs(String[] uuidList);

    List<T> selectByUUIDs(Collection<? extends String> uuidList);

    <R> List<R> selectByUUIDs(String[] uuidList, Class<R> clazz);

    <R> List<R> selectByUUIDs(Collection<? extends String> uuidList, Class<R> clazz);

}
