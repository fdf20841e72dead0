/*
 * Room series row keyed by seriesId; a null categoryId marks an uncategorized series.
 */
package app.norverix.com.data.model.series;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "series")
public class SeriesModel {
    @PrimaryKey
    public int seriesId;
    public String name;
    public String categoryId;
    public boolean favorite;
}
