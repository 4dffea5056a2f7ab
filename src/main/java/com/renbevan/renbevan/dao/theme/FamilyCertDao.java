/*
 * Sends a family certification query through ThemeService.certFamily and keeps the parsed reply. A
 * caller fills a FamilyCertRequest, passes it to setRequest, and only then may executeDao run; the
 * result stays in mResponse for getResponse to read.
 */
package com.renbevan.renbevan.dao.theme;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class FamilyCertDao extends KTCommonDao {
	private FamilyCertRequest mRequest;
	private FamilyCertResponse mResponse;
	
	@Override
	protected void executeDao() {
		// Builds a fresh adapter and service proxy on every call, then blocks until Retrofit
		// returns the deserialized body; a null mRequest here throws NullPointerException, so
		// setRequest must come first.
		mResponse = getRestAdapterBuilder().build().create(ThemeService.class)
				.certFamily(mRequest.getDevice(),
						mRequest.getVersion(),
						mRequest.getKey(),
						mRequest.getH_abrd_dt(),
						mRequest.getH_cert_no(),
						mRequest.getH_pwd());
		
		processDomain(mResponse);
	}
	
	@Override
	public int getId() {
		return R.id.dao_cert_family;
	}

	public FamilyCertResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(FamilyCertRequest mRequest) {
		this.mRequest = mRequest;
	}

	public class FamilyCertRequest extends KTCommonRequest {
		private String h_abrd_dt;
		private String h_cert_no;
		private String h_pwd;
		
		public String getH_abrd_dt() {
			return h_abrd_dt;
		}

		public String getH_cert_no() {
			return h_cert_no;
		}

		public String getH_pwd() {
			return h_pwd;
		}

		public void setH_abrd_dt(String h_abrd_dt) {
			this.h_abrd_dt = h_abrd_dt;
		}

		public void setH_cert_no(String h_cert_no) {
			this.h_cert_no = h_cert_no;
		}

		public void setH_pwd(String h_pwd) {
			this.h_pwd = h_pwd;
		}
	}

	public class FamilyCertResponse extends KTCommonDomain {

	}
}
