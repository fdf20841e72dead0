/*
 * Immutable bundle of the five values an episode request needs: server URL, user name, password,
 * category id and series id, each read back through its getter.
 */
package app.norverix.com.data.model.series.Episodes;

public class EpisodesBody {
    private final String url, userName, password, catId, serId;

    public EpisodesBody(String url, String userName, String password, String catId, String serId) {
        this.url = url;
        this.userName = userName;
        this.password = password;
        this.catId = catId;
        this.serId = serId;
    }

    public String getUrl() { return url; }

    public String getUserName() { return userName; }

    public String getPassword() { return password; }

    public String getCatId() { return catId; }

    public String getSerId() { return serId; }
}
