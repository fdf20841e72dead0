/*
 * Exposes series data to the UI by turning request calls into LiveData streams. Each requestX or
 * fetchEpisodes method sets a MutableLiveData trigger, and a matching Transformations.switchMap
 * swaps in a new repository or Room DAO LiveData for that input. Screens observe the getters and
 * must call the matching request method before results arrive. Credentials and the server address
 * are read once, when the view model is built, and shared by every remote request.
 */
package app.norverix.com.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.norverix.com.ZalApp;
import app.norverix.com.repo.SeriesRepository;
import app.norverix.com.repo.prefs.AccountSettings;
import app.norverix.com.data.db.ZalDB;
import app.norverix.com.data.model.Resource;
import app.norverix.com.data.model.recordedChannel.RecordedChannel;
import app.norverix.com.data.model.series.Episodes.EpisodeModel;
import app.norverix.com.data.model.series.Episodes.EpisodesBody;
import app.norverix.com.data.model.series.SeriesModel;
import app.norverix.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.norverix.com.data.model.seriesInfo.SeriesInfo;

import java.util.List;

public class SeriesViewModel extends ViewModel {

    /**
     * Holds a query string for callers; nothing in this class reads it.
     */
    public String pendingQuery = "";
    /**
     * Starts as a relative path; the constructor prefixes it with the server URL.
     */
    private String apiPath = "/ott4k/fuegotv/player_api.php";

    private ZalDB database;
    private SeriesRepository repository;
    private AccountSettings settings;
    /**
     * Copied from AccountSettings once in the constructor, so later account changes are not seen
     * by this instance.
     */
    private String userName, password;

    private MutableLiveData<EpisodesBody> episodeRequest;
    private LiveData<Resource<List<EpisodeModel>>> fetchedEpisodes;

    private MutableLiveData<String> recordedChannelRequest;
    private LiveData<Resource<List<RecordedChannel>>> recordedChannels;

    private MutableLiveData<Integer> seriesIdRequest;
    private LiveData<List<EpisodeModel>> episodes;

    private MutableLiveData<String> seriesInfoRequest;
    private LiveData<Resource<SeriesInfo>> seriesInfo;

    public void addFavorite(SeriesModel seriesModel) {
        repository.addFavoriteSeries(seriesModel);
    }

    public void removeFavorite(SeriesModel seriesModel) {
        repository.removeFavoriteSeries(seriesModel);
    }

    public List<SeriesModel> getSeries() {
        return database.seriesDao().getAllSeries();
    }

    public void requestEpisodes(Integer seriesId) {
        // With switchMap, a new id stops delivery from the previous series' episode query.
        seriesIdRequest.setValue(seriesId);
    }

    private LiveData<List<EpisodeModel>> loadEpisodes(Integer seriesId) {
        return database.seriesDao().getEpisodes(seriesId);
    }

    public LiveData<List<EpisodeModel>> getEpisodes() {
        return episodes;
    }

    public List<SeriesModel> getSeriesByCategory(String cat){
        List<SeriesModel> categoryModels = null;
        // A null cat throws NullPointerException here, because Java switches on strings call
        // hashCode.
        switch (cat) {
            // "-1" picks the DAO's default-category query; any other id filters by that category
            // id.
            case "-1":
                categoryModels = database.seriesDao()
                        .getDefaultCategorySeries();
                break;
            default:
                categoryModels = database.seriesDao()
                        .getSeriesByCategory(cat);
                break;
        }
        return categoryModels;
    }

    public LiveData<Resource<List<RecordedChannel>>> getRecordedChannels() {
        return recordedChannels;
    }

    public LiveData<List<SeriesCategoriesModel>> getSeriesCategories() {
        return database.seriesDao().getSeriesCategories();
    }

    public SeriesViewModel() {
        episodeRequest = new MutableLiveData<>();
        // The functions below use repository, userName, password and apiPath, which are assigned
        // at the end of this constructor. This works only because switchMap runs apply when a
        // trigger has a value and the result is observed, which is never before construction ends.
        fetchedEpisodes = Transformations.switchMap(episodeRequest, new Function<EpisodesBody, LiveData<Resource<List<EpisodeModel>>>>() {
            @Override
            public LiveData<Resource<List<EpisodeModel>>> apply(EpisodesBody body) {
                return repository.getEpisodes(
                        body.getUrl(), body.getUserName(), body.getPassword(),
                        body.getCatId(), body.getSerId());
            }
        });

        // Seeded with "" so the switchMap fires as soon as recordedChannels gets an observer; the
        // input value itself is ignored.
        recordedChannelRequest = new MutableLiveData<>("");
        recordedChannels = Transformations.switchMap(recordedChannelRequest, new Function<String, LiveData<Resource<List<RecordedChannel>>>>() {
            @Override
            public LiveData<Resource<List<RecordedChannel>>> apply(String input) {
                String endpoint = ZalApp.decryptString("14ac8396d6f6ba5ad7218b361154071d25d4479add4c84a50ec562216d4e5e6dee14c311073171b73406d886233ac191a70fbba886857ca1894eb271a8fdfbdef6e2013c6b53d606c29b8e2c4888c963");
                return repository.getRecordedChannels(endpoint);
            }
        });


        seriesIdRequest = new MutableLiveData<>();
        episodes = Transformations.switchMap(seriesIdRequest, seriesId -> loadEpisodes(seriesId));

        seriesInfoRequest = new MutableLiveData<>();
        // apiPath is read when apply runs, not when the function is made, so it already carries
        // the server URL prefix added below.
        seriesInfo = Transformations.switchMap(seriesInfoRequest, new Function<String, LiveData<Resource<SeriesInfo>>>() {
            @Override
            public LiveData<Resource<SeriesInfo>> apply(String input) {
                return repository.getSeriesInfo(apiPath, userName, password, "get_series_info", input);
            }
        });

        settings = ZalApp.getAccountSettings();
        database = ZalApp.getDatabase();
        repository = SeriesRepository.getInstance();
        userName = settings.getUserName();
        password = settings.getPassword();
        apiPath = settings.getServerUrl() + apiPath;
    }

    public void fetchEpisodes(String categoryID, String seriesId) {
        // Posts a fresh EpisodesBody each call, so fetchedEpisodes re-queries the repository even
        // for the same ids.
        episodeRequest.setValue(new EpisodesBody(
                ZalApp.decryptString("14ac8396d6f6ba5ad7218b361154071d25d4479add4c84a50ec562216d4e5e6dee14c311073171b73406d886233ac1914e3a60b5156793ca3a34a7740deedba8110641b6d4e7c542a3b7f8636fc7ad05"),
                userName, password,
                categoryID, seriesId
        ));
    }

    public LiveData<Resource<List<EpisodeModel>>> getFetchedEpisodes() {
        return fetchedEpisodes;
    }

    public LiveData<Resource<SeriesInfo>> getSeriesInfo() {
        return seriesInfo;
    }

    public void requestSeriesInfo(String seriesId) {
        // The id becomes the last argument of the get_series_info request built in the
        // constructor's switchMap.
        seriesInfoRequest.setValue(seriesId);
    }
}
