// Stand-in for the JS bridge library: the page-side port a message came through (the app only passes it on).
package com.gmself.jsbridgelib.mgjsbridgelib;

public interface MgJsInterface {
}
