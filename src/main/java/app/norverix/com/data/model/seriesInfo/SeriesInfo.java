/*
 * Holds series details as a loose key-to-value map parsed from JSON.
 */
package app.norverix.com.data.model.seriesInfo;

import java.util.Map;

public class SeriesInfo {
    public Map<String, Object> info;
}
