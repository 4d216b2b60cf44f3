/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sankuai.meituan.canting.order.adapter;

final class RecommendPlaceholder {

}
