/*
 * Extends JsMsg with one extra JsMyTagInfo payload, read and written through plain accessors.
 */
package com.syderen.hl.jsProcess.entity;

import com.gmself.jsbridgelib.entity.JsMsg;

public class JsCustomBeanMyTag extends JsMsg {
    private JsMyTagInfo myTag;

    public JsMyTagInfo getMyTag() {
        return myTag;
    }

    public void setMyTag(JsMyTagInfo myTag) {
        this.myTag = myTag;
    }

}
