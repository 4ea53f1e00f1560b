package com.jaldevo.client.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaldevo.client.entity.CityEntity;

import java.util.ArrayList;
import java.util.Map;

/**
 * The raffle cities stored on the device (table city: id = the server's key, name).
 */
public class CityDao extends SQLiteOpenHelper {

    public CityDao(Context context) {
        super(context.getApplicationContext(), "yaohao_city.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE city (id TEXT PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The cities with that name, or all of them when name is null.
     */
    public ArrayList<CityEntity> query(String name) {
        ArrayList<CityEntity> cities = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("city", new String[]{"id", "name"},
                name == null ? null : "name = ?", name == null ? null : new String[]{name},
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                cities.add(new CityEntity(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return cities;
    }

    /**
     * The name of the city stored under that key, or the value itself when none is.
     */
    public String name(String key) {
        Cursor cursor = getReadableDatabase().query("city", new String[]{"name"}, "id = ?",
                new String[]{String.valueOf(key)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : key;
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the stored cities with the server's key-to-name map.
     */
    public void save(Map<String, String> cities) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("city", null, null);
            for (Map.Entry<String, String> city : cities.entrySet()) {
                ContentValues values = new ContentValues();
                values.put("id", city.getKey());
                values.put("name", city.getValue());
                db.insert("city", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
