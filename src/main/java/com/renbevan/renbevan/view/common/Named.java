package com.renbevan.renbevan.view.common;

/**
 * 이름을 지니고 있는 클래스용 인터페이스
 *
 */
public interface Named {
	/**
	 * 이름을 반환한다.
	 *
	 * @return
	 */
	public String getName();
}
