// Stand-in for the outside network library: the reply callbacks of one request, run on the main thread.
package com.yang.library.netutils.settings;

import android.content.Context;

public abstract class BaseSubscriber<T> {

    protected Context mContext;

    public BaseSubscriber(Context context) {
        mContext = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ExceptionHandle.ResponeThrowable e);
}
