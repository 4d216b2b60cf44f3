/*
 * Declares no members, so it can only serve as a type tag.
 */
package com.sankuai.meituan.canting.net;

public interface Cacheable {
}
