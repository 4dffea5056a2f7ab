/*
 * Fetches the catalogue of pass kinds using only the common Device, Version and Key values, since
 * PassListRequest adds no fields. After setRequest and executeDao, getResponse gives the list read
 * from the pass_maininfo key.
 */
package com.renbevan.renbevan.dao.pass;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.pass.PassMainInfo;

import java.util.List;

/**
 * 패스 종류 목록: each kind with its period and age options.
 */
public class PassListDao extends KTCommonDao {

	private PassListRequest mRequest;
	private PassListResponse mResponse;

	@Override
	protected void executeDao() {
		// A request must still be set even though it has no fields of its own, because the three
		// common values are read from it.
		mResponse = getRestAdapterBuilder().build().create(PassService.class).getPassList(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey());
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_pass_list;
	}

	public PassListResponse getResponse() {
		return mResponse;
	}

	public void setRequest(PassListRequest request) {
		mRequest = request;
	}

	public class PassListRequest extends KTCommonRequest {
	}

	public class PassListResponse extends KTCommonDomain {
		@SerializedName("pass_maininfo")
		private List<PassMainInfo> passMainInfoList;

		/**
		 * Null when pass_maininfo is absent from the reply.
		 */
		public List<PassMainInfo> getPassMainInfoList() {
			return passMainInfoList;
		}
	}
}
