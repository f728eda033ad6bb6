// Stand-in for the outside network library: the typed success callback of a request.
package com.yang.library.netutils;

/**
 * T is read from the anonymous subclass, so callers always subclass it.
 */
public abstract class NetDataBack<T> {

    public abstract void success(T data);
}
