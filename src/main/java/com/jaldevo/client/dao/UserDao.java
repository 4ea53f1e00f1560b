package com.jaldevo.client.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaldevo.client.entity.UserEntity;

/**
 * The logged-in user stored on the device (table user, one row). getCurrent reads it through the
 * last UserDao created.
 */
public class UserDao extends SQLiteOpenHelper {
    private static UserDao sLast;
    private final CityDao mCities;

    public UserDao(Context context) {
        super(context.getApplicationContext(), "yaohao_user.db", null, 1);
        mCities = new CityDao(context);
        sLast = this;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (user_id TEXT, avatar TEXT, info_id TEXT, name TEXT, idno TEXT,"
                + " city TEXT, certificated INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored user, or null when none is stored or no UserDao was created yet.
     */
    public static UserEntity getCurrent() {
        if (sLast == null) {
            return null;
        }
        Cursor cursor = sLast.getReadableDatabase().query("user", new String[]{"user_id", "avatar",
                "info_id", "name", "idno", "city", "certificated"}, null, null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserEntity.DrawUser drawUser = cursor.isNull(2) ? null : new UserEntity.DrawUser(cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6) == 1);
            return new UserEntity(cursor.getString(0), cursor.getString(1), drawUser);
        } finally {
            cursor.close();
        }
    }

    public void save(UserEntity user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUser_id());
        values.put("avatar", user.getAvatar());
        UserEntity.DrawUser drawUser = user.getDraw_user();
        if (drawUser != null) {
            values.put("info_id", drawUser.getInfo_id() == null ? "" : drawUser.getInfo_id());
            values.put("name", drawUser.getName());
            values.put("idno", drawUser.getIdno());
            // The server names the city by its key; the raffle pages show its name.
            values.put("city", mCities.name(drawUser.getCity()));
            values.put("certificated", drawUser.isIs_certificated() ? 1 : 0);
        }
        // One transaction, so a screen reading the user meanwhile never finds the table empty.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("user", null, null);
            db.insert("user", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores the raffle identity, keeping the stored user's id and avatar.
     */
    public void saveDrawUser(UserEntity.DrawUser drawUser) {
        UserEntity current = getCurrent();
        save(new UserEntity(current == null ? null : current.getUser_id(),
                current == null ? null : current.getAvatar(), drawUser));
    }

    public void updateCity(String city) {
        ContentValues values = new ContentValues();
        values.put("city", city);
        getWritableDatabase().update("user", values, "info_id IS NOT NULL", null);
    }

    public void clear() {
        getWritableDatabase().delete("user", null, null);
    }
}
