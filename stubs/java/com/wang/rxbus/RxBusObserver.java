// Stand-in for the com.wang event bus library: a lifecycle observer an activity can hold (callers pass null; it subscribes to nothing).
package com.wang.rxbus;

import android.arch.lifecycle.LifecycleObserver;

public class RxBusObserver implements LifecycleObserver {
}
