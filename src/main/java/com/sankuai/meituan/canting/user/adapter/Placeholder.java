/*
 * Declares an empty package-private class with no members.
 */
package com.sankuai.meituan.canting.user.adapter;

final class Placeholder {

}
