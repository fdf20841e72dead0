/*
 * Room database holding series, episode and series-category tables, all reached through one nested
 * DAO. The series queries return lists at once on the calling thread, while the category and
 * episode queries return LiveData that Room refreshes when those tables change, and only while it
 * is observed.
 */
package app.norverix.com.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Upsert;

import app.norverix.com.data.model.series.Episodes.EpisodeModel;
import app.norverix.com.data.model.series.SeriesModel;
import app.norverix.com.data.model.seriesCategory.SeriesCategoriesModel;

import java.util.List;

@Database(entities = {SeriesModel.class, EpisodeModel.class, SeriesCategoriesModel.class}, version = 1)
public abstract class ZalDB extends RoomDatabase {

    public abstract SeriesDao seriesDao();

    @Dao
    public interface SeriesDao {
        @Query("SELECT * FROM series")
        List<SeriesModel> getAllSeries();

        /**
         * Uncategorized series are matched with IS NULL, since a comparison with = NULL never
         * holds in SQL.
         */
        @Query("SELECT * FROM series WHERE categoryId IS NULL")
        List<SeriesModel> getDefaultCategorySeries();

        @Query("SELECT * FROM series WHERE categoryId = :categoryId")
        List<SeriesModel> getSeriesByCategory(String categoryId);

        @Query("SELECT * FROM series_categories")
        LiveData<List<SeriesCategoriesModel>> getSeriesCategories();

        @Query("SELECT * FROM episodes WHERE seriesId = :seriesId")
        LiveData<List<EpisodeModel>> getEpisodes(int seriesId);

        @Upsert
        void saveSeries(SeriesModel series);
    }
}
