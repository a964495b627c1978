package io.landara.trx.app.service;

import io.landara.trx.domain.vo.TrxCommonResponse;

/**
 * 因使用事务启动的任务，先生成任务，进行事务提交，然后可以进行实体内容的事务控制及错误异常捕获
 */
public interface TrxTaskBackService<T> {

	/**
	 * 处理实体内容
	 */
	TrxCommonResponse process(Object trxTaskInstance);
}
