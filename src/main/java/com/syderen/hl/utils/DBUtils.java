/*
 * Stores plain beans in a local SQLite file using reflection. Each class gets a table named after
 * its simple name, with an auto-increment _id and one TEXT column per non-static String field the
 * class declares. Before every save, findAll or deleteAll, table() builds the shared helper from
 * the context saved by init if needed and creates the table if it is absent, so init must run
 * first.
 */
package com.syderen.hl.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：每个 bean 类一张表（表名为类名），列为它的 String 字段，按保存的先后读出
 */
public class DBUtils {
    private static final String DB_NAME = "hl.db";
    /**
     * The application context, so the helper holds no Activity.
     */
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    /**
     * 应用启动时调用
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        // Dropping the helper makes the next table() call build a new one from the new context.
        sHelper = null;
    }

    /**
     * 保存一条记录
     */
    public static void save(Object bean) {
        SQLiteDatabase db = table(bean.getClass());
        ContentValues values = new ContentValues();
        try {
            // Only String fields are written; fields of other types are not stored and come back
            // with whatever the no-arg constructor gives them.
            for (Field field : fields(bean.getClass())) {
                // A null field is stored as SQL NULL and read back as null.
                values.put(field.getName(), (String) field.get(bean));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insert(bean.getClass().getSimpleName(), null, values);
    }

    /**
     * 该类的全部记录，先保存的在前
     */
    public static <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Ordering by _id gives save order, since each insert gets a larger AUTOINCREMENT id.
        Cursor cursor = table(clazz).query(clazz.getSimpleName(), null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                // newInstance needs an accessible no-arg constructor; its failures surface as
                // IllegalStateException.
                T bean = clazz.newInstance();
                for (Field field : fields(clazz)) {
                    field.set(bean, cursor.getString(cursor.getColumnIndex(field.getName())));
                }
                list.add(bean);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closed in finally so the cursor is released even when building a bean throws.
            cursor.close();
        }
        return list;
    }

    /**
     * 清空该类的记录
     */
    public static void deleteAll(Class<?> clazz) {
        table(clazz).delete(clazz.getSimpleName(), null, null);
    }

    /**
     * 打开数据库，表不存在时建表
     */
    private static SQLiteDatabase table(Class<?> clazz) {
        if (sHelper == null) {
            // Version 1 with empty onCreate and onUpgrade: tables are not made here but by the
            // CREATE TABLE below, on every access.
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // IF NOT EXISTS leaves an existing table as it is, so a String field added to a class
        // later gets no column in a table created earlier.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + clazz.getSimpleName()
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(clazz)) {
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            // getDeclaredFields returns only this class's own fields, not inherited ones, and
            // static String constants are excluded; setAccessible lets private fields be read and
            // set.
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
