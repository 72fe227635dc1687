package com.meltavia.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The towns database that Mipueblo reads. On the first open the table PUEBLOS is filled from
 * res/raw/pueblos.csv, one town a line with its fields in the table's column order, split by ";".
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "pueblos.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PUEBLOS (CODCOMU TEXT, CODPROV TEXT, LOCALIDAD TEXT, PROVINCIA TEXT, PROVINCIATRAFICO TEXT, CAPITAL TEXT, MUNICIPIO TEXT, LONGITUD REAL, LATITUD REAL)");
        try (BufferedReader lector = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.pueblos), "UTF-8"))) {
            String linea;
            while ((linea = lector.readLine()) != null) {
                db.execSQL("INSERT INTO PUEBLOS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", linea.split(";"));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
