/*
 * Declares uuid-keyed insert, update, delete and select operations for task instances, plus a
 * generic start operation that processes an instance through a caller-supplied TrxTaskBackService
 * callback.
 */
package io.landara.trx.app.service;

import io.landara.trx.domain.entity.TrxTaskInstance;

public interface TrxTaskInstanceService {

	TrxTaskInstance insertWithUuid(TrxTaskInstance trxTaskInstance);
	
	TrxTaskInstance updateWithUuid(TrxTaskInstance trxTaskInstance);
	
	void deleteWithUuid(TrxTaskInstance trxTaskInstance);

	TrxTaskInstance selectWithUuid(TrxTaskInstance trxTaskInstance);
	
	/*
	 * 处理事务任务实例
	 */
	<T> void startTaskInstance(TrxTaskInstance trxTaskInstance,
			TrxTaskBackService<T> trxTaskBackService);
}
