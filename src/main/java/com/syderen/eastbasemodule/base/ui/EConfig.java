/*
 * Immutable form row holding a tag, a label and a value, built by reflection. of() scans a bean's
 * declared fields for the Field annotation, keeps those whose add flag matches, and reads each
 * value after setAccessible. XActivity uses the tag both as the row view's tag and as the submit
 * key.
 */
package com.syderen.eastbasemodule.base.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单的一行：字段名（行的 tag、提交的键）、标签、初始值。bean 用 @EConfig.Field 标出要上表单的字段
 */
public class EConfig {

    /** name：标签；add：true 为可填写的行（提交），false 为只显示的行 */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Field {
        String name();

        boolean add() default false;
    }

    private final String mTag;
    private final String mName;
    private final String mValue;

    private EConfig(String tag, String name, String value) {
        mTag = tag;
        mName = name;
        mValue = value;
    }

    public String getTag() {
        return mTag;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * bean 中标了 Field 且 add 相符的字段，按声明顺序；空值为 ""
     */
    static List<EConfig> of(Object bean, boolean add) {
        List<EConfig> configs = new ArrayList<>();
        if (bean == null) {
            return configs;
        }
        // getDeclaredFields covers only the bean's own class, so annotated fields of a superclass
        // never become rows.
        for (java.lang.reflect.Field field : bean.getClass().getDeclaredFields()) {
            Field info = field.getAnnotation(Field.class);
            if (info == null || info.add() != add) {
                continue;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                value = null;
            }
            // For example, an Integer field holding 5 gives the value "5", and a null field gives
            // "".
            configs.add(new EConfig(field.getName(), info.name(), value == null ? "" : String.valueOf(value)));
        }
        return configs;
    }
}
