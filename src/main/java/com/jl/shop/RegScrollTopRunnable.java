/*
 * Scrolls the form down by one username-input height, not to y 0, for example 50 px for a 50 px
 * input.
 */
package com.jl.shop;

/**
 * 自动滚动到表单顶部
 * 
 */
class RegScrollTopRunnable implements Runnable {

    final RegActivity activity;

    RegScrollTopRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.usernameInput.getHeight());

    }
}
