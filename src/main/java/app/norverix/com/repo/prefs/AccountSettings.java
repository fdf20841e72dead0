/*
 * Reads the account's user name, password and server URL from the private "account" preferences
 * file.
 */
package app.norverix.com.repo.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountSettings {

    private final SharedPreferences preferences;

    public AccountSettings(Context context) {
        preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Each getter falls back to an empty string when its key was never stored.
     */
    public String getUserName() { return preferences.getString("user_name", ""); }

    public String getPassword() { return preferences.getString("password", ""); }

    public String getServerUrl() { return preferences.getString("server_url", ""); }
}
