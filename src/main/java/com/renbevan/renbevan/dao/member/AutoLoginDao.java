package com.renbevan.renbevan.dao.member;

import com.renbevan.renbevan.R;

/**
 * 자동로그인에 사용되는 Dao (Dao ID만 LoginDao와 다름)
 * @see LoginDao
 */
public class AutoLoginDao extends LoginDao {

	@Override
	public int getId() {
		return R.id.dao_auto_login;
	}	
}
