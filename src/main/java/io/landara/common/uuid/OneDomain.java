/*
 * Holds a domain object's string UUID and stops it from being replaced once set; clearUuid resets
 * it to null so a new id can be taken.
 */
package io.landara.common.uuid;

import io.landara.common.util.UUIDUtil;
import io.landara.common.valid.group.Update;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.validation.constraints.NotEmpty;

import org.apache.commons.lang3.StringUtils;

public class OneDomain implements IOneDomain {

    @NotEmpty(groups = Update.class)
    @GeneratedValue(generator = "UUID")
    @Column(updatable = false)
    private String uuid;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void uuidVisit(IOneDomain v) {
        // A null id takes the other object's id; a different non-null id throws, while an equal
        // one leaves it unchanged.
        if(Objects.isNull(this.uuid)){
            this.uuid = v.getUuid();
        }else if (!this.uuid.equals(v.getUuid())){
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public void updateUuid(String updateId) {
        // Empty or matching ids are ignored, so resending the current id does nothing; a new id is
        // accepted only when none is held.
        if(!StringUtils.isEmpty(updateId) && !StringUtils.equals(updateId, this.uuid)){
            if (StringUtils.isNotEmpty(this.uuid)){
                throw new  UnsupportedOperationException("UUID cannot be overwritten");
            }
            this.uuid = UUIDUtil.requiredUUID(updateId);
        }
    }

    @Override
    public void clearUuid() {
        this.uuid = null;
    }
}
