/*
 * Declares one action with no arguments and no result; TableOperator.runInTransaction accepts it
 * only when it is not null.
 */
package com.sankuai.meituan.canting.db;

/**
 * 
 * 在事务中的回调接口
 * 
 *
 */

public interface Callback {
	public void run();
}
