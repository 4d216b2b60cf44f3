/*
 * Declares no fields or methods, so its instances carry no view state.
 */
package com.sankuai.meituan.canting.order.adapter;

final class PlaceholderHolder {
    //占位符
}
