// Stand-in for the com.wang web bridge library: turns a message object into the JSON text sent to the page.
package com.wang.common;

public interface JsonConvert {
    String toJson(Object object);
}
