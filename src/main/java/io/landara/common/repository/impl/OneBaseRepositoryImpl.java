/*
 * Implements the uuid repository operations on top of one OneBaseMapper, turning mapper results
 * into exceptions, Optionals or lists. Single-row writes require an affected count of exactly one,
 * and the update-and-get variants read the row back by its uuid after writing. Overloads that take
 * a Class run the entity variant first and then convert its result with ConvertHelper. Each update
 * calls requiredGetUUID before it touches the mapper.
 */
package io.landara.common.repository.impl;

import io.choerodon.core.convertor.ConvertHelper;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.exception.NotFoundException;
import io.landara.common.mappers.OneBaseMapper;
import io.landara.common.repository.IOneBaseRepository;
import io.landara.common.util.UUIDUtil;
import io.landara.common.uuid.IOneDomain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.annotation.Transactional;

public class OneBaseRepositoryImpl<T extends IOneDomain> implements IOneBaseRepository<T> {

    /**
     * Mapper behind every query; it is assigned once in the constructor and never replaced.
     */
    private OneBaseMapper<T> _baseMapper;

    protected OneBaseRepositoryImpl(OneBaseMapper<T> baseMapper) {
        _baseMapper = baseMapper;
    }

    @Transactional
    @Override
    public int deleteByUUID(String uuid) {
        // The uuid passes through UUIDUtil.requiredUUID before it reaches the mapper, and the raw
        // count is returned, so zero means nothing was deleted.
        return _baseMapper.deleteByUUID(UUIDUtil.requiredUUID(uuid));
    }

    @Transactional
    @Override
    public void requiredDeleteByUUID(String uuid) {
        // The uuid goes to the mapper as given; any count other than one, such as zero for an
        // unknown uuid, raises NotFoundException.
        if (_baseMapper.deleteByUUID(uuid) != 1) {
            throw new NotFoundException("error.delete");
        }
    }

    @Override
    public Optional<T> selectByUUID(String uuid) {
        return Optional.ofNullable(_baseMapper.selectByUUID(UUIDUtil.requiredUUID(uuid)));
    }

    @Override
    public <R> Optional<R> selectByUUID(String uuid, Class<R> clazz) {
        // On an empty lookup the lambda never runs; on a hit, Optional.of throws
        // NullPointerException if clazz is null.
        return selectByUUID(uuid).flatMap(t -> Optional.of(clazz).map(rClass -> ConvertHelper.convert(t, rClass)));
    }

    @Override
    public T requiredSelectByUUID(String uuid) {
        // A null mapper result becomes NotFoundException rather than a null return.
        T result = _baseMapper.selectByUUID(uuid);
        if (Objects.isNull(result)) {
            throw new NotFoundException("error.select");
        }
        return result;
    }

    @Override
    public <R> R requiredSelectByUUID(String uuid, Class<R> clazz) {
        return ConvertHelper.convert(requiredSelectByUUID(uuid), Objects.requireNonNull(clazz));
    }

    @Override
    public <R> R requiredSelectIdByUUID(String uuid, Function<T, R> mapper) {
        // The mapper result is checked for null before mapper.apply, so the function only ever
        // receives a found entity.
        T result = _baseMapper.selectIdByUUID(uuid);
        if (Objects.isNull(result)) {
            throw new NotFoundException("error.select");
        }
        return mapper.apply(result);
    }

    @Override
    public <R> Optional<R> selectIdByUUID(String uuid, Function<T, R> mapper) {
        return Optional.ofNullable(_baseMapper.selectIdByUUID(uuid)).map(mapper);
    }

    @Override
    public boolean isExistsWithUUID(String uuid) {
        return _baseMapper.existsWithUUID(uuid);
    }

    @Transactional
    @Override
    public void requiredUpdateByUUID(T update) {
        requiredGetUUID(update);
        // The uuid is validated first, so a blank uuid fails before any SQL runs; a count other
        // than one raises CommonException.
        if (_baseMapper.updateByUUID(update) != 1) {
            throw new CommonException("error.update");
        }
    }

    @Transactional
    @Override
    public T requiredUpdateGetByUUID(T update) {
        var uuid = requiredGetUUID(update);
        if (_baseMapper.updateByUUID(update) != 1) {
            throw new CommonException("error.update");
        }
        // Reads the row again instead of returning the argument, so the caller sees the stored
        // row; NotFoundException follows if it cannot be read back.
        return requiredSelectByUUID(uuid);
    }

    @Override
    public <R> R requiredUpdateGetByUUID(T update, Class<R> clazz) {
        T result = requiredUpdateGetByUUID(update);
        return ConvertHelper.convert(result, Objects.requireNonNull(clazz));
    }

    @Transactional
    @Override
    public void requiredUpdateSelectiveByUUID(T update) {
        requiredGetUUID(update);
        // Same contract as the full update, but it goes through the mapper's selective update
        // statement.
        if (_baseMapper.updateByUUIDSelective(update) != 1) {
            throw new CommonException("error.update");
        }
    }

    @Transactional
    @Override
    public T requiredUpdateSelectiveGetByUUID(T update) {
        var uuid = requiredGetUUID(update);
        if (_baseMapper.updateByUUIDSelective(update) != 1) {
            throw new CommonException("error.update");
        }
        return requiredSelectByUUID(uuid);
    }

    @Override
    public <R> R requiredUpdateSelectiveGetByUUID(T update, Class<R> clazz) {
        T result = requiredUpdateSelectiveGetByUUID(update);
        return ConvertHelper.convert(result, Objects.requireNonNull(clazz));
    }

    @Override
    public List<T> selectByUUIDs(String[] uuidList) {
        // A null or empty array returns a new empty ArrayList without a query; otherwise the
        // mapper's list is returned as it is.
        return Optional.ofNullable(uuidList)
                .filter(ArrayUtils::isNotEmpty)
                .map(_baseMapper::selectByUUIDArray)
                .orElseGet(ArrayList::new);
    }

    @Override
    public List<T> selectByUUIDs(Collection<? extends String> uuidList) {
        return Optional.ofNullable(uuidList)
                .filter(CollectionUtils::isNotEmpty)
                .map(_baseMapper::selectByUUIDList)
                .orElseGet(ArrayList::new);
    }

    protected String requiredGetUUID(T param) {
        // A null param throws NullPointerException here; a null, empty or whitespace-only uuid,
        // such as "  ", throws IllegalArgumentException.
        String uuid = param.getUuid();
        if (StringUtils.isBlank(uuid)) {
            throw new IllegalArgumentException("uuid is empty");
        }
        return uuid;
    }

    @Override
    public <R> List<R> selectByUUIDs(Collection<? extends String> uuidList, Class<R> clazz) {
       return ConvertHelper.convertList(selectByUUIDs(uuidList), Objects.requireNonNull(clazz));
    }

    @Override
    public <R> List<R> selectByUUIDs(String[] uuidList, Class<R> clazz) {
        return ConvertHelper.convertList(selectByUUIDs(uuidList), Objects.requireNonNull(clazz));
    }
}
