package io.landara.common.uuid;

public interface IOneDomain {

    String getUuid();

    void updateUuid(String updateId);

    void clearUuid();

    /**
     * 访问另一个领域对象，并与其 UUID 保持一致
     *
     * @param v 被访问的领域对象
     */
    void uuidVisit(IOneDomain v);

}
