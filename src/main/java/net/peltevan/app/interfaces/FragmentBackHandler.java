package net.peltevan.app.interfaces;

/**
 * Activity对Fragment按下返回键的处理接口。
 */
public interface FragmentBackHandler {

    /**
     * 触发Fragment的backPressed事件
     *
     * @return 如果某个Fragment已经处理了其回退事件,返回true, 否则返回false
     */
    boolean onBackPressed();
}
