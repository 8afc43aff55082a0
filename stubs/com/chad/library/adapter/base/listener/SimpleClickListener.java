// Stand-in for com.chad.library.adapter.base.listener.SimpleClickListener (BaseRecyclerViewAdapterHelper
// 2.x, not served on Maven Central): the code only reads its log tag.
package com.chad.library.adapter.base.listener;

/**
 * Unlike the library class, this is no RecyclerView.OnItemTouchListener and has no click
 * callbacks.
 */
public abstract class SimpleClickListener {

    public static String TAG = "SimpleClickListener";
}
