/*
 * One method, execute, taking no arguments and returning nothing.
 */
package com.sankuai.meituan.canting.net;

public interface Job {
	void execute();
}
