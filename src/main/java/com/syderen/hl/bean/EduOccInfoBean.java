package com.syderen.hl.bean;

/**
 * 畜牧师主页信息（vet/MedicalPageActivity 读取；完善畜牧师信息页只引用了这个类名）
 */
public class EduOccInfoBean {
}
