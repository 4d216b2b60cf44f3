/*
 * Declares an empty, package-private final class with no members.
 */
package com.sankuai.meituan.canting.order.adapter;

final class EmptyPlaceholder {

}
