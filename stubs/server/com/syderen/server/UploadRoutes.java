// Stand-in of the app's server: uploads (multipart, file under "files"); answers the URLs it serves them at.
package com.syderen.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadRoutes implements StubServer.Area {
    @Override
    public void register(StubServer server) {
        server.open("image", this::upload);                 // hl-common/image
        server.open("common/uploadFile", this::upload);     // pay1.0/common/uploadFile
    }

    /** rs: the URL of the file (several files: their URLs joined by ","). */
    private Object upload(Req req) throws Fail {
        if (req.files().isEmpty()) {
            throw new Fail("请选择要上传的文件");
        }
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : req.files().entrySet()) {
            urls.add(req.server().keepFile(file.getKey(), file.getValue()));
        }
        return String.join(",", urls);
    }
}
