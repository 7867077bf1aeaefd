/*
 * Callback interface that reports whether an operation succeeded or failed.
 */
package com.common.common;

public interface ActionCallback {
	/**
	 * 操作成功的回调函数
	 */
	void onSuccess();

	/**
	 * 操作失败的回调函数
	 */
	void onFailure();
}
