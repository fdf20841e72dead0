/*
 * Robolectric tests that drive SeriesViewModel against the app's Room database and a local HTTP
 * server. One test checks favorites, category filtering and the LiveData category and episode
 * queries; the other checks the URL sent to the panel and that wrongly shaped replies end up as
 * error messages.
 */
package app.norverix.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.norverix.com.ZalApp;
import app.norverix.com.data.model.series.SeriesModel;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class SeriesViewModelTest {

    /**
     * Observing forever keeps the LiveData active so Room runs its query; idling the main looper
     * delivers posted values, waiting up to about five seconds (500 × 10 ms) and returning null on
     * timeout.
     */
    private static <T> T await(LiveData<T> data) throws Exception {
        data.observeForever(value -> { });
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void storedSeriesCategoriesAndEpisodes() throws Exception {
        SeriesViewModel model = new SeriesViewModel();
        SeriesModel series = new SeriesModel();
        series.seriesId = 1;
        series.categoryId = "3";
        model.addFavorite(series);
        // The second series keeps seriesId 0 and a null category, so it is its own row; after add
        // then remove its flag is false, giving two rows in all.
        series = new SeriesModel();
        model.addFavorite(series);
        model.removeFavorite(series);
        assertEquals(true, model.getSeriesByCategory("3").get(0).favorite);
        assertEquals(false, model.getSeriesByCategory("-1").get(0).favorite);
        assertEquals(2, model.getSeries().size());
        SupportSQLiteDatabase db = ZalApp.getDatabase().getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO series_categories VALUES (?, ?)", new Object[] {3, "Drama"});
        assertEquals("Drama", await(model.getSeriesCategories()).get(0).categoryName);
        // Columns are id, seriesId, title: rows (1, 2, other) and (2, 1, wanted), so filtering on
        // seriesId 1 yields wanted, while a match on id would yield other.
        db.execSQL("INSERT INTO episodes VALUES (?, ?, ?), (?, ?, ?)", new Object[] {1, 2, "other", 2, 1, "wanted"});
        model.requestEpisodes(1);
        assertEquals("wanted", await(model.getEpisodes()).get(0).title);
    }

    @Test
    public void panelRequests() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply echoes the request path and query as info.name, written as loose JSON
            // without quoted keys.
            byte[] body = ("{info:{name:'" + exchange.getRequestURI() + "'}}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort())
                .putString("user_name", "me").commit();
        SeriesViewModel model = new SeriesViewModel();
        model.requestSeriesInfo("7");
        assertEquals("/ott4k/fuegotv/player_api.php?username=me&password=&action=get_series_info&series_id=7",
                await(model.getSeriesInfo()).data.info.get("name"));
        model.fetchEpisodes("3", "7");
        // The server always answers with an object, so a reply read as a list is expected to fail
        // and carry only a message.
        assertNotNull(await(model.getFetchedEpisodes()).message);
        assertNotNull(await(model.getRecordedChannels()).message);
        server.stop(0);
    }
}
