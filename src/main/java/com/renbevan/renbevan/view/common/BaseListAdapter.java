/*
 * Abstract adapter base for app lists; it only forwards the context and item layout resource to
 * BaseArrayAdapter.
 */
package com.renbevan.renbevan.view.common;

import android.content.Context;

import app.base.BaseArrayAdapter;

/**
 * 애플리케이션 기본 Adapter
 * 
 */
public abstract class BaseListAdapter<T> extends BaseArrayAdapter<T> {
	public BaseListAdapter(Context context, int resource) {
		super(context, resource);
	}
}
