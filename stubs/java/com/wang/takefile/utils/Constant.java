// Stand-in for the com.wang file picker library: the result key under which picked file paths come back.
package com.wang.takefile.utils;

public class Constant {
    /** onActivityResult 里 getStringArrayListExtra 的键: 选中文件的路径列表 */
    public static final String RESULT_INFO = "result_info";
}
