/*
 * Serves organization-scoped REST endpoints for listing, reading, creating, updating and deleting
 * transaction task instances. Each handler passes the request entity straight to the repository
 * and wraps the result with Results.success. Create validates the body first. Update and delete
 * check the entity's security token before writing.
 */
package io.landara.trx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.landara.trx.domain.entity.TrxTaskInstance;
import io.landara.trx.domain.repository.TrxTaskInstanceRepository;
import io.swagger.annotations.ApiOperation;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 事务任务处理实例 管理 API
 */
@RestController("trxTaskInstanceController.v1")
@RequestMapping("/v1/{organizationId}/trx-task-instances")
public class TrxTaskInstanceController extends BaseController {

	/**
	 * All five handlers share this repository; no service layer sits between them and the
	 * database.
	 */
	@Autowired
	private TrxTaskInstanceRepository trxTaskInstanceRepository;

	@ApiOperation(value = "事务任务处理实例列表")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@GetMapping
	public ResponseEntity<Page<TrxTaskInstance>> list(TrxTaskInstance trxTaskInstance,
			@ApiIgnore @SortDefault(value = "uuid", direction = Sort.Direction.DESC) PageRequest pageRequest) {
		// Query parameters bind onto the entity, which serves as the filter example. Paging comes
		// from pageRequest, which sorts by uuid descending when the client gives no sort.
		Page<TrxTaskInstance> list = trxTaskInstanceRepository.pageAndSort(pageRequest, trxTaskInstance);
		return Results.success(list);
	}

	@ApiOperation(value = "事务任务处理实例明细")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@GetMapping("/{uuid}")
	public ResponseEntity<TrxTaskInstance> detail(@PathVariable String uuid) {
		// The uuid path segment is used directly as the primary key.
		TrxTaskInstance trxTaskInstance = trxTaskInstanceRepository.selectByPrimaryKey(uuid);
		return Results.success(trxTaskInstance);
	}

	@ApiOperation(value = "创建事务任务处理实例")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@PostMapping
	public ResponseEntity<TrxTaskInstance> create(@RequestBody TrxTaskInstance trxTaskInstance) {
		// Bean validation runs before the insert, so an invalid body is rejected without touching
		// the database; insertSelective writes only the non-null fields.
		validObject(trxTaskInstance);
		trxTaskInstanceRepository.insertSelective(trxTaskInstance);
		return Results.success(trxTaskInstance);
	}

	@ApiOperation(value = "修改事务任务处理实例")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@PutMapping
	public ResponseEntity<TrxTaskInstance> update(@RequestBody TrxTaskInstance trxTaskInstance) {
		// The token check must come before the write so that only a record previously issued to
		// the client, with an untampered key, can be changed. The selective update leaves null
		// fields unchanged.
		SecurityTokenHelper.validToken(trxTaskInstance);
		trxTaskInstanceRepository.updateByPrimaryKeySelective(trxTaskInstance);
		return Results.success(trxTaskInstance);
	}

	@ApiOperation(value = "删除事务任务处理实例")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@DeleteMapping
	public ResponseEntity<?> remove(@RequestBody TrxTaskInstance trxTaskInstance) {
		// The same token check guards the delete, which removes the row matching the body's
		// primary key.
		SecurityTokenHelper.validToken(trxTaskInstance);
		trxTaskInstanceRepository.deleteByPrimaryKey(trxTaskInstance);
		return Results.success();
	}

}
