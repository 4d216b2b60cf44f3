/*
 * Runnable that takes the MenuCallback's fragment out of its food-list loading state and then
 * shows the stored message as a toast.
 */
package com.sankuai.meituan.canting.order.fragment;

public final class ErrorToastTask implements Runnable {

    private MenuCallback owner;
    private String             message;

    public ErrorToastTask(final MenuCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.fragment.foodList.setLoading(false);
        owner.fragment.showToast(message);
    }

}
