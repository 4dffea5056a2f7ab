/*
 * Calls the logout endpoint of MemberService as a GET with no parameters and passes the returned
 * KTCommonDomain to processDomain; no request or response is kept.
 */
package com.renbevan.renbevan.dao.member;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.RestAdapter;

public class LogoutDao extends KTCommonDao {

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();

		MemberService service = builder.build().create(MemberService.class);
		KTCommonDomain response = service.logout();
		processDomain(response);
	}

	@Override
	public int getId() {
		return R.id.dao_logout;
	}
}
