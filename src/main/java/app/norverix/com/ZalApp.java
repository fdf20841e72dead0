package app.norverix.com;

import android.app.Application;

import androidx.room.Room;

import app.norverix.com.data.db.ZalDB;
import app.norverix.com.repo.prefs.AccountSettings;

public class ZalApp extends Application {

    private static ZalDB database;
    private static AccountSettings accountSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set here, so their getters return null before Application.onCreate has
        // run.
        accountSettings = new AccountSettings(this);
        // Room throws on main-thread queries unless allowed; the DAO's plain List methods rely on
        // this.
        database = Room.databaseBuilder(this, ZalDB.class, "zal.db").allowMainThreadQueries().build();
    }

    public static ZalDB getDatabase() {
        return database;
    }

    public static AccountSettings getAccountSettings() {
        return accountSettings;
    }

    // Stand-in: no decoder is written for the code's hidden strings, so this hands them on as given.
    public static String decryptString(String encrypted) {
        return encrypted;
    }
}
