/*
 * Room row naming a series category, keyed by an integer categoryId.
 */
package app.norverix.com.data.model.seriesCategory;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "series_categories")
public class SeriesCategoriesModel {
    @PrimaryKey
    public int categoryId;
    public String categoryName;
}
