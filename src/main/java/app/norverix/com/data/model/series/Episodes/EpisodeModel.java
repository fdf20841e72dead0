/*
 * Room episode row keyed by id and tied to a series by seriesId.
 */
package app.norverix.com.data.model.series.Episodes;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "episodes")
public class EpisodeModel {
    @PrimaryKey
    public int id;
    public int seriesId;
    public String title;
}
