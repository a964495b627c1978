/*
 * Combines the HZero base repository, inherited as the superclass, with the uuid operations of the
 * interface. It forwards those operations to a private OneBaseRepositoryImpl built from the given
 * mapper. Java allows only one superclass, so delegation supplies the second implementation. The
 * write methods carry their own @Transactional because the delegate is created with new and not by
 * Spring, so annotations on the delegate are not applied through a Spring proxy.
 */
package io.landara.common.repository.impl;

import io.landara.common.mappers.OneBaseMapper;
import io.landara.common.repository.IOneBaseRepository;
import io.landara.common.uuid.IOneDomain;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.transaction.annotation.Transactional;

public class OneWithHZeroRepositoryImpl<T extends IOneDomain> extends BaseRepositoryImpl<T> implements IOneBaseRepository<T> {

    /**
     * Private delegate that holds all the uuid logic; every interface method here forwards to it
     * unchanged.
     */
    private OneBaseRepositoryImpl<T> oneBaseRepository;

    /**
     * The delegate's protected constructor is reachable because both classes share a package.
     */
    protected OneWithHZeroRepositoryImpl(OneBaseMapper<T> baseMapper) {
        this.oneBaseRepository = new OneBaseRepositoryImpl<>(baseMapper);
    }

    @Override
    @Transactional
    public int deleteByUUID(String uuid) {
        return oneBaseRepository.deleteByUUID(uuid);
    }

    @Override
    @Transactional
    public void requiredDeleteByUUID(String uuid) {
        oneBaseRepository.requiredDeleteByUUID(uuid);
    }

    @Override
    public Optional<T> selectByUUID(String uuid) {
        // Returns the delegate's Optional directly, so an absent row comes back as an empty
        // Optional.
        return oneBaseRepository.selectByUUID(uuid);
    }

    @Override
    public T requiredSelectByUUID(String uuid) {
        return oneBaseRepository.requiredSelectByUUID(uuid);
    }

    @Override
    public <R> R requiredSelectIdByUUID(String uuid, Function<T, R> mapper) {
        return oneBaseRepository.requiredSelectIdByUUID(uuid, mapper);
    }

    @Override
    public <R> Optional<R> selectIdByUUID(String uuid, Function<T, R> mapper) {
        return oneBaseRepository.selectIdByUUID(uuid, mapper);
    }

    @Override
    public boolean isExistsWithUUID(String uuid) {
        return oneBaseRepository.isExistsWithUUID(uuid);
    }

    @Override
    @Transactional
    public void requiredUpdateByUUID(T update) {
        oneBaseRepository.requiredUpdateByUUID(update);
    }

    @Override
    @Transactional
    public T requiredUpdateGetByUUID(T update) {
        // Returns the row as the delegate read it back after the update, not the object passed in.
        return oneBaseRepository.requiredUpdateGetByUUID(update);
    }

    @Override
    @Transactional
    public void requiredUpdateSelectiveByUUID(T update) {
        oneBaseRepository.requiredUpdateSelectiveByUUID(update);
    }

    @Override
    @Transactional
    public T requiredUpdateSelectiveGetByUUID(T update) {
        return oneBaseRepository.requiredUpdateSelectiveGetByUUID(update);
    }

    @Override
    public List<T> selectByUUIDs(String[] uuidList) {
        // Null or empty input gives an empty list from the delegate without a query.
        return oneBaseRepository.selectByUUIDs(uuidList);
    }

    @Override
    public List<T> selectByUUIDs(Collection<? extends String> uuidList) {
        return oneBaseRepository.selectByUUIDs(uuidList);
    }

    @Override
    public <R> Optional<R> selectByUUID(String uuid, Class<R> clazz) {
        return oneBaseRepository.selectByUUID(uuid, clazz);
    }

    @Override
    public <R> R requiredSelectByUUID(String uuid, Class<R> clazz) {
        return oneBaseRepository.requiredSelectByUUID(uuid, clazz);
    }

    @Override
    public <R> R requiredUpdateGetByUUID(T update, Class<R> clazz) {
        // Conversion happens inside the delegate, after it has read back the updated row.
        return oneBaseRepository.requiredUpdateGetByUUID(update, clazz);
    }

    @Override
    public <R> R requiredUpdateSelectiveGetByUUID(T update, Class<R> clazz) {
        return oneBaseRepository.requiredUpdateSelectiveGetByUUID(update, clazz);
    }


    @Override
    public <R> List<R> selectByUUIDs(String[] uuidList, Class<R> clazz) {
        return oneBaseRepository.selectByUUIDs(uuidList, clazz);
    }

    @Override
    public <R> List<R> selectByUUIDs(Collection<? extends String> uuidList, Class<R> clazz) {
        return oneBaseRepository.selectByUUIDs(uuidList, clazz);
    }
}
