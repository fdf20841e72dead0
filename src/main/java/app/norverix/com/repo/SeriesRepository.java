/*
 * Single shared entry point for series data: favorite changes go to the local Room table, while
 * panel requests build a query URL and fetch JSON on a background thread. Each fetch returns a
 * LiveData at once, which later receives one Resource carrying either the parsed data or the
 * exception text.
 */
package app.norverix.com.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.norverix.com.ZalApp;
import app.norverix.com.data.model.Resource;
import app.norverix.com.data.model.recordedChannel.RecordedChannel;
import app.norverix.com.data.model.series.Episodes.EpisodeModel;
import app.norverix.com.data.model.series.SeriesModel;
import app.norverix.com.data.model.seriesInfo.SeriesInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;

public class SeriesRepository {

    private static final SeriesRepository instance = new SeriesRepository();

    public static SeriesRepository getInstance() {
        return instance;
    }

    /**
     * Sets the flag on the caller's own object, then upserts it, so the row is inserted or
     * replaced by seriesId.
     */
    public void addFavoriteSeries(SeriesModel series) {
        series.favorite = true;
        ZalApp.getDatabase().seriesDao().saveSeries(series);
    }

    public void removeFavoriteSeries(SeriesModel series) {
        series.favorite = false;
        ZalApp.getDatabase().seriesDao().saveSeries(series);
    }

    /**
     * Example: series id 7, user me and an empty password give
     * url?username=me&password=&action=<action>&series_id=7, with values joined as given.
     */
    public LiveData<Resource<SeriesInfo>> getSeriesInfo(String url, String userName, String password, String action, String seriesId) {
        return get(url + "?username=" + userName + "&password=" + password + "&action=" + action
                + "&series_id=" + seriesId, SeriesInfo.class);
    }

    public LiveData<Resource<List<EpisodeModel>>> getEpisodes(String url, String userName, String password, String catId, String serId) {
        return get(url + "?username=" + userName + "&password=" + password + "&category_id=" + catId
                + "&series_id=" + serId, new TypeToken<List<EpisodeModel>>() {}.getType());
    }

    public LiveData<Resource<List<RecordedChannel>>> getRecordedChannels(String endpoint) {
        return get(endpoint, new TypeToken<List<RecordedChannel>>() {}.getType());
    }

    /**
     * Starts a new thread per call and returns before the request ends; postValue hands the single
     * outcome to the main thread for observers.
     */
    private <T> LiveData<Resource<T>> get(String address, Type type) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>();
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(address).openStream())) {
                result.postValue(new Resource<>(new Gson().fromJson(reader, type), null));
            } catch (Exception e) {
                // Any failure, network or parse, becomes a Resource with null data and the
                // exception text as its message.
                result.postValue(new Resource<>(null, e.toString()));
            }
        }).start();
        return result;
    }
}
