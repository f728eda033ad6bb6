// Stand-in for the com.wang photo library: receives the path of the taken or picked image.
package com.wang.takephoto;

public interface TakePhotoResult {
    void takeSuccess(String imagePath);
}
