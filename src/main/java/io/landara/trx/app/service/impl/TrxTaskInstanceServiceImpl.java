/*
 * Stores task instances through the repository and runs a callback only after the surrounding
 * transaction commits. startTaskInstance inserts the instance as pending and registers an
 * after-commit hook. The callback's response then decides, inside a separate new transaction,
 * whether the row is deleted on success or marked as an error with the message. The other methods
 * pass straight through to the repository.
 */
package io.landara.trx.app.service.impl;

import io.landara.trx.app.service.TrxTaskBackService;
import io.landara.trx.app.service.TrxTaskInstanceService;
import io.landara.trx.domain.entity.TrxTaskInstance;
import io.landara.trx.domain.repository.TrxTaskInstanceRepository;
import io.landara.trx.domain.util.TrxTaskConstants;
import io.landara.trx.domain.vo.TrxCommonResponse;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.transaction.support.TransactionTemplate;

@Service
public class TrxTaskInstanceServiceImpl implements TrxTaskInstanceService {

	private static final Logger log = LoggerFactory.getLogger(TrxTaskInstanceServiceImpl.class); 
	
	private TrxTaskInstanceRepository repository;

	/**
	 * Set to REQUIRES_NEW so that status writes made after commit run in their own transaction.
	 */
	private TransactionTemplate newTransaction;
	
	public TrxTaskInstanceServiceImpl(TrxTaskInstanceRepository repository, PlatformTransactionManager transactionManager){
		this.repository=repository;
		this.newTransaction=new TransactionTemplate(transactionManager);
		this.newTransaction.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
	}
	
	@Override
	public TrxTaskInstance insertWithUuid(TrxTaskInstance trxTaskInstance) {
		return repository.insertWithUuid(trxTaskInstance);
	}

	@Override
	public TrxTaskInstance updateWithUuid(TrxTaskInstance trxTaskInstance) {
		return repository.updateWithUuid(trxTaskInstance);
	}

	@Override
	public void deleteWithUuid(TrxTaskInstance trxTaskInstance) {
		repository.deleteWithUuid(trxTaskInstance);
	}

	@Override
	public TrxTaskInstance selectWithUuid(TrxTaskInstance trxTaskInstance) {
		return repository.selectWithUuid(trxTaskInstance);
	}

	/**
	 * 使用事务提交后启动指定的任务
	 */
	@Override
	public <T> void startTaskInstance(TrxTaskInstance trxTaskInstance, TrxTaskBackService<T> callback) {
		Objects.requireNonNull(trxTaskInstance);
		// A null instance or task code throws before anything is inserted.
		Objects.requireNonNull(trxTaskInstance.getTaskCode());
		trxTaskInstance.setStatusCode(TrxTaskConstants.TASK_STATUS_PENDING);
		this.insertWithUuid(trxTaskInstance);
		// Spring throws IllegalStateException here unless transaction synchronization is active.
		// If the outer transaction rolls back, the pending insert is undone and the callback never
		// runs.
		TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
			public void afterCommit() {
				TrxCommonResponse response = new TrxCommonResponse();
				try {
					response = callback.process(trxTaskInstance);
				} catch (Exception ex) {
					log.error("task instance process error",ex);
					response.setStatus(false);
					response.setCode("error.exception_in_process");
					response.setMessage(ex.toString());
				}
				// A callback that returns null counts as success, so the task row is deleted.
				if(Objects.isNull(response)) {
					response = TrxCommonResponse.success();
				}
				// 原事务已提交，状态写入须在新事务中提交
				TrxCommonResponse result = response;
				newTransaction.executeWithoutResult(status -> {
					// A null status fails this check, so it is treated as an error.
					if(Boolean.TRUE.equals(result.getStatus())) {
						repository.deleteWithUuid(trxTaskInstance);
					} else {
						trxTaskInstance.setStatusCode(TrxTaskConstants.TASK_STATUS_ERROR);
						trxTaskInstance.setErrorMessage(result.getMessage());
						repository.updateWithUuid(trxTaskInstance);
					}
				});
			}
		});
	}
}
